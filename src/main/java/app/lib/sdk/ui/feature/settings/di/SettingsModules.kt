/*
 * These are Koin declarations for the settings screen, applied by calling each object or class on
 * a Module. The view binder does not take an adapter directly; it resolves one through the adapter
 * key and passes its own tap handler as the parameter. That adapter in turn resolves the image
 * fetcher by key, so SettingsImageFetcherModule must also be applied to the same graph.
 */
package app.lib.sdk.ui.feature.settings.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lib.sdk.list.adapter.ItemList
import app.lib.sdk.ui.feature.settings.view.SettingsImageFetcher
import app.lib.sdk.ui.feature.settings.view.SettingsItemFactory
import app.lib.sdk.ui.feature.settings.view.SettingsNavigationRouter
import app.lib.sdk.ui.feature.settings.view.SettingsViewBinder
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsRow
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsViewModel
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsViewStateReducer
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.settings.di.SettingsModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * The settings' rows: their adapter, the view binder, the reducer that works them out and the
 * view model that holds them.
 */
object SettingsAdapterModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Each request makes a new adapter; its single parameter is where the row taps go.
        module.factory(SettingsModuleList.adapterKey) { (onSelected: (SettingsRow) -> Unit) ->
            ItemListAdapter(ItemList(SettingsItemFactory(get(SettingsModuleList.imageFetcherKey), onSelected)))
        }
        // The binder calls this function with its report handler, so the adapter built here sends
        // each tapped row to the binder's listener.
        module.factory<DeveloperMenuBinder>(SettingsModuleList.viewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            SettingsViewBinder(inflater, container) { onSelected ->
                get(SettingsModuleList.adapterKey) { parametersOf(onSelected) }
            }
        }
        module.factory(SettingsModuleList.viewStateReducerKey) {
            // The unkeyed get() resolves AppConstantsQueries by type; the reducer uses it to
            // decide on the gift card row.
            SettingsViewStateReducer(androidContext(), get())
        }
        // The view model receives the keyed reducer and reduces once at creation.
        module.viewModel { SettingsViewModel(get(SettingsModuleList.viewStateReducerKey)) }
    }
}

/**
 * What shows the settings' row icons.
 */
object SettingsImageFetcherModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // A new fetcher is made per request; it keeps no state.
        module.factory(SettingsModuleList.imageFetcherKey) { SettingsImageFetcher() }
    }
}

/**
 * The settings' navigation router, made for the fragment that shows the rows.
 */
class SettingsNavigationModule(private val moduleList: SettingsModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // One router is made per fragment, and the fragment is passed as the parameter, as
        // SettingsBinderListener does.
        module.factory(SettingsModuleList.navigationRouterKey) { (fragment: Fragment) ->
            SettingsNavigationRouter(fragment)
        }
    }
}
