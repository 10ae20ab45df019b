/*
 * Registers the map screen's Koin definitions in three groups, each a function applied to a
 * Module: view models, the two binders under MapModuleList's qualifiers, and the routers. Binders
 * and routers are factories that destructure their parameters at lookup time, so callers must pass
 * them in the declared order and types. The card's button router is assembled here from a new
 * MapNavigationRouter, a MapUpdateCartUseCase and the dialog helper, which is itself resolved with
 * the same activity.
 */
package sdk.shared.app.ui.screen.map2.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.client.sdk.storage.PreferenceStore
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.map.viewmodel.StateViewModel
import app.mobile.sdk.navigation.host.NavigationHost
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.map.navigation.SdkMapMenuNavigation
import com.meldelia.levelup.ui.screen.map2.action.MapDetailsButtonActionRouter
import com.meldelia.levelup.navigation.di.NavigationModuleList
import com.meldelia.levelup.ui.screen.map2.di.MapModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import sdk.shared.app.cart.usecase.CartUpdateUseCase
import sdk.shared.app.ui.config.FlowConfiguration
import sdk.shared.app.ui.screen.map.navigation.MapMenuNavigation
import sdk.shared.app.ui.screen.map2.action.MapDialogHelper
import sdk.shared.app.ui.screen.map2.navigation.MapNavigationRouter
import sdk.shared.app.ui.screen.map2.usecase.MapUpdateCartUseCase
import sdk.shared.app.ui.screen.map2.view.MapBinder
import sdk.shared.app.ui.screen.map2.view.MapDetailsBinder
import sdk.shared.app.ui.screen.map2.viewmodel.MapViewModel

/** The map screen's view models: its locations and details, and its card. */
object MapViewModelDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // MapViewModel gets the application context from androidContext() and starts loading
        // locations as soon as it is constructed.
        module.viewModel { MapViewModel(androidContext()) }
        module.viewModel { StateViewModel() }
    }
}

/** The map screen's binders: the map with its sheet, and a location's card. */
class MapViewBinderDefinitions(moduleList: MapModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Lookups pass three parameters in this order: inflater, a nullable container (ignored
        // here) and the activity, which must also implement MapView2 for MapBinder's map request.
        module.factory<DeveloperMenuBinder>(MapModuleList.viewBinderQualifier) {
                (inflater: LayoutInflater, _: ViewGroup?, activity: AppCompatActivity) ->
            MapBinder(inflater, activity)
        }
        // Two parameters; the container is handed on so the card's layout is inflated against it
        // without being attached.
        module.factory<DeveloperMenuBinder>(MapModuleList.detailsViewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            MapDetailsBinder(inflater, container)
        }
    }
}

/** What carries out the map's navigation, the router of its cards' buttons and the older map's menu navigation. */
object MapRouterDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Typed as DeveloperMenuViewModel<*>, so only the qualifier tells this router apart; the
        // activity is its only parameter.
        module.factory<DeveloperMenuViewModel<*>>(MapModuleList.navigationRouterQualifier) {
                (activity: FragmentActivity) ->
            MapNavigationRouter(activity)
        }
        // Unqualified, keyed by type; DetailsCloseListener resolves it with (fragment, activity),
        // the fragment serving as the LifecycleOwner. Every lookup builds a new navigation router
        // and use case.
        module.factory { (owner: LifecycleOwner, activity: FragmentActivity) ->
            MapDetailsButtonActionRouter(owner, MapNavigationRouter(activity), MapUpdateCartUseCase(),
                get<MapDialogHelper>(NavigationModuleList.appDialogQualifier) { parametersOf(activity) })
        }
        // The older map's menu navigation (its details' menu button).
        module.factory<MapMenuNavigation> { (activity: FragmentActivity) ->
            SdkMapMenuNavigation(CartUpdateUseCase(), activity,
                get<MapDialogHelper>(NavigationModuleList.appDialogQualifier) { parametersOf(activity) },
                FlowConfiguration(PreferenceStore(activity)), NavigationHost(activity, 0))
        }
    }
}
