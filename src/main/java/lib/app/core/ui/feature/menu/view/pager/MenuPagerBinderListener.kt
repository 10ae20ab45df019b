package lib.app.core.ui.feature.menu.view.pager

import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.menu.view.pager.MenuPagerFragment
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel

/** Carries out what the user does in the menu pager: a retry after a failure loads the menu again. */
class MenuPagerBinderListener(private val fragment: MenuPagerFragment) : DeveloperMenuBinder.BinderListener {
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // Other events are ignored. The cast throws if the fragment's view model is not a
        // MenuPagerViewModel.
        if (event == MenuPagerViewBinder.RETRY) {
            (fragment.viewModel.value as MenuPagerViewModel).retry()
        }
    }
}
