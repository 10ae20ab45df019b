package app.main.core.ui.screen.developer.configuration.view

import androidx.fragment.app.Fragment
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Carries out what the user does in the configuration editor's rows: the edits. */
class ConfigurationNavigationRouter(private val fragment: Fragment) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        if (event is ConfigurationAction) {
            fragment.getViewModel<ConfigurationViewModel>().dispatch(event)
        }
    }
}
