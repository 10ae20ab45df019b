package app.main.core.ui.screen.developer.configuration.view

import androidx.lifecycle.Observer
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel.ConfigurationItem
import app.main.core.ui.widget.binder.DeveloperMenuBinder

/** Shows each new list of settings in the configuration editor's binder. */
class ConfigurationViewBinder(private val binder: DeveloperMenuBinder) : Observer<List<ConfigurationItem>> {

    /**
     * Renders the whole list each time; the binder gets only the latest sorted, filtered settings,
     * never a difference.
     */
    override fun onChanged(value: List<ConfigurationItem>) {
        binder.render(value)
    }
}
