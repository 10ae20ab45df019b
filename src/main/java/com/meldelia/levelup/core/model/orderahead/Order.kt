/*
 * Holds an order-ahead order and writes it to an Android Parcel and reads it back by hand.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: conveyance, item count
 * then items, location id, special instructions, a presence flag plus tip, then a presence flag
 * plus upsell count and ids. Any field added or reordered needs matching edits on both sides.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.meldelia.levelup.core.model.MonetaryValue

/**
 * Represents a complete order placed through order ahead.
 */
@ResourceKey
data class Order(
    val conveyance: OrderConveyance = OrderConveyance(),
    val items: List<SimplifiedOrderItem> = listOf(),
    val locationId: Long = 0L,
    val specialInstructions: String? = null,
    val tipAmount: MonetaryValue? = null,
    /**
     * IDs of the upsells in this order.
     */
    val upsellIds: List<Long>? = null
) : Parcelable {

    /**
     * Returning 0 marks that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested values write themselves inline, so the reader must call their CREATORs at the
        // same point in the stream.
        conveyance.writeToParcel(dest, 0)
        // The count comes first so the reader knows how many items follow; an empty list writes
        // just 0.
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, 0)
        }
        dest.writeLong(locationId)
        dest.writeString(specialInstructions)
        // Nullable values are prefixed with a presence flag.
        if (tipAmount != null) {
            dest.writeInt(1)
            tipAmount.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (upsellIds != null) {
            dest.writeInt(1)
            // In the present branch the size comes before the ids; e.g. [7, 9] writes 1, 2, 7, 9,
            // while null writes only 0.
            dest.writeInt(upsellIds.size)
            for (upsellId in upsellIds) {
                dest.writeLong(upsellId)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {

            override fun newArray(size: Int) = arrayOfNulls<Order>(size)

            override fun createFromParcel(source: Parcel): Order {
                // A skipped or reordered read here shifts every later field.
                val conveyance = OrderConveyance.CREATOR.createFromParcel(source) as OrderConveyance
                var itemCount = source.readInt()
                val items = ArrayList<SimplifiedOrderItem>(itemCount)
                // Counts down from the stored size, so a count of zero leaves items empty.
                while (itemCount != 0) {
                    items.add(SimplifiedOrderItem.CREATOR.createFromParcel(source) as SimplifiedOrderItem)
                    itemCount--
                }
                val locationId = source.readLong()
                val specialInstructions = source.readString()
                // Any nonzero flag means a MonetaryValue follows.
                val tipAmount = if (source.readInt() != 0) {
                    MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue
                } else {
                    null
                }
                var upsellIds: ArrayList<Long>? = null
                // A 0 flag restores null rather than an empty list, so null and empty stay
                // distinct after a round trip.
                if (source.readInt() != 0) {
                    var upsellIdCount = source.readInt()
                    upsellIds = ArrayList(upsellIdCount)
                    while (upsellIdCount != 0) {
                        upsellIds.add(source.readLong())
                        upsellIdCount--
                    }
                }
                return Order(conveyance, items, locationId, specialInstructions, tipAmount, upsellIds)
            }
        }
    }
}
