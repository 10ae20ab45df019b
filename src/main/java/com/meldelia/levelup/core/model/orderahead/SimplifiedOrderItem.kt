/*
 * Holds the id, options, quantity, recipient, instructions and optional upsell id of one
 * order-ahead item and parcels them. writeToParcel and CREATOR.createFromParcel must keep one
 * field order: id, option count and options, quantity, two strings, then a flag, followed by the
 * upsell id only when that flag is nonzero.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * This represents just the needed information to complete an orderahead order.
 */
@ResourceKey(key = "item")
data class SimplifiedOrderItem(
    val id: Long = 0,
    val options: List<SimplifiedOrderOption> = emptyList(),
    val quantity: Int = 0,
    val recipientName: String? = null,
    val specialInstructions: String? = null,
    val upsellId: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimplifiedOrderItem> = object : Parcelable.Creator<SimplifiedOrderItem> {
            override fun newArray(size: Int): Array<SimplifiedOrderItem?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SimplifiedOrderItem = SimplifiedOrderItem(
                    source.readLong(),
                    mutableListOf<SimplifiedOrderOption>().apply {
                        // The count comes first, so a count of 0 gives the empty range 1..0 and
                        // reads no options.
                        val optionsSize = source.readInt()
                        (1..optionsSize).forEach { _ ->
                            add(SimplifiedOrderOption.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readLong() else null
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(options.size)
        // Each option writes its id then its quantity, matching what SimplifiedOrderOption.CREATOR
        // reads back.
        options.forEach { o ->
            o.writeToParcel(dest, 0)
        }
        dest.writeInt(quantity)
        dest.writeString(recipientName)
        dest.writeString(specialInstructions)
        // A 1/0 marker comes before the nullable upsell id: 42 writes 1 then 42, while null writes
        // only 0.
        upsellId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }
}
