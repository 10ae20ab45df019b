/*
 * Defines an order line item that crosses Android component boundaries by being flattened into a
 * Parcel field by field and rebuilt through CREATOR, which reads the values back in the same
 * sequence. Nested amounts and options are written inline by their own writeToParcel and read by
 * their own CREATOR, so this layout also depends on theirs.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * Represents an order item.
 */
@ResourceKey(key = "item")
public data class OrderItem(
    val id: Long = 0,
    val name: String = "",
    val optionIds: List<Long> = emptyList(),
    val priceAmount: MonetaryValue = MonetaryValue(),
    val priceWithSelectedOptionsAmount: MonetaryValue = MonetaryValue(),
    val quantity: Int = 0,
    val recipientName: String? = null,
    val selectedOptions: List<OrderOption> = emptyList(),
    val selectedOptionsDescription: String = "",
    val specialInstructions: String? = null,
    val upsellId: Long? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order is the parcel layout, because createFromParcel reads by position, so an
     * added, removed or reordered write shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Each list is written as a count followed by its entries, so optionIds [5, 9] is written
        // as 2, 5, 9.
        dest.writeInt(optionIds.size)
        optionIds.forEach { dest.writeLong(it) }
        priceAmount.writeToParcel(dest, 0)
        priceWithSelectedOptionsAmount.writeToParcel(dest, 0)
        dest.writeInt(quantity)
        dest.writeString(recipientName)
        dest.writeInt(selectedOptions.size)
        selectedOptions.forEach { it.writeToParcel(dest, 0) }
        dest.writeString(selectedOptionsDescription)
        dest.writeString(specialInstructions)
        // A nullable Long is preceded by a presence flag, so null writes only 0 and 42 writes 1
        // and then 42.
        if (upsellId != null) {
            dest.writeInt(1)
            dest.writeLong(upsellId)
        } else {
            dest.writeInt(0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(source: Parcel): OrderItem {
                // Arguments are evaluated left to right to match the writes. Each (0 until
                // readInt()) reads its count once and then reads one element per index, so a count
                // of 0 gives an empty list.
                return OrderItem(source.readLong(),
                        source.readString(),
                        (0 until source.readInt()).map { source.readLong() },
                        MonetaryValue.CREATOR.createFromParcel(source),
                        MonetaryValue.CREATOR.createFromParcel(source),
                        source.readInt(),
                        source.readString(),
                        (0 until source.readInt()).map { OrderOption.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong())

            }

            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
