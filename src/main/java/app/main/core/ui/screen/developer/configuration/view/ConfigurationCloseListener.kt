/*
 * Resets the editor's filter when its search view closes, hiding the keyboard first.
 */
package app.main.core.ui.screen.developer.configuration.view

import androidx.appcompat.widget.SearchView
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import com.meldelia.levelup.ui.screen.developer.configuration.view.ConfigurationEditorFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Shows all settings again when the search closes. */
class ConfigurationCloseListener(
    private val fragment: ConfigurationEditorFragment,
    private val searchView: SearchView
) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        fragment.closeKeyboard(searchView)
        // An empty query is blank, so the view model's filter lets every key through again.
        fragment.getViewModel<ConfigurationViewModel>().dispatch(ConfigurationAction.Search(""))
        // Returning false lets the search view's own close handling, clearing and collapsing the
        // field, still run.
        return false
    }
}
