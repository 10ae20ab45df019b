/*
 * Registers in the Koin module it is given the menu's pager and screen view models, whose inputs
 * come as lookup parameters, and two view binder factories under MenuModuleList keys. Each lookup
 * builds new instances.
 */
package common.brand.app.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.menu.di.MenuModuleList
import com.selnonex.burgerville.di.WLMenuModuleList
import lib.app.core.ui.feature.menu.data.MenuRepository
import lib.app.core.ui.feature.menu.model.MenuScreen
import lib.app.core.ui.feature.menu.view.pager.MenuPagerViewBinder
import lib.app.core.ui.feature.menu.view.screen.MenuScreenViewBinder
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel
import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The menu's declarations: the pager and screen view models and their view binders. */
public class MenuDefinitions(private val moduleList: WLMenuModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Callers must pass locationId and then menuUrl in that order. Each view model gets its
        // own MenuRepository on the app context.
        module.viewModel { (locationId: Long, menuUrl: String) ->
            MenuPagerViewModel(locationId, menuUrl, MenuRepository(androidContext()))
        }
        module.viewModel { (menuScreen: MenuScreen) -> MenuScreenViewModel(menuScreen) }
        // Declared as DeveloperMenuBinder under a named key, so callers look it up by the base
        // type and key. The isNew flag is passed straight through.
        module.factory<DeveloperMenuBinder>(MenuModuleList.pagerViewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?, isNew: Boolean) ->
            MenuPagerViewBinder(inflater, container, isNew)
        }
        // Needs the inflater, the container (which may be null) and the menuScreen, passed in this
        // order at lookup.
        module.factory<DeveloperMenuBinder>(MenuModuleList.screenViewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?, menuScreen: MenuScreen) ->
            MenuScreenViewBinder(inflater, container, menuScreen)
        }
    }
}
