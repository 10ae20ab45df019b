package app.main.core.navigation.destination

import android.content.Context
import android.content.Intent
import app.common.sdk.ui.screen.Screen
import app.core.ui.data.location.LocationResultContract
import client.util.common.base.helpers.FragmentKeyUtils
import client.sdk.ui.base.Strings

/** What a menu event is about. */
enum class MenuEventType {
    /** The user asked for the locations, to pick one to order from. */
    OnMenuSelected
}

/**
 * Opens the location picker; the picked location comes back under [LOCATION_KEY].
 */
data class MenuEvent(val type: MenuEventType) : Screen {

    /**
     * The event type is not put on the intent, so every menu event opens the same picker.
     */
    override fun intent(context: Context): Intent = LocationResultContract.createIntent(context)

    companion object {
        /** The result extra that holds the picked location. */
        const val LOCATION_KEY = LocationResultContract.EXTRA_LOCATION
    }
}

/** The settings screen with the account settings. */
object SettingsEnabledDestination : Screen {
    override fun intent(context: Context): Intent = settingsIntent(context, true)
}

/** The settings screen without the account settings (no session). */
object SettingsDisabledDestination : Screen {
    override fun intent(context: Context): Intent = settingsIntent(context, false)
}

/** The extra that tells the settings screen whether the account settings are open. */
const val SETTINGS_ENABLED_KEY = "app.main.core.navigation.destination.extra.SETTINGS_ENABLED"

/**
 * Both destinations share this intent and differ only in the extra: true with the account
 * settings, false without.
 */
private fun settingsIntent(context: Context, enabled: Boolean): Intent =
    FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_settings)
        .putExtra(SETTINGS_ENABLED_KEY, enabled)
