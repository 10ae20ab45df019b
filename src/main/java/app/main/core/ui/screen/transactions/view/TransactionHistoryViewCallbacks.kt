package app.main.core.ui.screen.transactions.view

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryEvent
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewModel
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewState
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.transactionhistory.view.TransactionHistoryFragment

/** Sends what the user did in the binder's views to the view model of the fragment showing them. */
class BinderCallback(private val owner: Any) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        if (event is TransactionHistoryEvent) {
            // Finds the fragment that holds the binder's root, so the event reaches that
            // fragment's view model.
            val fragment = FragmentManager.findFragment<TransactionHistoryFragment>(source.root)
            (fragment.lazyViewModel.value as TransactionHistoryViewModel).send(event)
        }
    }
}

/** Shows the transaction history's state in the binder. */
class ViewStateObserver(private val binder: DeveloperMenuBinder) : Observer<TransactionHistoryViewState> {

    /**
     * The binder must be a TransactionHistoryViewBinder; any other binder throws
     * ClassCastException here.
     */
    override fun onChanged(state: TransactionHistoryViewState) {
        (binder as TransactionHistoryViewBinder).render(state)
    }
}
