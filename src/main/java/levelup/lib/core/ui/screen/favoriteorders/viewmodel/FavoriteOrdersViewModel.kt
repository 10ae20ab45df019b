package levelup.lib.core.ui.screen.favoriteorders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import levelup.lib.core.ui.screen.favoriteorders.data.FavoriteOrdersRepository
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder

/**
 * What the user does on the favorite orders screen, kept by the activity so other fragments of
 * the same activity see it too: the refresh requests and the position of the order picked.
 */
class FavoriteOrdersViewModel : ViewModel() {
    /**
     * LiveData replays its latest value to each new observer when it becomes active.
     */
    @JvmField val refreshEvents = MutableLiveData<Unit>()
    @JvmField val selectedPosition = MutableLiveData<Int>()
}

/** What the favorite orders screen shows. */
data class FavoriteOrdersViewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val orders: List<FavoriteOrder> = emptyList()
)

/** Loads the user's favorite orders and makes the screen's view state of them. */
class FavoriteOrdersPresenter(private val repository: FavoriteOrdersRepository) : ViewModel() {
    private val state = MutableLiveData(FavoriteOrdersViewState())
    private val disposables = CompositeDisposable()

    @JvmField val viewState: LiveData<FavoriteOrdersViewState> = state

    init {
        refresh()
    }

    /** Loads the favorite orders again. */
    fun refresh() {
        // Keeps the shown orders and the error flag while loading. The state is never null, so the
        // !! holds.
        state.value = state.value!!.copy(loading = true)
        // Loads on an IO thread and delivers results on the main thread, where setting a LiveData
        // value is required.
        disposables.add(Single.fromCallable { repository.favoriteOrders() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orders ->
                state.value = FavoriteOrdersViewState(loading = false, error = false, orders = orders)
            }, {
                // Keeps the last orders on failure; only a success clears the error.
                state.value = state.value!!.copy(loading = false, error = true)
            }))
    }

    /** The favorite order shown at the position. */
    fun orderAt(position: Int): FavoriteOrder = state.value!!.orders[position]

    override fun onCleared() {
        // Disposes loads still running, so none sets state after the view model is cleared.
        disposables.clear()
    }
}
