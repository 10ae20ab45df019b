package lib.app.core.ui.feature.menulanding.di

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter
import com.meldelia.levelup.ui.screen.menulanding.di.MenuLandingModuleList
import org.koin.core.module.Module

/** The adapter of the menu landing's past orders, whose item actions go to the given router. */
public class MyOrdersModuleDeclaration(private val moduleList: MenuLandingModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory: each lookup builds a new adapter, and the caller passes the router as the
        // parameter.
        module.factory(MenuLandingModuleList.myOrdersAdapterKey) { (router: MenuPastOrderActionRouter) ->
            MenuLandingModuleList.createMyOrdersAdapter(moduleList, router)
        }
    }
}
