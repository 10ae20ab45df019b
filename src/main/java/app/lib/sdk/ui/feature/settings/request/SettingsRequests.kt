package app.lib.sdk.ui.feature.settings.request

/**
 * The request codes of the screens that the settings open.
 */
object SettingsRequests {

    /** A screen opened from a settings row; RESULT_OK says what the rows show may have changed. */
    const val SETTINGS = 0x5e7
}
