package lib.app.core.ui.feature.menu.view.screen

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewState

/** Shows each state of a menu screen in its binder. */
class MenuScreenStateObserver(private val binder: DeveloperMenuBinder) : Observer<MenuScreenViewState> {
    /**
     * Renders every state as delivered, with no filtering of repeats.
     */
    override fun onChanged(state: MenuScreenViewState) = binder.render(state)
}
