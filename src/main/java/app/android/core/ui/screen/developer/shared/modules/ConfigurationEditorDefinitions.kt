package app.android.core.ui.screen.developer.shared.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import app.android.core.ui.screen.developer.configuration.editor.ConfigurationEditorCallback
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.screen.developer.configuration.view.ConfigurationEditorViewBinder
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The configuration editor's declarations: its view model over the app's stored settings, its view
 * binder, and the adapter of an array configuration's order picker, whose rows report drags to the
 * picker.
 */
class ConfigurationEditorDefinitions(private val moduleList: DeveloperModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // A new adapter per request, built with the callback given as the definition's parameter.
        module.factory<ItemListAdapter>(DeveloperModuleList.configurationEditorArrayOrderAdapter) { (callback: ConfigurationEditorCallback) ->
            DeveloperModuleList.createAdapterModule(moduleList, callback)
        }
        // Built over the application context, not an activity.
        module.viewModel { ConfigurationViewModel(androidContext()) }
        // `container` may be null; the binder is then inflated without a parent.
        module.factory<DeveloperMenuBinder>(DeveloperModuleList.configurationEditorViewBinder) { (inflater: LayoutInflater, container: ViewGroup?) ->
            ConfigurationEditorViewBinder(inflater, container)
        }
    }
}
