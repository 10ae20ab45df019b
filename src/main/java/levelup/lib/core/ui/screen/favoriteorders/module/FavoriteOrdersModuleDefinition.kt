/*
 * Registers the favorite orders screen in a Koin module when invoked with it. The adapter and
 * router factories take their inputs as definition parameters: the list dependencies and the
 * fragment. The view binder factory is given the inflater, container and fragment, and connects
 * the fragment's view model events to the presenter. A refresh reloads the presenter, and a
 * selected position navigates to recreating that order. The binder gets its adapter through a
 * callback that passes its dependencies on.
 */
package levelup.lib.core.ui.screen.favoriteorders.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.favoriteorders.di.FavoriteOrdersModuleList
import com.meldelia.levelup.ui.screen.favoriteorders.navigation.FavoriteOrdersNavigationRouter
import com.meldelia.levelup.ui.screen.favoriteorders.view.FavoriteOrdersFragment
import levelup.lib.core.navigation.NavigationHelper
import levelup.lib.core.ui.screen.favoriteorders.data.FavoriteOrdersRepository
import levelup.lib.core.ui.screen.favoriteorders.dependencies.FavoriteOrdersDependencies
import levelup.lib.core.ui.screen.favoriteorders.event.FavoriteOrdersNavigationEvent
import levelup.lib.core.ui.screen.favoriteorders.view.CartDialogHelper
import levelup.lib.core.ui.screen.favoriteorders.view.FavoriteOrdersViewBinder
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersPresenter
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersViewModel
import lib.app.core.rx.AppSchedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * The favorite orders screen's declarations: the list's adapter, the presenter that loads the
 * orders, the navigation router of a fragment and the view binder, which also joins the
 * fragment's refresh and selection (kept in the activity's view model) to its presenter and router.
 */
class FavoriteOrdersModuleDefinition(private val moduleList: FavoriteOrdersModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // As a factory, each lookup builds a new adapter for the dependencies the binder's
        // callback passes in.
        module.factory(FavoriteOrdersModuleList.adapterKey) { (dependencies: FavoriteOrdersDependencies) ->
            FavoriteOrdersModuleList.provideAdapter(moduleList, dependencies)
        }
        // The viewModel definition keeps one presenter per owner. Its repository takes the
        // application context from androidContext().
        module.viewModel { FavoriteOrdersPresenter(FavoriteOrdersRepository(androidContext())) }
        // Built per fragment from parametersOf(fragment). requireContext() throws if the fragment
        // is not attached, so this must be resolved while it is.
        module.factory<DeveloperMenuViewModel<FavoriteOrdersNavigationEvent>>(FavoriteOrdersModuleList.navigationRouterKey) {
                (fragment: Fragment) ->
            FavoriteOrdersNavigationRouter(fragment, CartDialogHelper(fragment.requireContext()),
                NavigationHelper(fragment.requireContext()), get(), AppSchedulers())
        }
        module.factory<DeveloperMenuBinder>(FavoriteOrdersModuleList.viewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?, fragment: FavoriteOrdersFragment) ->
            val presenter = fragment.presenter.value as FavoriteOrdersPresenter
            val events = fragment.viewModel.value as FavoriteOrdersViewModel
            // Observing with viewLifecycleOwner removes these observers when the fragment's view
            // is destroyed, so a recreated view does not stack callbacks on old ones.
            events.refreshEvents.observe(fragment.viewLifecycleOwner) { presenter.refresh() }
            events.selectedPosition.observe(fragment.viewLifecycleOwner) { position ->
                val router: DeveloperMenuViewModel<FavoriteOrdersNavigationEvent> =
                    get(FavoriteOrdersModuleList.navigationRouterKey) { parametersOf(fragment) }
                // Each selection builds a new router through the factory above, with the fragment
                // as its parameter, and recreates the presenter's order at that position.
                router.navigate(FavoriteOrdersNavigationEvent.RecreateOrder(presenter.orderAt(position)))
            }
            // The binder calls this lambda with its dependencies to get a new adapter from the
            // factory registered first.
            FavoriteOrdersViewBinder(inflater, container) { dependencies ->
                get<ItemListAdapter>(FavoriteOrdersModuleList.adapterKey) { parametersOf(dependencies) }
            }
        }
    }
}
