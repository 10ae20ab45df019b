package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.OrderConveyance.FulfillmentType
import com.meldelia.levelup.core.model.orderahead.OrderConveyance.VehicleDetails

import client.util.common.base.helpers.FragmentKeyUtils

import java.util.Date

/**
 * The order ahead configuration.
 */
data class OrderAheadConfiguration @JvmOverloads constructor(
    /**
     * Calculated tip, used for the order when no [tipDollars] are set, or 0 if one has not been determined.
     */
    val calculatedTip: Long = 0L,

    /** ID of the location associated with the current cart, if the cart has been created. */
    val cartLocationId: Long? = null,
    /**
     * Id of a Delivery Address to be used.
     */
    val deliveryAddressId: Long? = null,
    /** The upsell ids displayed to the guest. */
    val displayedUpsellIds: List<Long>? = null,
    /** The [FulfillmentType] of the order. */
    val fulfillmentType: FulfillmentType = FulfillmentType.UNKNOWN,
    /** When the cart was last updated. */
    val lastCartAddAt: Long? = null,
    /** The last Delivery address used. */
    val lastDeliveryAddressId: Long? = null,
    /** The last pickup location used. */
    val lastPickupLocationId: Long? = null,
    /** Menu URL. */
    val menuUrl: String? = null,
    /** The URL used once an order has been completed. */
    val orderCompletionUrl: String? = null,
    /** Epoch timestamp for selected ready time. */
    val selectedReadyTime: Long? = null,
    /** Any special instructions that should be sent to the merchant. */
    val specialInstructions: String? = null,
    /** Location timezone. */
    val timeZone: String? = null,
    /** Was tip accepted by user for delivery orders. */
    val tipAcceptedDelivery: Boolean = false,
    /** Was tip accepted by user for pickup orders. */
    val tipAcceptedPickup: Boolean = false,
    /**
     * Tip supplied by the customer that should be applied to the
     * current order. If not set, fall back to [calculatedTip] or zero.
     */
    val tipDollars: MonetaryValue? = null,
    /**
     * Tip Percent as a whole number.
     */
    val tipPercent: Int = 0,

    /** The minimum order amount for delivery. */
    val deliveryMinimum: MonetaryValue? = null,
    /** Whether curbside pickup is selected */
    val curbsidePickupSelected: Boolean = false,
    /** User's vehicle details */
    val vehicleDetails: VehicleDetails? = null,
    /** Location supports curbside pickup */
    val supportsCurbsidePickup: Boolean = false

): Parcelable {

    /**
     * Builds a new Date on each access, so changing a returned Date does not affect this
     * configuration.
     */
    val selectedReadyDate: Date?
        get() = selectedReadyTime?.let { Date(it) }

    /**
     * Returns null when no ready time is selected; otherwise the epoch millis are formatted by
     * FragmentKeyUtils.
     */
    private fun createReadyTimeString(): String? {
        return selectedReadyTime?.let {
            FragmentKeyUtils.formatDate(Date(selectedReadyTime))
        }
    }

    /**
     * Get an [Order] from the cart items.
     *
     * @param isLoggedIn [Boolean] representing if the user is logged in.
     * @return The [Order], or null if we do not have enough information to return an order yet.
     */
    @JvmOverloads
    fun getOrder(cartItems: List<OrderAheadCartItem>, isLoggedIn: Boolean = false, isCurbsideEnabled: Boolean = false): Order? {
        // Copied into a local so the null check below lets Order receive a non-null location id.
        // With no cart location, no order can be built.
        val cartLocationId: Long? = cartLocationId
        if (cartLocationId == null) {
            return null
        }

        val conveyance: OrderConveyance =
            if (fulfillmentType == FulfillmentType.DELIVERY) {
                // Only delivery orders carry an address id; every other fulfillment type sends
                // null for it.
                OrderConveyance(deliveryAddressId, createReadyTimeString(), fulfillmentType)
            } else {
                // Curbside applies only when the guest selected it, the caller enabled it and the
                // location supports it. Vehicle details are sent only together with curbside and
                // are dropped otherwise.
                val curbside = curbsidePickupSelected && isCurbsideEnabled && supportsCurbsidePickup

                OrderConveyance(
                    null,
                    createReadyTimeString(),
                    fulfillmentType,
                    curbside,
                    if (curbside) vehicleDetails else null)
            }
        val simplifiedItems = cartItems.map { it.simplifiedOrderItem }

        // An explicit tipDollars always wins. Otherwise calculatedTip is used only for logged-in
        // users. For example, with no tipDollars and calculatedTip 250, a logged-in user gets
        // MonetaryValue(250) and a logged-out user gets MonetaryValue(0).
        val tip: MonetaryValue = tipDollars ?: if (isLoggedIn) MonetaryValue(calculatedTip) else MonetaryValue(0L)

        return Order(
            conveyance,
            simplifiedItems,
            cartLocationId,
            specialInstructions,
            tip,
            displayedUpsellIds
        )
    }

    val isDeliveryOrder: Boolean
        get() = fulfillmentType == FulfillmentType.DELIVERY

    val isPickupOrder: Boolean
        get() = fulfillmentType == FulfillmentType.PICKUP

    /**
     * Checks if the ready time is before a specific given [date].
     */
    fun isReadyTimeBefore(date: Date): Boolean {
        // A missing ready time never counts as before the given date.
        val selectedReadyTime: Long? = selectedReadyTime
        return selectedReadyTime != null && selectedReadyTime < date.time
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * This overload passes null for displayedUpsellIds and menuUrl, and leaves deliveryMinimum,
     * the curbside flags and vehicleDetails at their defaults.
     */
    constructor(
        calculatedTip: Long,
        cartLocationId: Long?,
        deliveryAddressId: Long?,
        fulfillmentType: FulfillmentType,
        lastCartAddAt: Long?,
        lastDeliveryAddressId: Long?,
        lastPickupLocationId: Long?,
        orderCompletionUrl: String?,
        selectedReadyTime: Long?,
        specialInstructions: String?,
        timeZone: String?,
        tipAcceptedDelivery: Boolean,
        tipAcceptedPickup: Boolean,
        tipDollars: MonetaryValue?,
        tipPercent: Int
    ) : this(calculatedTip, cartLocationId, deliveryAddressId, null, fulfillmentType, lastCartAddAt, lastDeliveryAddressId, lastPickupLocationId, null, orderCompletionUrl, selectedReadyTime, specialInstructions, timeZone, tipAcceptedDelivery, tipAcceptedPickup, tipDollars, tipPercent)

    /**
     * The write order here is the wire format: createFromParcel must read the same fields in
     * exactly this order, so a new field has to be added at the same position in both places. Each
     * nullable value is preceded by an int flag, 1 when present and 0 when absent, and the value
     * itself is written only after a 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(calculatedTip)
        if (cartLocationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(cartLocationId)
        } else {
            parcel.writeInt(0)
        }

        if (deliveryAddressId != null) {
            parcel.writeInt(1)
            parcel.writeLong(deliveryAddressId)
        } else {
            parcel.writeInt(0)
        }

        if (displayedUpsellIds != null) {
            parcel.writeInt(1)
            // The count is written before the elements so the reader knows how many longs follow
            // and can size its list up front. An empty list still writes flag 1 and size 0, so it
            // comes back empty rather than null.
            parcel.writeInt(displayedUpsellIds.size)
            for (displayedUpsellId in displayedUpsellIds) {
                parcel.writeLong(displayedUpsellId)
            }
        } else {
            parcel.writeInt(0)
        }

        // The enum is stored by name. enumValueOf throws if the name is not a FulfillmentType
        // constant, so renaming a constant breaks reading any parcel written with the old name.
        parcel.writeString(fulfillmentType.name)

        if (lastCartAddAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastCartAddAt)
        } else {
            parcel.writeInt(0)
        }

        if (lastDeliveryAddressId != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastDeliveryAddressId)
        } else {
            parcel.writeInt(0)
        }

        if (lastPickupLocationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastPickupLocationId)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(menuUrl)
        parcel.writeString(orderCompletionUrl)

        if (selectedReadyTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(selectedReadyTime)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(specialInstructions)
        parcel.writeString(timeZone)
        parcel.writeInt(if (tipAcceptedDelivery) 1 else 0)
        parcel.writeInt(if (tipAcceptedPickup) 1 else 0)

        if (tipDollars != null) {
            parcel.writeInt(1)
            // The value is written inline and read back through MonetaryValue.CREATOR rather than
            // as a Parcelable with a class name, so its position and type are fixed by this
            // format.
            tipDollars.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(tipPercent)

        if (deliveryMinimum != null) {
            parcel.writeInt(1)
            deliveryMinimum.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (curbsidePickupSelected) 1 else 0)

        if (vehicleDetails != null) {
            parcel.writeInt(1)
            vehicleDetails.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (supportsCurbsidePickup) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderAheadConfiguration> = object : Parcelable.Creator<OrderAheadConfiguration> {
            // Array entries start as null and are filled by the caller.
            override fun newArray(size: Int): Array<OrderAheadConfiguration?> = arrayOfNulls(size)

            // Kotlin evaluates named arguments in the order they are written, so the sequence of
            // reads below matches writeToParcel even though the parameters are named. Reordering
            // these arguments changes which bytes each field receives.
            override fun createFromParcel(source: Parcel): OrderAheadConfiguration = OrderAheadConfiguration(
                calculatedTip = source.readLong(),
                cartLocationId = if (source.readInt() != 0) source.readLong() else null,
                deliveryAddressId = if (source.readInt() != 0) source.readLong() else null,
                displayedUpsellIds = if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<Long>(size).apply {
                        repeat(size) { add(source.readLong()) }
                    }
                } else null,
                fulfillmentType = source.readString().let<String, FulfillmentType> { enumValueOf(it) },
                lastCartAddAt = if (source.readInt() != 0) source.readLong() else null,
                lastDeliveryAddressId = if (source.readInt() != 0) source.readLong() else null,
                lastPickupLocationId = if (source.readInt() != 0) source.readLong() else null,
                menuUrl = source.readString(),
                orderCompletionUrl = source.readString(),
                selectedReadyTime = if (source.readInt() != 0) source.readLong() else null,
                specialInstructions = source.readString(),
                timeZone = source.readString(),
                tipAcceptedDelivery = source.readInt() != 0,
                tipAcceptedPickup = source.readInt() != 0,
                tipDollars = if (source.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue else null,
                tipPercent = source.readInt(),
                deliveryMinimum = if (source.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue else null,
                curbsidePickupSelected = source.readInt() != 0,
                vehicleDetails = if (source.readInt() != 0) VehicleDetails.CREATOR.createFromParcel(source) as VehicleDetails else null,
                supportsCurbsidePickup = source.readInt() != 0
            )
        }
    }
}
