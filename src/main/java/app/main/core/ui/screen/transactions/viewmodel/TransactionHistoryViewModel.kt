package app.main.core.ui.screen.transactions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.sdk.data.repository.TransactionHistoryRepository
import com.meldelia.levelup.core.model.Order
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * What the transaction history shows: the orders loaded so far (from [pages] pages), whether a
 * page is loading, whether the last load failed and whether all pages are in.
 */
data class TransactionHistoryViewState(
    val orders: List<Order> = emptyList(),
    val pages: Int = 0,
    val loading: Boolean = false,
    val failed: Boolean = false,
    val complete: Boolean = false
)

/** What the transaction history is told. */
sealed class TransactionHistoryEvent {

    /** The list was scrolled to its end: the next page is loaded, if there is one. */
    object LoadMore : TransactionHistoryEvent()

    /** Try the page that failed again. */
    object Retry : TransactionHistoryEvent()
}

/**
 * The transaction history's state: it loads the user's orders a page at a time, the first page
 * as the screen opens; an empty page ends the history.
 */
class TransactionHistoryViewModel(private val repository: TransactionHistoryRepository) : ViewModel() {

    /**
     * JvmField exposes state to Java callers as a plain field rather than a getter.
     */
    @JvmField
    val state = MutableLiveData(TransactionHistoryViewState())

    private val disposables = CompositeDisposable()

    /**
     * The first page is requested as soon as the view model is made.
     */
    init {
        loadNextPage()
    }

    fun send(event: TransactionHistoryEvent) {
        val current = state.value!!
        when (event) {
            // After a failure only Retry loads again, so scrolling does not repeat a failing
            // request.
            TransactionHistoryEvent.LoadMore -> if (!current.failed) loadNextPage()
            TransactionHistoryEvent.Retry -> loadNextPage()
        }
    }

    private fun loadNextPage() {
        val current = state.value!!
        // At most one page is in flight at a time; once an empty page sets complete, nothing more
        // is loaded.
        if (current.loading || current.complete) {
            return
        }
        // Pages count from 1, and pages moves on only after a success, so a retry asks for the
        // same page.
        val page = current.pages + 1
        state.value = current.copy(loading = true, failed = false)
        disposables.add(Single.fromCallable { repository.page(page) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orders ->
                state.value = state.value!!.let {
                    // Appends to the orders already shown; e.g. 20 orders then an empty page gives
                    // complete with 20 orders.
                    it.copy(orders = it.orders + orders, pages = page, loading = false, complete = orders.isEmpty())
                }
            }, {
                // Orders and pages stay as they were, so Retry asks for the page that failed.
                state.value = state.value!!.copy(loading = false, failed = true)
            }))
    }

    override fun onCleared() {
        // Disposing drops any pending result, so a late page cannot write state after clearing.
        disposables.clear()
    }
}
