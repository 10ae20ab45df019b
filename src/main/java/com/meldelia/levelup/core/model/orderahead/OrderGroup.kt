/*
 * Pairs a location summary with a list of SuggestedOrder items and moves both through an Android
 * Parcel. writeToParcel writes the LocationInfo fields, then the list size, then each order.
 * CREATOR reads the location, then the size, then exactly that many orders through
 * SuggestedOrder.CREATOR. Nothing marks where the list ends, so the size must come before the
 * orders.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * With the defaults, a group built with no arguments has a location with id 0, empty strings, a
 * zero wait and no orders.
 */
@ResourceKey(key = "group")
data class OrderGroup constructor(
    val location: LocationInfo = LocationInfo(),
    val orders: List<SuggestedOrder> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.location.writeToParcel(parcel, 0)
        // An empty list writes only a 0 here, and the reader then builds an empty list without
        // calling SuggestedOrder.CREATOR.
        parcel.writeInt(this.orders.size)
        for (suggestedOrder in this.orders) {
            suggestedOrder.writeToParcel(parcel, 0)
        }
    }

    /**
     * Its writeToParcel writes id, subtitle, title and estimatedWaitInMinutes in declaration
     * order, and its CREATOR must read them in that same order.
     */
    data class LocationInfo constructor(
        val id: Long = 0L,
        val subtitle: String = "",
        val title: String = "",
        val estimatedWaitInMinutes: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(this.id)
            parcel.writeString(this.subtitle)
            parcel.writeString(this.title)
            parcel.writeInt(this.estimatedWaitInMinutes)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OrderGroup.LocationInfo> =
                object : Parcelable.Creator<OrderGroup.LocationInfo> {
                    override fun createFromParcel(parcel: Parcel): OrderGroup.LocationInfo {
                        val id = parcel.readLong()
                        val subtitle = parcel.readString()
                        val title = parcel.readString()
                        val estimatedWaitInMinutes = parcel.readInt()
                        return OrderGroup.LocationInfo(
                            id,
                            subtitle,
                            title,
                            estimatedWaitInMinutes
                        )
                    }

                    override fun newArray(size: Int): Array<OrderGroup.LocationInfo?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderGroup> =
            object : Parcelable.Creator<OrderGroup> {
                override fun createFromParcel(parcel: Parcel): OrderGroup {
                    val location: OrderGroup.LocationInfo =
                        OrderGroup.LocationInfo.CREATOR.createFromParcel(
                            parcel
                        )
                    // The count sizes the ArrayList up front and bounds the loop. For example, 3
                    // means three SuggestedOrder reads, each consuming what one writeToParcel call
                    // wrote.
                    val count = parcel.readInt()
                    val arrayList = ArrayList<SuggestedOrder>(count)
                    var i = 0
                    while (i < count) {
                        val suggestedOrder = SuggestedOrder.CREATOR.createFromParcel(parcel)
                        arrayList.add(suggestedOrder)
                        i++
                    }
                    return OrderGroup(location, arrayList)
                }

                override fun newArray(size: Int): Array<OrderGroup?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
