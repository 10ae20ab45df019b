package app.main.core.ui.screen.developer.configuration.viewmodel

/** What the user does in the configuration editor. */
sealed class ConfigurationAction {

    /** Puts every setting back as it was when the editor opened. */
    object Reset : ConfigurationAction()

    /** Shows only the settings whose key holds the query (all for a blank one). */
    data class Search(val query: String) : ConfigurationAction()

    /** Sets a setting to the typed value, read as the type of the value it holds. */
    data class Edit(val key: String, val value: String) : ConfigurationAction()
}
