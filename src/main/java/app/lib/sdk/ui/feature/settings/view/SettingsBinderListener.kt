package app.lib.sdk.ui.feature.settings.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsRow
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.settings.di.SettingsModuleList
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Takes a tapped row to the settings' navigation router, made for the fragment that shows the
 * binder's views.
 */
class SettingsBinderListener(private val owner: Any) : DeveloperMenuBinder.BinderListener {

    /**
     * Any event other than a tapped row is ignored.
     */
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        if (event is SettingsRow) {
            // Throws IllegalStateException if the binder's root view is not inside a fragment.
            val fragment = FragmentManager.findFragment<Fragment>(source.root)
            // A new router on each tap, made for the fragment that holds the rows.
            fragment.getKoin().get<SettingsNavigationRouter>(SettingsModuleList.navigationRouterKey) {
                parametersOf(fragment)
            }.open(event)
        }
    }
}

/** Shows the settings' rows in the binder. */
class SettingsStateObserver(private val binder: DeveloperMenuBinder) : Observer<List<SettingsRow>> {

    /**
     * The binder must be a SettingsViewBinder; any other binder throws ClassCastException.
     */
    override fun onChanged(rows: List<SettingsRow>) {
        (binder as SettingsViewBinder).render(rows)
    }
}
