/*
 * Builds the transaction history's views from its layout and turns the user's scrolling and retry
 * taps into events for the listener set on the base binder. The adapter's item list serves both as
 * the RecyclerView's adapter and as the store that render fills with the state's orders. Render
 * then chooses which of the loading view, empty text, error message and list are visible.
 */
package app.main.core.ui.screen.transactions.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryEvent
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewState
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.Order
import com.meldelia.levelup.ui.databinding.LevelupFragmentTransactionHistoryBinding

/**
 * The transaction history's views: the list of orders, the loading view, the text for an empty
 * history and the message for a failed load with its retry button. Scrolling to the list's end
 * asks for more ([TransactionHistoryEvent.LoadMore]), the retry button for the failed page again.
 */
class TransactionHistoryViewBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    adapter: ItemListAdapter
) : DeveloperMenuBinder() {

    private val binding = LevelupFragmentTransactionHistoryBinding.inflate(inflater, container, false)

    @Suppress("UNCHECKED_CAST")
    private val orders = adapter.itemList as ItemList<Order>

    init {
        val list = binding.transactionList
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = orders
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is also false-free when the orders don't fill the list, and it fires on
                // each scroll callback at the end, so LoadMore can be reported repeatedly; the
                // view model skips a load while one runs or once the history is complete.
                if (!recyclerView.canScrollVertically(1)) {
                    report(TransactionHistoryEvent.LoadMore)
                }
            }
        })
        binding.embeddedMessage.text.setText(Strings.levelup_transaction_history_error)
        binding.embeddedMessage.button.setText(Strings.levelup_transaction_history_retry)
        binding.embeddedMessage.button.setOnClickListener { report(TransactionHistoryEvent.Retry) }
    }

    override fun getRoot(): View = binding.root

    /** Shows the state. */
    fun render(state: TransactionHistoryViewState) {
        orders.submit(state.orders)
        val none = state.orders.isEmpty()
        // For example, no orders with loading false and failed true shows only the message, while
        // orders with failed true show the list and the message together.
        binding.loadingView.root.visibility = visibleIf(none && state.loading)
        binding.emptyText.visibility = visibleIf(none && state.complete)
        binding.embeddedMessage.root.visibility = visibleIf(state.failed)
        binding.transactionList.visibility = visibleIf(!none)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE
}
