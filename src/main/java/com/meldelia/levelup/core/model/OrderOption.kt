/*
 * Defines a selectable option of an order item that is written to a Parcel as a flat sequence and
 * rebuilt by CREATOR in the same order. OrderItem embeds these records inline, so any change to
 * this layout also changes how OrderItem parcels read back.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * Represents an order option for an [OrderItem]
 */
@ResourceKey(key = "option")
public data class OrderOption(
    val id: Long = 0,
    val freeQuantity: Int = 0,
    val freeValue: MonetaryValue = MonetaryValue(),
    val name: String = "",
    val priceAmount: MonetaryValue = MonetaryValue(),
    val quantity: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The two MonetaryValue fields are written inline with their own layout, with no length or
     * type marker, so the reader has to consume exactly the same fields at the same positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(freeQuantity)
        freeValue.writeToParcel(dest, 0)
        dest.writeString(name)
        priceAmount.writeToParcel(dest, 0)
        dest.writeInt(quantity)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderOption> =
            object : Parcelable.Creator<OrderOption> {
                override fun createFromParcel(source: Parcel): OrderOption {
                    // The constructor arguments are read positionally and must mirror
                    // writeToParcel, since one misplaced read would misalign every later field,
                    // including the fields of the enclosing OrderItem.
                    return OrderOption(source.readLong(),
                            source.readInt(),
                            MonetaryValue.CREATOR.createFromParcel(source),
                            source.readString(),
                            MonetaryValue.CREATOR.createFromParcel(source),
                            source.readInt())
                }

                override fun newArray(size: Int): Array<OrderOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
