package app.main.core.ui.screen.feed.tabs.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The home tab's view model: it loads the home's data from the platform API when created and
 * on each refresh, and keeps what the tab shows.
 */
class HomeViewModel(
    private val fetcher: HomeItemFetcher,
    private val reducer: HomeViewStateReducer
) : ViewModel() {

    /**
     * One thread, so refreshes run one after another and their results are posted in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** What the tab shows. */
    val viewState: LiveData<HomeViewState> = MutableLiveData()

    init {
        refresh()
    }

    /** Loads the data again. */
    fun refresh() {
        val state = viewState as MutableLiveData
        // Set on the main thread before the fetch starts, so the spinner shows at once.
        state.value = reducer.loading(state.value)
        executor.execute {
            val next = try {
                reducer.reduce(fetcher.fetch())
            } catch (e: HomeItemFetcher.HomeFetchException) {
                // Both kinds of failure keep what was shown and add the error message.
                reducer.failed(state.value)
            } catch (e: RuntimeException) {
                reducer.failed(state.value)
            }
            // postValue, because this runs on the executor's thread.
            state.postValue(next)
        }
    }

    override fun onCleared() {
        // Interrupts a fetch under way and drops queued refreshes.
        executor.shutdownNow()
    }
}
