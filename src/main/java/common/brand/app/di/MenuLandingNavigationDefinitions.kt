package common.brand.app.di

import android.content.Context
import android.content.Intent
import client.sdk.ui.base.Strings
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.selnonex.burgerville.di.WLMenuLandingModuleList
import lib.app.core.ui.feature.menulanding.navigation.MenuLandingNavigation
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** The menu landing's navigation router: the menu and the cart open by the menu's action. */
public object MenuLandingNavigationDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory: each request gets a new router, on the application context.
        module.factory<DeveloperMenuViewModel<*>>(WLMenuLandingModuleList.navigationRouter) {
            MenuLandingNavigationRouter(androidContext())
        }
    }
}

/** Opens the screens the menu landing's navigation names. */
public class MenuLandingNavigationRouter(private val context: Context) : DeveloperMenuViewModel<MenuLandingNavigation> {
    /**
     * Every navigation opens the same menu screen by its action; setPackage keeps the intent
     * inside this app, and NEW_TASK is needed because the context may not be an activity.
     */
    override fun navigate(navigation: MenuLandingNavigation) {
        // The menu screen shows the cart too (CartScreen names the same action).
        context.startActivity(Intent(context.getString(Strings.levelup_activity_order_ahead_menu)).setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
