package app.lib.sdk.ui.feature.settings.viewmodel

/**
 * What the settings are told.
 */
sealed class SettingsEvent {

    /** A screen opened from a row came back with RESULT_OK: the rows are shown afresh. */
    object ActivityResult : SettingsEvent()
}
