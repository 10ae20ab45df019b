package com.meldelia.levelup.core.model.deliveryreplay

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the URL used to look up the status of a delivery.
 *
 * @property deliveryStatusUrl the URL to fetch the status of a delivery.
 */
data class DeliveryReplayer(
    val deliveryStatusUrl: String
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    /**
     * Writes only the URL; createFromParcel must read back exactly this one string, in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryStatusUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryReplayer> =
            object : Parcelable.Creator<DeliveryReplayer> {
                override fun createFromParcel(source: Parcel) =
                    DeliveryReplayer(
                        deliveryStatusUrl =
                            source.readString()!!
                    )
                override fun newArray(size: Int) = arrayOfNulls<DeliveryReplayer>(size)
            }
    }
}
