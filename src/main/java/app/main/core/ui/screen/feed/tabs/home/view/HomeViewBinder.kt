package app.main.core.ui.screen.feed.tabs.home.view

import androidx.lifecycle.Observer
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewState
import app.main.core.ui.widget.binder.DeveloperMenuBinder

/**
 * Shows each home view state in the home binder's views.
 */
class HomeViewBinder(private val binder: DeveloperMenuBinder) : Observer<HomeViewState> {

    /**
     * The binder must be a HomeBinder; any other binder throws ClassCastException here.
     */
    override fun onChanged(value: HomeViewState) {
        (binder as HomeBinder).show(value)
    }
}
