package app.lib.sdk.ui.feature.settings.viewmodel

import android.content.Context
import app.client.sdk.ui.security.LockStorage
import app.sdk.base.storage.inject.locator.ServiceLocator
import app.client.sdk.ui.Drawables
import client.sdk.ui.base.Integers
import client.sdk.ui.base.Strings
import com.loyalty.app.data.AppConstantsQueries

/**
 * Works out the settings' rows. A logged-in user gets the account's rows: profile, payment
 * methods, transaction history, refer a friend, moving points from the old program (when the app
 * has that campaign), gift card order (once the app's constants are stored), the PIN lock (set up
 * or turn off, as a PIN is stored) and log out. Everyone gets the attributions.
 */
class SettingsViewStateReducer(
    private val context: Context,
    private val appConstantsQueries: AppConstantsQueries
) {

    /**
     * Reads the token, preferences, resources and constants on every call, and the order rows are
     * added here is the order shown.
     */
    fun reduce(): List<SettingsRow> {
        val rows = mutableListOf<SettingsRow>()
        val locator = ServiceLocator.getInstance()
        // A stored access token counts as logged in. Without one, the only row is the
        // attributions.
        if (locator.accessTokenStore.get() != null) {
            rows += SettingsRow.Screen(Strings.levelup_setting_user_profile, Strings.levelup_activity_user_profile)
            rows += SettingsRow.Screen(Strings.levelup_setting_edit_cards_title, Strings.levelup_activity_edit_cards,
                Drawables.levelup_ic_navigation_payment)
            rows += SettingsRow.Screen(Strings.levelup_setting_transaction_history,
                Strings.levelup_activity_transaction_history)
            rows += SettingsRow.Screen(Strings.levelup_setting_refer_a_friend, Strings.levelup_activity_refer_a_friend)
            // A campaign id of 0 leaves the assimilation row out.
            if (context.resources.getInteger(Integers.levelup_assimilation_campaign_id) != 0) {
                rows += SettingsRow.Screen(Strings.levelup_setting_assimilation, Strings.levelup_activity_assimilation)
            }
            // The gift card row appears only once app constants are stored; select() gives null
            // until then.
            if (appConstantsQueries.select() != null) {
                rows += SettingsRow.Screen(Strings.levelup_navigation_label_gift_card_order,
                    Strings.levelup_activity_gift_card_order)
            }
            val pin = locator.preferenceStore.getString(LockStorage.PASSWORD_KEY)
            // Both titles open the same lock screen. A null PIN and an empty PIN both count as no
            // PIN set.
            rows += SettingsRow.Screen(
                if (pin.isNullOrEmpty()) Strings.levelup_setting_enable_pin_lock else Strings.levelup_setting_disable_pin_lock,
                Strings.levelup_activity_create_lock)
            rows += SettingsRow.LogOut
        }
        // Added whether or not the user is logged in, always as the last row.
        rows += SettingsRow.Screen(Strings.levelup_setting_attribution_row_title, Strings.levelup_activity_attributions)
        return rows
    }
}
