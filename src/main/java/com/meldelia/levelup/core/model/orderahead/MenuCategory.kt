package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A representation of a menu category object in the order ahead menu API.
 */
@ResourceKey(key = "category")
data class MenuCategory(
    /**
     * The identifier corresponding to the chunk of menu categories this one belongs to.
     */
    val categoryGroupId: Long = 0,
    /**
     * A description associated with the provided category in the menu.
     */
    val description: String? = null,
    /**
     * The unique identifier for this category.
     */
    val id: Long = 0,
    /**
     * The URL pointing to an image associated with this category.
     */
    val imageUrl: String? = null,
    /**
     * An array of menu items associated with this category.
     */
    val items: List<MenuItem> = emptyList(),
    /**
     * The name of the category, as displayed in the menu.
     */
    val name: String = "",
    val timescopes: List<Timescope> = emptyList(),
    @SerializedName("hidden") val isHidden: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here is the wire format read back by CREATOR; both must list fields in the same
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeLong(categoryGroupId)
        writeString(description)
        writeLong(id)
        writeString(imageUrl)
        // Each list is preceded by its count so the reader knows how many nested items to create,
        // for example 3 followed by three items.
        writeInt(items.size)
        items.forEach { it.writeToParcel(this, 0) }
        writeString(name)
        writeInt(timescopes.size)
        timescopes.forEach { it.writeToParcel(this, 0) }
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, read back as
        // any nonzero value meaning true.
        writeInt(if (isHidden) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuCategory> {
            // Reads in the same order as writeToParcel; a mismatch shifts every later field.
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                MenuCategory(
                    readLong(),
                    readString(),
                    readLong(),
                    readString(),
                    List(readInt()) { MenuItem.CREATOR.createFromParcel(parcel) as MenuItem },
                    readString()!!,
                    List(readInt()) { Timescope.CREATOR.createFromParcel(parcel) as Timescope },
                    readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MenuCategory>(size)
        }
    }
}
