package lib.app.core.ui.feature.menu.view.pager

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewState

/** Shows each state of the menu pager in its binder. */
class MenuPagerStateObserver(private val binder: DeveloperMenuBinder) : Observer<MenuPagerViewState> {
    /**
     * Renders every state as delivered; the binder itself skips rebuilding pages when the screens
     * are unchanged.
     */
    override fun onChanged(state: MenuPagerViewState) = binder.render(state)
}
