/*
 * These are Koin declarations for the subscription lists. The screen's args object ties the list
 * items and the binder together. An activity-scoped SubscriptionViewModel lets the router pass
 * saved lists and close events up to the activity. The phone verification setting is a single
 * instance.
 */
package app.lib.sdk.ui.feature.subscriptions.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.client.sdk.ui.Bools
import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs
import app.lib.sdk.ui.feature.subscriptions.data.SubscriptionRepository
import app.lib.sdk.ui.feature.subscriptions.view.SubscriptionNavigationRouter
import app.lib.sdk.ui.feature.subscriptions.view.SubscriptionViewBinder
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewState
import app.lib.sdk.ui.snackbar.SnackbarBinder
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import base.app.core.ui.feature.phone.config.PhoneVerificationFeature
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.subscriptions.di.SubscriptionModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * The subscription lists' declarations: the list adapter, the view binder, the router, the args,
 * the lists' state, the activity's shared view model and the phone verification setting.
 */
class SubscriptionAdapterModule(private val moduleList: SubscriptionModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // A new adapter is made each time from the module list and the given args.
        module.factory(SubscriptionModuleList.adapterKey) { (args: SubscriptionArgs) ->
            SubscriptionModuleList.createSubscriptionModule(moduleList, args)
        }
        // The same args object goes to the binder and, as a parameter, to the adapter it shows, so
        // both reach the same binder listener and router.
        module.factory<DeveloperMenuBinder>(SubscriptionModuleList.viewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?, args: SubscriptionArgs) ->
            SubscriptionViewBinder(inflater, container, args,
                get<ItemListAdapter>(SubscriptionModuleList.adapterKey) { parametersOf(args) })
        }
        // This is resolved under the key by the DeveloperMenuViewModel type. Its parameters are
        // positional: fragment, snackbar provider, then activity view model.
        module.factory<DeveloperMenuViewModel<*>>(SubscriptionModuleList.activityNavigationRouterKey) {
                (fragment: Fragment, snackbarBinderProvider: (ViewBinding) -> SnackbarBinder<*>,
                    activityViewModel: SubscriptionViewModel) ->
            SubscriptionNavigationRouter(fragment, snackbarBinderProvider, activityViewModel)
        }
        // The star-projected router is cast so that SubscriptionArgs can forward any navigation
        // object; the args are resolved by type, with no key.
        @Suppress("UNCHECKED_CAST")
        module.factory { (router: DeveloperMenuViewModel<*>) ->
            SubscriptionArgs(router as DeveloperMenuViewModel<Any>)
        }
        // useDefaultState decides whether the lists start ticked by their configured defaults or
        // by the user's current subscriptions.
        module.viewModel { (useDefaultState: Boolean) ->
            SubscriptionViewState(useDefaultState, SubscriptionRepository(androidContext()))
        }
        // ViewModelProvider scoped to the activity returns one instance per activity, so each
        // fragment's router shares its state and close events.
        module.factory { (activity: FragmentActivity) ->
            ViewModelProvider(activity).get(SubscriptionViewModel::class.java)
        }
        // The boolean resource is read once, when this single instance is first requested.
        module.single {
            PhoneVerificationFeature(
                androidContext().resources.getBoolean(Bools.levelup_enable_phone_verification))
        }
    }
}
