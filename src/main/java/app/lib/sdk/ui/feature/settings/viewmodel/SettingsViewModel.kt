package app.lib.sdk.ui.feature.settings.viewmodel

import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.ViewStream

/**
 * The settings' state: the rows the reducer works out, shown again when a screen opened from a
 * row comes back with a change.
 */
class SettingsViewModel(private val reducer: SettingsViewStateReducer) : ViewModel() {

    /** The rows shown. */
    @JvmField
    val state = ViewStream<List<SettingsRow>>()

    /** Where the screen sends what it is told. */
    @JvmField
    val events = Events()

    /**
     * Rows are worked out when the view model is made, so a value is already there when the screen
     * subscribes.
     */
    init {
        state.value = reducer.reduce()
    }

    inner class Events {

        fun send(event: SettingsEvent) {
            when (event) {
                // Rebuilt in full, because the opened screen may have changed the login, the PIN
                // or the stored constants.
                SettingsEvent.ActivityResult -> state.value = reducer.reduce()
            }
        }
    }
}
