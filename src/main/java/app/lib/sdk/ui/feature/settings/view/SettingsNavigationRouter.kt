package app.lib.sdk.ui.feature.settings.view

import androidx.fragment.app.Fragment
import app.lib.sdk.ui.feature.settings.request.SettingsRequests
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsRow
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Carries out a settings row: opens its screen by action (its result comes back to the fragment
 * under [SettingsRequests.SETTINGS]), or logs the user out.
 */
class SettingsNavigationRouter(private val fragment: Fragment) {

    /**
     * requireContext and requireActivity throw while the fragment is detached, so call this only
     * while it is attached.
     */
    fun open(row: SettingsRow) {
        when (row) {
            is SettingsRow.Screen -> fragment.startActivityForResult(
                FragmentKeyUtils.getActivityIntent(fragment.requireContext(), row.actionRes),
                SettingsRequests.SETTINGS)
            // Starts no screen for a result, so this row never brings back a
            // SettingsRequests.SETTINGS result.
            SettingsRow.LogOut ->
                FragmentKeyUtils.forceLogout(fragment.requireActivity(), Strings.levelup_setting_logged_out)
        }
    }
}
