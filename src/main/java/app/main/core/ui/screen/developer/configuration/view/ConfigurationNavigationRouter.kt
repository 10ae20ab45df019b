/*
 * Routes the editor binder's events: view-model actions go to the fragment's
 * ConfigurationViewModel, and picker requests open the array order dialog.
 */
package app.main.core.ui.screen.developer.configuration.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.developer.configuration.items.array.ConfigurationEditorArrayOrderPickerDialogFragment
import common.app.core.navigation.args.ArrayOrderPickerArgs
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sdk.shared.app.navigation.destination.ScreenArgsHelper

/**
 * Carries out what the user does in the configuration editor's rows: the edits, and an array
 * setting's order picker, opened over the editor.
 */
class ConfigurationNavigationRouter(private val fragment: Fragment) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // An event of any other type is ignored.
        if (event is ConfigurationAction) {
            fragment.getViewModel<ConfigurationViewModel>().dispatch(event)
        } else if (event is ArrayOrderPickerArgs) {
            // Shown on the editor fragment's child fragment manager, so the dialog belongs to the
            // editor; no tag is given.
            ConfigurationEditorArrayOrderPickerDialogFragment().apply {
                // The picker reads its setting from the arguments under ScreenArgsHelper.KEY.
                arguments = bundleOf(ScreenArgsHelper.KEY to event)
            }.show(fragment.childFragmentManager, null)
        }
    }
}
