package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A representation of a menu category group object in the order ahead menu API.
 */
@ResourceKey(key = "category_group")
data class MenuCategoryGroup(
    /**
     * A description associated with the provided category_group in the menu.
     */
    val description: String? = null,
    /**
     * An ordinal reference value, used to order category groups for display.
     */
    val displayOrder: Int = 0,
    /**
     * The unique identifier of the provided menu category group.
     */
    val id: Long = 0,
    /**
     * The URL pointing to an image associated with this category group.
     */
    val imageUrl: String? = null,
    /**
     * The name of the category group, as displayed in the menu.
     */
    val name: String = "",
    val timescopes: List<Timescope> = emptyList(),
    @SerializedName("hidden") val isHidden: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This sequence is the wire format for the CREATOR below; adding or moving a field means
     * changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(description)
        writeInt(displayOrder)
        writeLong(id)
        writeString(imageUrl)
        writeString(name)
        // The timescope count comes first, so the reader builds exactly that many, and zero gives
        // an empty list.
        writeInt(timescopes.size)
        timescopes.forEach { it.writeToParcel(this, 0) }
        // The hidden flag is stored as 1 or 0 and read back as true for any nonzero value.
        writeInt(if (isHidden) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuCategoryGroup> {
            // Each read matches a write above in order; name is asserted non-null because it is
            // always written from a non-null property.
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                MenuCategoryGroup(
                    readString(),
                    readInt(),
                    readLong(),
                    readString(),
                    readString()!!,
                    List(readInt()) { Timescope.CREATOR.createFromParcel(parcel) as Timescope },
                    readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MenuCategoryGroup>(size)
        }
    }
}
