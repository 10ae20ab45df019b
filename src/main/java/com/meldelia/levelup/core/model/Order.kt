package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A payment the user made at a merchant, as listed in the transaction history and shown on its
 * receipt. Not to be confused with an order-ahead
 * [com.meldelia.levelup.core.model.orderahead.Order], which is a cart being placed.
 */
@ResourceKey(key = "order")
data class Order(
        /** The unique identifier of the order, used in its "orders/{uuid}" path. */
        val uuid: String? = null,
        /** When the payment was made, as an ISO 8601 date-time. */
        val createdAt: String? = null,
        val merchantName: String? = null,
        val merchantWebServiceId: Long? = null,
        val locationWebServiceId: Long? = null,
        val locationStreetAddress: String? = null,
        val locationLocality: String? = null,
        val locationRegion: String? = null,
        val locationPostalCode: String? = null,
        /** The amount asked for at the register, before tip and credit. */
        val requestedSpendAmount: MonetaryValue? = null,
        val tipAmount: MonetaryValue? = null,
        /** The amount charged in all. */
        val totalAmount: MonetaryValue? = null,
        /** The amount charged to the user's card, shown as the change in balance. */
        val displayBalanceAmount: MonetaryValue? = null,
        /** The credit the user spent on this order. */
        val creditAppliedAmount: MonetaryValue? = null,
        /** The credit the user earned with this order. */
        val creditEarnedAmount: MonetaryValue? = null,
        /** The amount given to a cause with this order. */
        val contributionAmount: MonetaryValue? = null,
        /** When the order was refunded, or null if it was not. */
        val refundedAt: String? = null,
        /** When the bundle of orders charged together was closed, or null if not bundled. */
        val bundleClosedAt: String? = null,
        /** The code the courier asks for on delivery, if delivered. */
        val deliveryConfirmationCode: String? = null,
        /** Whether the order earned loyalty only and charged nothing. */
        @SerializedName("loyalty_only")
        val isLoyaltyOnlyOrder: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in the order CREATOR reads the fields back; nullable numbers and amounts get a
        // 0/1 presence flag first.
        dest.writeString(uuid)
        dest.writeString(createdAt)
        dest.writeString(merchantName)
        // A null id writes only a 0 flag. A present one writes 1 and then the long.
        dest.writeOptionalLong(merchantWebServiceId)
        dest.writeOptionalLong(locationWebServiceId)
        dest.writeString(locationStreetAddress)
        dest.writeString(locationLocality)
        dest.writeString(locationRegion)
        dest.writeString(locationPostalCode)
        // Each amount gets its flag and is then written field by field by MonetaryValue itself, so
        // readOptionalAmount must read it through MonetaryValue.CREATOR.
        dest.writeOptionalAmount(requestedSpendAmount)
        dest.writeOptionalAmount(tipAmount)
        dest.writeOptionalAmount(totalAmount)
        dest.writeOptionalAmount(displayBalanceAmount)
        dest.writeOptionalAmount(creditAppliedAmount)
        dest.writeOptionalAmount(creditEarnedAmount)
        dest.writeOptionalAmount(contributionAmount)
        dest.writeString(refundedAt)
        dest.writeString(bundleClosedAt)
        dest.writeString(deliveryConfirmationCode)
        // 1 or 0; the reader takes any nonzero int as true.
        dest.writeInt(if (isLoyaltyOnlyOrder) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order {
                // Each read mirrors a write in writeToParcel. One read out of place shifts every
                // later field.
                return Order(
                        uuid = source.readString(),
                        createdAt = source.readString(),
                        merchantName = source.readString(),
                        merchantWebServiceId = source.readOptionalLong(),
                        locationWebServiceId = source.readOptionalLong(),
                        locationStreetAddress = source.readString(),
                        locationLocality = source.readString(),
                        locationRegion = source.readString(),
                        locationPostalCode = source.readString(),
                        requestedSpendAmount = source.readOptionalAmount(),
                        tipAmount = source.readOptionalAmount(),
                        totalAmount = source.readOptionalAmount(),
                        displayBalanceAmount = source.readOptionalAmount(),
                        creditAppliedAmount = source.readOptionalAmount(),
                        creditEarnedAmount = source.readOptionalAmount(),
                        contributionAmount = source.readOptionalAmount(),
                        refundedAt = source.readString(),
                        bundleClosedAt = source.readString(),
                        deliveryConfirmationCode = source.readString(),
                        isLoyaltyOnlyOrder = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * writeLong alone cannot carry null, so a flag comes first.
         */
        private fun Parcel.writeOptionalLong(value: Long?) {
            if (value != null) {
                writeInt(1)
                writeLong(value)
            } else {
                writeInt(0)
            }
        }

        /**
         * Any nonzero flag means a long follows.
         */
        private fun Parcel.readOptionalLong(): Long? = if (readInt() != 0) readLong() else null

        private fun Parcel.writeOptionalAmount(value: MonetaryValue?) {
            if (value != null) {
                writeInt(1)
                // MonetaryValue's writer does not use flags, so 0 is passed.
                value.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }

        /**
         * Reads through CREATOR directly, so the stream holds no class name and this side needs
         * none.
         */
        private fun Parcel.readOptionalAmount(): MonetaryValue? =
                if (readInt() != 0) MonetaryValue.CREATOR.createFromParcel(this) else null
    }
}
