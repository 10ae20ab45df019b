/*
 * Holds a completed order-ahead order and passes it between Android components as a Parcelable.
 * writeToParcel writes every field in one fixed sequence, and CREATOR.createFromParcel reads them
 * back positionally in that same sequence, so adding, removing or reordering a field means
 * changing both sides together. Nested values (conveyance, money amounts, order items) delegate to
 * their own writeToParcel and CREATOR, while the item list and metadata map are written with a
 * leading size so the reader knows how many entries follow.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.OrderItem
import app.shared.core.net.json.annotation.ResourceKey

@ResourceKey(key = "order")
data class CompletedOrder(
    val conveyance: OrderConveyance = OrderConveyance(),
    val deliveryConfirmationCode: String? = null,
    val deliveryFeeAmount: MonetaryValue = MonetaryValue(),
    val deliveryStatusUrl: String? = null,
    val discountAmount: MonetaryValue = MonetaryValue(),
    val instructions: String? = null,
    val items: List<OrderItem> = emptyList(),
    val latitude: Double = 0.0,
    val locationId: Long = 0L,
    val locationSubtitle: String = "",
    val locationTitle: String = "",
    val longitude: Double = 0.0,
    val merchantName: String = "",
    val metadata: Map<String, Any> = emptyMap(),
    val orderNumber: String = "",
    val phone: String? = null,
    val readyAt: String? = null,
    val smallOrderDeliveryFeeAmount: MonetaryValue = MonetaryValue(),
    val spendAmount: MonetaryValue = MonetaryValue(),
    val subtotal: MonetaryValue = MonetaryValue(),
    val taxAmount: MonetaryValue = MonetaryValue(),
    val tipAmount: MonetaryValue = MonetaryValue(),
    val totalAmount: MonetaryValue = MonetaryValue(),
    val uuid: String = ""
) : Parcelable {

    /**
     * Returns 0 because no field is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order mirrors the constructor parameter order used by createFromParcel. The
     * incoming flags are ignored, and nested objects always receive 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        conveyance.writeToParcel(parcel, 0)
        parcel.writeString(deliveryConfirmationCode)
        deliveryFeeAmount.writeToParcel(parcel, 0)
        parcel.writeString(deliveryStatusUrl)
        discountAmount.writeToParcel(parcel, 0)
        parcel.writeString(instructions)
        // The count prefix drives the reader's 1..count range. For example, 3 reads three items,
        // and 0 gives the empty range 1..0, so an empty list comes back empty.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeDouble(latitude)
        parcel.writeLong(locationId)
        parcel.writeString(locationSubtitle)
        parcel.writeString(locationTitle)
        parcel.writeDouble(longitude)
        parcel.writeString(merchantName)
        // Each entry is written as its key followed by its value. The value must be a type
        // Parcel.writeValue supports, or the write throws at runtime.
        parcel.writeInt(metadata.size)
        metadata.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeValue(v)
        }
        parcel.writeString(orderNumber)
        parcel.writeString(phone)
        parcel.writeString(readyAt)
        smallOrderDeliveryFeeAmount.writeToParcel(parcel, 0)
        spendAmount.writeToParcel(parcel, 0)
        subtotal.writeToParcel(parcel, 0)
        taxAmount.writeToParcel(parcel, 0)
        tipAmount.writeToParcel(parcel, 0)
        totalAmount.writeToParcel(parcel, 0)
        parcel.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletedOrder> = object : Parcelable.Creator<CompletedOrder> {
            // The cast is needed because readString and readValue return nullable types, so the
            // built map is Map<String?, Any?> before it is cast.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CompletedOrder {
                // Arguments are positional and must follow the write order exactly. The !! reads
                // are on fields whose writes came from non-null properties, so a null there means
                // the parcel is out of step and throws.
                return CompletedOrder(
                    OrderConveyance.CREATOR.createFromParcel(source),
                    source.readString(),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    source.readString(),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    source.readString(),
                    (1..source.readInt()).map { OrderItem.CREATOR.createFromParcel(source) },
                    source.readDouble(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readString()!!,
                    (1..source.readInt()).map { Pair(source.readString(), source.readValue(Any::class.java.classLoader)) }.toMap() as Map<String, Any>,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    MonetaryValue.CREATOR.createFromParcel(source),
                    source.readString()!!
                )
            }

            // Supplies the typed array that Parcel needs when reading arrays of this class.
            override fun newArray(size: Int): Array<CompletedOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
