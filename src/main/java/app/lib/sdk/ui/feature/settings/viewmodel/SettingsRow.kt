package app.lib.sdk.ui.feature.settings.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import client.sdk.ui.base.Strings

/**
 * A row of the settings: its title, and an icon (0 for none).
 */
sealed class SettingsRow(@StringRes @JvmField val titleRes: Int, @DrawableRes @JvmField val iconRes: Int) {

    /** Opens the screen that the action string [actionRes] names. */
    class Screen(@StringRes titleRes: Int, @StringRes @JvmField val actionRes: Int, @DrawableRes iconRes: Int = 0) :
        SettingsRow(titleRes, iconRes)

    /** Ends the session and leads to the logged-out screens. */
    object LogOut : SettingsRow(Strings.levelup_setting_log_out, 0)
}
