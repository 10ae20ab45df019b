/*
 * Holds a suggested order (banner kind, creation time, merchant and location, conveyance, items
 * and total amount) and parcels it field by field. CREATOR reads values in exactly the order
 * writeToParcel writes them, so changing one side alone shifts every later field. A nullable
 * nested object gets a 1/0 marker and a list gets a leading count. totalAmount is always written
 * because it cannot be null.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.OrderItem

@ResourceKey(key = "order")
data class SuggestedOrder(
    val banner: Type = Type.UNKNOWN,
    val createdAt: String? = null,
    val conveyance: OrderConveyance? = null,
    val description: String = "",
    val locationId: Long = 0,
    val merchantName: String? = null,
    val specialInstructions: String? = null,
    @SerializedName("items")
    val suggestedOrderItems: List<OrderItem> = emptyList(),
    val totalAmount: MonetaryValue = MonetaryValue(),
    val uuid: String? = null
) : Parcelable {

    enum class Type {
        PAST, POPULAR, UNKNOWN
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedOrder> = object : Parcelable.Creator<SuggestedOrder> {
            override fun newArray(size: Int): Array<SuggestedOrder?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SuggestedOrder = SuggestedOrder(
                    Type.valueOf(source.readString()!!),
                    source.readString(),
                    if (source.readInt() != 0) OrderConveyance.CREATOR.createFromParcel(source) else null,
                    source.readString()!!,
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    mutableListOf<OrderItem>().apply {
                        // The item count is read before the items, and OrderItem.CREATOR must
                        // consume exactly what OrderItem.writeToParcel wrote.
                        val itemsSize = source.readInt()
                        (1..itemsSize).forEach { _ ->
                            add(OrderItem.CREATOR.createFromParcel(source))
                        }
                    },
                    MonetaryValue.CREATOR.createFromParcel(source),
                    source.readString()
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(banner.name)
        dest.writeString(createdAt)
        // A non-null conveyance writes 1 and then its fields, while null writes only 0, which
        // matches the check when reading.
        conveyance?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeString(description)
        dest.writeLong(locationId)
        dest.writeString(merchantName)
        dest.writeString(specialInstructions)
        dest.writeInt(suggestedOrderItems.size)
        suggestedOrderItems.forEach { i ->
            i.writeToParcel(dest, 0)
        }
        totalAmount.writeToParcel(dest, 0)
        dest.writeString(uuid)
    }
}
