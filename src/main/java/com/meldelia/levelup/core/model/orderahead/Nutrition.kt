package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

/**
 * Nutritional information of a [MenuItem] or [MenuOption].
 */
data class Nutrition(
    /**
     * The energy content in calories, or null if the menu does not say.
     */
    val calories: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 presence flag, then the value only when present, as CREATOR reads it.
        if (calories != null) {
            parcel.writeInt(1)
            parcel.writeInt(calories)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nutrition> = object : Parcelable.Creator<Nutrition> {
            // The flag is read first; a zero flag leaves calories null and reads nothing more.
            override fun createFromParcel(source: Parcel): Nutrition =
                Nutrition(if (source.readInt() != 0) source.readInt() else null)

            override fun newArray(size: Int): Array<Nutrition?> = arrayOfNulls(size)
        }
    }
}
