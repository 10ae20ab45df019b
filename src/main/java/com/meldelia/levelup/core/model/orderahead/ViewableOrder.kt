/*
 * Holds the display fields of an order-ahead order as an immutable data class and lets Android
 * pass it between components as a Parcelable. Two computed properties parse stored ISO datetime
 * strings into Dates and turn a ParseException into an IllegalStateException. writeToParcel and
 * Creator.createFromParcel must handle every field in the same order and use the same 1/0 presence
 * markers, because Parcel reads are positional. The companion's CREATOR exposes the Creator to the
 * framework.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.OrderItem

import shared.internal.common.util.date.IsoDateUtils

import java.text.ParseException
import java.util.ArrayList
import java.util.Date

/**
 * View model object for an Order Ahead Order representation.
 */
data class ViewableOrder(
        @get:JvmName("allowsSpecialInstructions")
        val allowsSpecialInstructions: Boolean = false,
        val availableAt: List<String>? = null,
        val deliveryFeeAmount: MonetaryValue? = null,
        val discountAmount: MonetaryValue = MonetaryValue(),
        val displayedUpsellIds: List<Long>? = null,
        val items: List<OrderItem> = listOf(),
        val locationId: Long = 0,
        val locationSubtitle: String = "",
        val locationTitle: String = "",
        @get:JvmName("mustAddCreditCard")
        val mustAddCreditCard: Boolean = false,
        val orderCompletionUrl: String = "",
        val serviceFeeAmount: MonetaryValue? = null,
        val smallOrderDeliveryFeeAmount: MonetaryValue = MonetaryValue(),
        val smallOrderMinimumAmount: MonetaryValue = MonetaryValue(),
        val soonestAvailableAt: String = "",
        val specialInstructionsCharacterLimit: Int = 0,
        val spendAmount: MonetaryValue = MonetaryValue(),
        val state: State = State.UNKNOWN,
        val subtotal: MonetaryValue = MonetaryValue(),
        val taxAmount: MonetaryValue = MonetaryValue(),
        val tipAmount: MonetaryValue = MonetaryValue(),
        val totalAmount: MonetaryValue = MonetaryValue(),
        val conveyance: OrderConveyance? = null,
        val upsell: Upsell? = null,
        val uuid: String = ""
): Parcelable {

    /**
     * Parses [availableAt] into dates; empty if there are none.
     *
     * @throws IllegalStateException if there is a parsing error
     */
    val availableAtDates: List<Date>
        get() {
            // A new list is built and every string is parsed again on each access; nothing is
            // cached.
            val dates = mutableListOf<Date>()
            // A null availableAt skips the loop, so the result is an empty list rather than an
            // error.
            availableAt?.let {
                for (availableDate in it) {
                    dates.add(
                            try {
                                // Strings are parsed in list order, so the dates keep the order of
                                // availableAt.
                                IsoDateUtils.parseIsoDatetime(availableDate)
                            } catch (e: ParseException) {
                                // One bad entry aborts the whole getter, and any dates already
                                // parsed are discarded.
                                throw IllegalStateException("Error parsing available at time from " +
                                        "ViewableOrder.", e)
                            }
                    )
                }
            }
            return dates
        }

    /**
     * @throws IllegalStateException if there is a parsing error
     */
    val soonestAvailableReadyTime: Date
        get() = try {
            IsoDateUtils.parseIsoDatetime(soonestAvailableAt)
        } catch (e: ParseException) {
            throw IllegalStateException("Error parsing ready time from ViewableOrder.", e)
        }

    /**
     * Zero tells the framework that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints; the reader treats any non-zero value as true.
        parcel.writeInt(if (allowsSpecialInstructions) 1 else 0)
        // A null list is written in a form that createStringArrayList reads back as null, so no
        // separate marker is needed.
        parcel.writeStringList(availableAt)
        // A nullable field is preceded by a 1/0 marker, and the reader checks it before calling
        // the field's CREATOR.
        if (deliveryFeeAmount != null) {
            parcel.writeInt(1)
            deliveryFeeAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        discountAmount.writeToParcel(parcel, 0)

        // The layout is marker, count, then each id; for example, [5, 9] is written as 1, 2, 5, 9,
        // and null is written as a single 0.
        displayedUpsellIds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (id in it) {
                parcel.writeLong(id)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        // The item count comes first so the reader can build a list of exactly that size with
        // List(size).
        parcel.writeInt(items.size)
        for (orderItem in items) {
            orderItem.writeToParcel(parcel, 0)
        }

        parcel.writeLong(locationId)
        parcel.writeString(locationSubtitle)
        parcel.writeString(locationTitle)
        parcel.writeInt(if (mustAddCreditCard) 1 else 0)
        parcel.writeString(orderCompletionUrl)
        if (serviceFeeAmount != null) {
            parcel.writeInt(1)
            serviceFeeAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        smallOrderDeliveryFeeAmount.writeToParcel(parcel, 0)
        smallOrderMinimumAmount.writeToParcel(parcel, 0)
        parcel.writeString(soonestAvailableAt)
        parcel.writeInt(specialInstructionsCharacterLimit)
        spendAmount.writeToParcel(parcel, 0)
        // The enum is stored by name and read back with valueOf, which throws
        // IllegalArgumentException if that name is not a State constant.
        parcel.writeString(state.name)
        subtotal.writeToParcel(parcel, 0)
        taxAmount.writeToParcel(parcel, 0)
        tipAmount.writeToParcel(parcel, 0)
        totalAmount.writeToParcel(parcel, 0)
        if (conveyance != null) {
            parcel.writeInt(1)
            conveyance.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (upsell != null) {
            parcel.writeInt(1)
            upsell.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // uuid is written last; a new field must go in the same position here and in
        // createFromParcel.
        parcel.writeString(uuid)
    }

    /**
     * Standard [Parcelable.Creator].
     */
    class Creator : Parcelable.Creator<ViewableOrder> {
        override fun newArray(size: Int): Array<ViewableOrder?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates named arguments in source order, so the order of this argument list is
         * the read order and must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ViewableOrder {
            return ViewableOrder(
                    allowsSpecialInstructions = parcel.readInt() != 0,
                    availableAt = parcel.createStringArrayList(),
                    deliveryFeeAmount = if (parcel.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(parcel) else null,
                    discountAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    displayedUpsellIds = if (parcel.readInt() != 0) ArrayList<Long>().apply {
                        // The count is read only after a non-zero marker, which matches the writer
                        // skipping the count for null.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(parcel.readLong())
                        }
                    } else {
                        null
                    },
                    items = List(parcel.readInt()) {
                        // Each OrderItem CREATOR call reads exactly the bytes its writeToParcel
                        // wrote, leaving the parcel positioned at locationId.
                        OrderItem.CREATOR.createFromParcel(parcel)
                    },
                    locationId = parcel.readLong(),
                    locationSubtitle = parcel.readString(),
                    locationTitle = parcel.readString(),
                    mustAddCreditCard = parcel.readInt() != 0,
                    orderCompletionUrl = parcel.readString(),
                    serviceFeeAmount = if (parcel.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(parcel) else null,
                    smallOrderDeliveryFeeAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    smallOrderMinimumAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    soonestAvailableAt = parcel.readString(),
                    specialInstructionsCharacterLimit = parcel.readInt(),
                    spendAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    state = State.valueOf(parcel.readString()),
                    subtotal = MonetaryValue.CREATOR.createFromParcel(parcel),
                    taxAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    tipAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    totalAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                    conveyance = if (parcel.readInt() != 0) OrderConveyance.CREATOR.createFromParcel(parcel) else null,
                    upsell = if (parcel.readInt() != 0) Upsell.CREATOR.createFromParcel(parcel) else null,
                    uuid = parcel.readString()
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ViewableOrder> = Creator()
    }
}
