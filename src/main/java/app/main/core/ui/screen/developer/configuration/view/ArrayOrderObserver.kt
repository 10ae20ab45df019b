/*
 * Writes an array setting's reordered values back through the editor's view model as one
 * comma-separated string.
 */
package app.main.core.ui.screen.developer.configuration.view

import androidx.lifecycle.Observer
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import com.meldelia.levelup.ui.screen.developer.configuration.view.ConfigurationEditorFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Stores an array setting's values in the order its picker hands back, comma-separated. */
class ArrayOrderObserver(private val fragment: ConfigurationEditorFragment) : Observer<Pair<String, List<String>>> {

    override fun onChanged(value: Pair<String, List<String>>) {
        // Joins with commas and no spaces, so [b, a, c] is stored as "b,a,c", which the editor's
        // rows split again on commas to show the new order.
        fragment.getViewModel<ConfigurationViewModel>()
            .dispatch(ConfigurationAction.Edit(value.first, value.second.joinToString(",")))
    }
}
