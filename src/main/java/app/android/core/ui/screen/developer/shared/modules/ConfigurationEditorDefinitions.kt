package app.android.core.ui.screen.developer.shared.modules

import app.android.core.ui.screen.developer.configuration.editor.ConfigurationEditorCallback
import app.main.core.list.adapter.ItemListAdapter
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList
import org.koin.core.module.Module

/**
 * The configuration editor's declarations: the adapter of an array configuration's order picker,
 * whose rows report drags to the picker.
 */
class ConfigurationEditorDefinitions(private val moduleList: DeveloperModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<ItemListAdapter>(DeveloperModuleList.configurationEditorArrayOrderAdapter) { (callback: ConfigurationEditorCallback) ->
            DeveloperModuleList.createAdapterModule(moduleList, callback)
        }
    }
}
