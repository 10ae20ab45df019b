/*
 * Carries how an order is to be fulfilled (delivery address, ready time, fulfillment type,
 * curbside choice and vehicle) and moves it into and out of an Android Parcel. writeToParcel
 * appends the fields in a fixed order. Each nullable field except desiredReadyTime is preceded by
 * an int flag, 1 for present and 0 for absent. The companion CREATOR reads the same sequence back.
 * The nested VehicleDetails is written inline by its own writeToParcel and rebuilt by its own
 * CREATOR, so both pairs must change together.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fulfillment parameters of an order.
 */
data class OrderConveyance @JvmOverloads constructor(
    /** The ID of the delivery address. */
    val deliveryAddressId: Long? = null,
    /** The desired ready time of the order. */
    val desiredReadyTime: String? = null,
    /** The type of order fulfillment. */
    @SerializedName("fulfillment_type")
    private val _fulfillmentType: OrderConveyance.FulfillmentType? = null,
    /** True if the user has selected curbside pickup. */
    @SerializedName("curbside_pickup")
    val curbsidePickupSelected: Boolean? = false,
    /** The details of the vehicle. */
    val vehicleDetails: OrderConveyance.VehicleDetails? = null,
    /** Whether curbside pickup is supported. */
    val supportsCurbsidePickup: Boolean = false
) : Parcelable {

    /** Returns the fulfillment type or "unknown" if it's missing. */
    val fulfillmentType: FulfillmentType
        get() = this._fulfillmentType ?: FulfillmentType.UNKNOWN

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, OrderConveyance(deliveryAddressId = 42) writes 1, 42, null, 0, 1, 0, 0, 0. The
     * pair 1, 0 appears because curbsidePickupSelected defaults to false, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.deliveryAddressId != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.deliveryAddressId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.desiredReadyTime)
        // The raw field is written, not fulfillmentType, so a missing type stays null after a
        // round trip instead of becoming UNKNOWN.
        if (this._fulfillmentType != null) {
            parcel.writeInt(1)
            // Only the constant's name is stored, and the reader turns it back with valueOf, which
            // throws IllegalArgumentException for a name no constant has.
            parcel.writeString(this._fulfillmentType.name)
        } else {
            parcel.writeInt(0)
        }
        if (this.curbsidePickupSelected != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.curbsidePickupSelected) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.vehicleDetails != null) {
            parcel.writeInt(1)
            // No type marker is written, so the reader must call VehicleDetails.CREATOR directly
            // at this same position.
            this.vehicleDetails.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The field is non-null, so no presence flag precedes it; it is the last int written.
        parcel.writeInt(if (this.supportsCurbsidePickup) 1 else 0)
    }

    /** The type of fulfillment. */
    enum class FulfillmentType {
        /**
         * UNKNOWN is what the fulfillmentType getter returns whenever _fulfillmentType is null.
         */
        DELIVERY, PICKUP, UNKNOWN
    }

    /** Represents the details of a vehicle. */
    data class VehicleDetails constructor(
        val color: String = "",
        val make: String = "",
        val model: String = ""
    ) : Parcelable, Serializable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes color, make and model in that order, and the CREATOR below reads them back in the
         * same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.color)
            parcel.writeString(this.make)
            parcel.writeString(this.model)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OrderConveyance.VehicleDetails> =
                object : Parcelable.Creator<OrderConveyance.VehicleDetails> {
                    override fun createFromParcel(parcel: Parcel): OrderConveyance.VehicleDetails {
                        val color = parcel.readString()
                        val make = parcel.readString()
                        val model = parcel.readString()
                        return OrderConveyance.VehicleDetails(
                            color,
                            make,
                            model
                        )
                    }

                    override fun newArray(size: Int): Array<OrderConveyance.VehicleDetails?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderConveyance> =
            object : Parcelable.Creator<OrderConveyance> {
                // Arguments are evaluated left to right, so each flag is read just before the
                // value it guards. Reordering these arguments would misalign every later read.
                override fun createFromParcel(parcel: Parcel): OrderConveyance {
                    return OrderConveyance(
                        if (parcel.readInt() != 0)
                            parcel.readLong()
                        else
                            null,
                        parcel.readString(),
                        if (parcel.readInt() != 0)
                            OrderConveyance.FulfillmentType.valueOf(parcel.readString())
                        else
                            null,
                        if (parcel.readInt() != 0)
                            parcel.readInt() != 0
                        else
                            null,
                        if (parcel.readInt() != 0)
                            OrderConveyance.VehicleDetails.CREATOR.createFromParcel(
                                parcel
                            )
                        else
                            null,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<OrderConveyance?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
