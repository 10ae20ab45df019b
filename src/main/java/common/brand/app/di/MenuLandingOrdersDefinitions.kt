package common.brand.app.di

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter
import com.selnonex.burgerville.di.WLMenuLandingModuleList
import org.koin.core.module.Module

/** The adapter of the menu landing's past orders, whose item actions go to the given router. */
public class MenuLandingOrdersDefinitions(private val moduleList: WLMenuLandingModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The router is the one parameter given at resolution; each request builds a new adapter
        // wired to it.
        module.factory(WLMenuLandingModuleList.myOrdersAdapter) { (router: MenuPastOrderActionRouter) ->
            WLMenuLandingModuleList.providePastOrderModule(moduleList, router)
        }
    }
}
