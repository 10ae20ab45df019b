package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

/**
 * Menu items offered as an addition to an order before it is placed. Items added from it carry
 * its [id] as their upsell id, and the ids of shown upsells go back with the order.
 */
data class Upsell(
    /**
     * The unique identifier of this upsell.
     */
    val id: Long = 0,
    /**
     * The menu items offered.
     */
    val items: List<MenuItem> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The count comes first, so CREATOR reads exactly that many items.
        parcel.writeInt(items.size)
        // Items are written with no class name, so CREATOR reads each back through
        // MenuItem.CREATOR.
        items.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Upsell> = object : Parcelable.Creator<Upsell> {
            // Arguments are evaluated in order, so the id is read before the count, as written.
            override fun createFromParcel(source: Parcel): Upsell = Upsell(
                source.readLong(),
                List(source.readInt()) { MenuItem.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int): Array<Upsell?> = arrayOfNulls(size)
        }
    }
}
