package com.meldelia.levelup.ui.screen.menusearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldelia.levelup.core.model.orderahead.MenuItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores
import lib.app.core.ui.feature.menu.data.MenuRepository
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel
import java.util.Locale

/** What menu search shows: loading, a failure, the query and the items it found. */
data class MenuSearchViewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val query: String = "",
    val results: List<MenuItem> = emptyList()
)

/**
 * Menu search's state: it loads the menu of the order's location (the menu URL the order settings
 * hold) and finds the items the location offers whose name or description holds the query.
 */
class MenuSearchViewModel(private val repository: MenuRepository) : ViewModel() {
    private val state = MutableLiveData(MenuSearchViewState())
    private val disposables = CompositeDisposable()
    private var items: List<MenuItem> = emptyList()

    val viewState: LiveData<MenuSearchViewState> = state

    init {
        // The menu URL is read once, when the view model is made; later changes to the order
        // settings don't reload the menu.
        val menuUrl = OrderAheadStores.getInstance().orderSettings().configuration.menuUrl
        // With no menu URL there is nothing to load; items stays empty, so every search finds
        // nothing.
        if (menuUrl == null) {
            state.value = MenuSearchViewState(loading = false, error = true)
        } else {
            // Loads on the io scheduler and delivers on the main thread, where state may be set;
            // an item on several screens is kept once, by its first id.
            disposables.add(Single.fromCallable { repository.menu(menuUrl) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ menu ->
                    items = MenuPagerViewModel.screensOf(menu).flatMap { it.items }.distinctBy { it.id }
                    state.value = state.value!!.copy(loading = false, error = false)
                    // Searches typed while the menu loaded ran over no items; running the current
                    // query again fills in their results.
                    search(state.value!!.query)
                }, {
                    state.value = state.value!!.copy(loading = false, error = true)
                }))
        }
    }

    /** Finds the items whose name or description holds the query; a blank query finds none. */
    fun search(query: String) {
        // Both sides are trimmed and lowercased in the default locale, so " Taco " finds "Fish
        // tacos".
        val words = query.trim().lowercase(Locale.getDefault())
        state.value = state.value!!.copy(query = query, results = when {
            words.isEmpty() -> emptyList()
            else -> items.filter {
                it.name.lowercase(Locale.getDefault()).contains(words) ||
                    it.description?.lowercase(Locale.getDefault())?.contains(words) == true
            }
        })
    }

    /**
     * Drops the pending menu load so its callbacks never set state after the view model is
     * cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
