package app.client.core.ui.screen.developer.configuration.items.array

import app.client.core.config.ConfigurationProperty

/** A value of an array setting, as a row of its order picker. */
data class ArrayItem(val value: String)

/** An array setting's values, put in a new order in its picker. */
data class ItemsChangedEvent(val property: ConfigurationProperty)
