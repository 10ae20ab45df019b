package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

/**
 * The current status of the order.
 */
data class OrderStatus
/**
 * Instantiates a new [OrderStatus].
 * @param orderUrl Url that provides all of the order details
 * @param state the current status of the order.
 * @param uuid ID of the order.
 */
    (
    /** The URL that provides all of the order details. */
    val orderUrl: String = "",
    /** The current status of the order. */
    private val state: State? = null,
    /** The ID of the order. */
    val uuid: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.orderUrl)
        // A flag of 1 or 0 marks whether the state is present, so a null state is written as a
        // single 0.
        if (this.state != null) {
            parcel.writeInt(1)
            // The state is stored by its enum name, and the reader rebuilds it with valueOf.
            parcel.writeString(this.state.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
            override fun createFromParcel(parcel: Parcel): OrderStatus {
                // The arguments are read left to right, matching the write order of URL, flag with
                // optional state, then uuid.
                return OrderStatus(
                    parcel.readString(),
                    if (parcel.readInt() != 0) State.valueOf(parcel.readString()) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
