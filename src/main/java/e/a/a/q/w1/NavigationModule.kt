package e.a.a.q.w1

import android.content.Context
import app.common.sdk.core.routing.Router
import app.common.sdk.ui.launch.LaunchConfig
import app.common.sdk.ui.screen.Navigator
import app.mobile.sdk.ui.launch.OrderFlowLauncher
import app.mobile.sdk.ui.launch.ScreenLauncher
import com.meldelia.levelup.navigation.di.NavigationModuleList
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import sdk.shared.app.ui.screen.map2.action.MapDialogHelper

/**
 * The navigation module of [NavigationModuleList]: the SDK's dialog, flow and screen factories as
 * the application defined them, the app's (which are the SDK's unless the app declares its own;
 * each is given the context it works in), the router, and what the launcher and the screens open
 * screens with.
 */
class NavigationModule(private val moduleList: NavigationModuleList) : (Module) -> Unit {
    /**
     * The app qualifiers resolve through the SDK qualifiers registered here, so both must stay in
     * this module.
     */
    override fun invoke(module: Module) {
        module.factory(NavigationModuleList.sdkDialogQualifier, definition = moduleList.sdkDialogFactory)
        module.factory(NavigationModuleList.sdkFlowQualifier, definition = moduleList.sdkFlowFactory)
        module.factory(NavigationModuleList.sdkScreenQualifier, definition = moduleList.sdkScreenFactory)
        // The parameters go unchanged to the SDK dialog factory, so the context reaches it as
        // given.
        module.factory(NavigationModuleList.appDialogQualifier) { parameters ->
            get<MapDialogHelper>(NavigationModuleList.sdkDialogQualifier) { parameters }
        }
        module.factory(NavigationModuleList.appFlowQualifier) { parameters ->
            get<OrderFlowLauncher>(NavigationModuleList.sdkFlowQualifier) { parameters }
        }
        module.factory(NavigationModuleList.appScreenQualifier) { parameters ->
            get<Navigator>(NavigationModuleList.sdkScreenQualifier) { parameters }
        }
        // single, so the whole container shares one Router, unlike the factories here, which build
        // anew on each call.
        module.single { Router() }
        // The context is the first injection parameter and goes on to the app screen factory. The
        // middle argument is resolved by type alone.
        module.factory { (context: Context) ->
            LaunchConfig(context, get(), get(NavigationModuleList.appScreenQualifier) { parametersOf(context) })
        }
        // The screen and flow factories get the same context that the launcher was asked with.
        module.factory { (context: Context) ->
            ScreenLauncher(get(NavigationModuleList.appScreenQualifier) { parametersOf(context) },
                get(NavigationModuleList.appFlowQualifier) { parametersOf(context) })
        }
    }
}
