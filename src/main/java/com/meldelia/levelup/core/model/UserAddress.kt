/*
 * Holds one user's postal address, with coordinates and optional delivery details, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel flattens every field in
 * a fixed order. The nested Creator, reached through the static CREATOR field, rebuilds an
 * instance by reading the same fields back in that same order.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

import app.shared.core.net.json.annotation.ResourceKey

@ResourceKey
data class UserAddress(
        val addressType: AddressType = AddressType.OTHER,
        val extendedAddress: String? = null,
        val id: Long = 0,
        val latitude: Double = 0.0,
        val locality: String = "",
        val longitude: Double = 0.0,
        val nickname: String? = null,
        val businessInformation: String? = null,
        val deliveryInstructions: String? = null,
        val postalCode: String = "",
        val region: String = "",
        val streetAddress: String = ""
) : Parcelable {

    /**
     * Parcelled by constant name, so renaming a constant breaks reading data written under the old
     * name.
     */
    enum class AddressType {
        /** The address is the billing address. */
        BILLING,

        /** The address is a delivery address. */
        DELIVERY,

        /** The address is a home address. */
        HOME,

        /** The address is some other type of address. */
        OTHER,

        /** The address is a payment address. */
        PAYMENT,

        /** The address is a shipping address. */
        SHIPPING,

        /** The address is a work address. */
        WORK
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the positional reads in createFromParcel exactly; nullable
     * fields go through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressType.name)
        dest.writeString(extendedAddress)
        dest.writeLong(id)
        dest.writeDouble(latitude)
        dest.writeString(locality)
        dest.writeDouble(longitude)
        dest.writeString(nickname)
        dest.writeString(businessInformation)
        dest.writeString(deliveryInstructions)
        dest.writeString(postalCode)
        dest.writeString(region)
        dest.writeString(streetAddress)
    }

    class Creator : Parcelable.Creator<UserAddress> {
        /**
         * Arguments are positional and evaluated top to bottom, so each read fills the constructor
         * parameter at the same position; valueOf throws IllegalArgumentException if the stored
         * name matches no AddressType constant.
         */
        override fun createFromParcel(source: Parcel) = UserAddress(
                AddressType.valueOf(source.readString()),
                source.readString(),
                source.readLong(),
                source.readDouble(),
                source.readString(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserAddress>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = Creator()
    }

}
