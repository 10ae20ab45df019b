package app.client.core.config

/** A setting of the app's configuration: its key and the values it holds, in their order. */
data class ConfigurationProperty(val key: String, val value: List<String>)
