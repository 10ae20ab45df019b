/*
 * Adds the developer menu's definitions to a Koin module. The router factory takes the activity as
 * its parameter. The adapter factory takes a router and builds the rows through
 * DeveloperModuleList.createReducerModule. The view binder factory makes its own router over the
 * container's activity and asks for the adapter with it, so row taps reach a router of the hosting
 * activity.
 */
package app.android.core.ui.screen.developer.shared.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.android.core.ui.screen.developer.menu.environment.EnvironmentSwitcherViewModel
import app.android.core.ui.screen.developer.menu.view.DeveloperMenuNavigationRouter
import app.android.core.ui.screen.developer.menu.view.DeveloperMenuViewBinder
import app.android.core.ui.screen.developer.menu.viewmodel.DeveloperMenuFragmentViewModel
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * The developer menu's declarations: the activity's navigation router (which also starts the
 * environment switcher for a picked environment), the menu's and the switcher's view models, the
 * environment rows' adapter and the menu's view binder.
 */
class DeveloperMenuDefinitions(private val moduleList: DeveloperModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<DeveloperMenuViewModel<*>>(DeveloperModuleList.navigationRouter) { (activity: FragmentActivity) ->
            DeveloperMenuNavigationRouter(activity)
        }
        // Its constructor reads the current environment once, so the selected row reflects the
        // setting as it was when the view model was made.
        module.viewModel { DeveloperMenuFragmentViewModel(androidContext()) }
        module.viewModel { EnvironmentSwitcherViewModel(androidContext()) }
        // The parameter must be a DeveloperMenuNavigationRouter; any other type fails the
        // destructuring cast.
        module.factory<ItemListAdapter>(DeveloperModuleList.adapter) { (router: DeveloperMenuNavigationRouter) ->
            DeveloperModuleList.createReducerModule(moduleList, router)
        }
        // A null container throws here, and the container's context must itself be a
        // FragmentActivity, not a wrapper around one.
        module.factory<DeveloperMenuBinder>(DeveloperModuleList.viewBinder) { (inflater: LayoutInflater, container: ViewGroup?) ->
            val router = DeveloperMenuNavigationRouter(container!!.context as FragmentActivity)
            DeveloperMenuViewBinder(inflater, container, get(DeveloperModuleList.adapter) { parametersOf(router) })
        }
    }
}
