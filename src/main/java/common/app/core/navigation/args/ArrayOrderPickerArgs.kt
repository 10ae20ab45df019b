package common.app.core.navigation.args

import kotlinx.android.parcel.Parcelize

/** An array setting's order picker's arguments: the setting's key and its values in their order. */
@Parcelize
class ArrayOrderPickerArgs(@JvmField val key: String, @JvmField val values: List<String>) : ScreenArgs
