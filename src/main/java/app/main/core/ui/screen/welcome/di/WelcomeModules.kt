/*
 * Wires the welcome screen: each of its three buttons names a destination, and the router turns
 * that destination into an intent started from its context. Two Koin definitions join them.
 * WelcomeNavigationModule registers a router factory under the navigation router key that takes a
 * Context. WelcomeViewModule's binder factory looks up that key with the inflater's context, so
 * the router opens activities from the screen's context.
 */
package app.main.core.ui.screen.welcome.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.mobile.sdk.navigation.screen.RegistrationFlowScreen
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.databinding.LevelupFragmentRegistrationLandingBinding
import com.meldelia.levelup.ui.screen.welcome.di.WelcomeModuleList
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/** Where the welcome screen's buttons lead. */
enum class WelcomeNavigation { LOG_IN, LOCATIONS, ORDER }

/** Opens what the welcome screen's buttons name: sign up or log in, the locations, ordering. */
class WelcomeNavigationRouter(private val context: Context) : DeveloperMenuViewModel<WelcomeNavigation> {
    override fun navigate(navigation: WelcomeNavigation) {
        // The when covers every enum value, so each button starts exactly one activity; log in
        // builds its intent from the registration flow screen, the other two from action strings.
        context.startActivity(when (navigation) {
            WelcomeNavigation.LOG_IN -> RegistrationFlowScreen(null).intent(context)
            WelcomeNavigation.LOCATIONS ->
                FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_locations_list)
            WelcomeNavigation.ORDER ->
                FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_order_ahead)
        })
    }
}

/** The welcome screen's views: the log in button and the locations and order tiles. */
class RegistrationLandingBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    router: DeveloperMenuViewModel<WelcomeNavigation>
) : DeveloperMenuBinder() {

    private val views = LevelupFragmentRegistrationLandingBinding.inflate(inflater, container, false)

    init {
        // Stored in the base class's binding field so that getViewBinding returns this layout's
        // binding.
        binding = views
        views.levelupRegistrationLandingLogin.setOnClickListener { router.navigate(WelcomeNavigation.LOG_IN) }
        views.levelupRegistrationLandingLocations.setOnClickListener { router.navigate(WelcomeNavigation.LOCATIONS) }
        views.levelupRegistrationLandingOrder.setOnClickListener { router.navigate(WelcomeNavigation.ORDER) }
    }

    /**
     * The base class's getToolbar searches under this view for the toolbar id.
     */
    override fun getRoot(): View = views.rootView
}

/** The welcome screen's navigation router, made for the screen's context. */
object WelcomeNavigationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registered under the interface type, so the binder depends only on navigate; each lookup
        // builds a new router.
        module.factory<DeveloperMenuViewModel<WelcomeNavigation>>(WelcomeModuleList.navigationFragmentRouterKey) {
                (context: Context) ->
            WelcomeNavigationRouter(context)
        }
    }
}

/** The welcome screen's binder, which hands its buttons to the navigation router. */
object WelcomeViewModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<DeveloperMenuBinder>(WelcomeModuleList.screenViewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            RegistrationLandingBinder(inflater, container,
                get(WelcomeModuleList.navigationFragmentRouterKey) { parametersOf(inflater.context) })
        }
    }
}
