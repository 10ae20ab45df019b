package lib.app.core.ui.feature.menu.viewmodel.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldelia.levelup.core.model.orderahead.Menu
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lib.app.core.ui.feature.menu.data.MenuRepository
import lib.app.core.ui.feature.menu.model.MenuScreen

/** What the menu pager shows: loading, the failure to load, or one screen per category. */
data class MenuPagerViewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val screens: List<MenuScreen> = emptyList()
)

/**
 * The menu pager's state: it loads the location's menu from its menu URL and makes a screen of
 * each category that is shown, with the items the location offers (hidden ones left out).
 */
class MenuPagerViewModel(
    private val locationId: Long,
    private val menuUrl: String,
    private val repository: MenuRepository
) : ViewModel() {
    /**
     * Starts in the loading state, so an observer that attaches before the first load ends sees
     * loading, not an empty list.
     */
    private val state = MutableLiveData(MenuPagerViewState())
    /**
     * Holds the load subscriptions. onCleared clears it so no result is delivered after the view
     * model is gone.
     */
    private val disposables = CompositeDisposable()

    @JvmField
    val viewState: LiveData<MenuPagerViewState> = state

    init {
        // Loading starts with construction, so each view model loads the menu once without a call
        // from the screen.
        load()
    }

    /** Loads the menu again after a failure. */
    fun retry() {
        // Resets to loading first, so the error state gives way before the new load ends.
        state.value = MenuPagerViewState()
        load()
    }

    private fun load() {
        // The repository call blocks, so it runs on the io scheduler. The state is set on the main
        // thread because LiveData.setValue must be called there.
        disposables.add(Single.fromCallable { repository.menu(menuUrl) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ menu ->
                state.value = MenuPagerViewState(loading = false, screens = screensOf(menu))
            }, {
                // Any failure becomes the bare error state, and the cause is dropped.
                state.value = MenuPagerViewState(loading = false, error = true)
            }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Hidden items are removed before the empty check, so a category whose items are all hidden
     * gets no screen. Example: A with 2 shown items, hidden B, and C with 1 hidden item give one
     * screen, A.
     */
    companion object {
        /** A screen of each shown category that has items to offer, in menu order. */
        @JvmStatic
        fun screensOf(menu: Menu): List<MenuScreen> = menu.categories
            .filter { !it.isHidden }
            .map { category -> MenuScreen(category.name, category.description, category.items.filter { !it.isHidden }) }
            .filter { it.items.isNotEmpty() }
    }
}
