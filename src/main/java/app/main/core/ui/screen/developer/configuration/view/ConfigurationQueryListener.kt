/*
 * Drives the editor's search: each text change filters the settings again, and a submit only hides
 * the keyboard.
 */
package app.main.core.ui.screen.developer.configuration.view

import androidx.appcompat.widget.SearchView
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import com.meldelia.levelup.ui.screen.developer.configuration.view.ConfigurationEditorFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Filters the settings by the typed query; a submitted query closes the keyboard. */
class ConfigurationQueryListener(
    private val fragment: ConfigurationEditorFragment,
    private val searchView: SearchView
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.closeKeyboard(searchView)
        // True marks the submit as handled, so the search view does not run its own submit action.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Every keystroke dispatches the full query; the view model keeps the keys that contain
        // it, ignoring case.
        fragment.getViewModel<ConfigurationViewModel>().dispatch(ConfigurationAction.Search(newText))
        return true
    }
}
