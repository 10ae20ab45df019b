package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

import app.shared.core.net.json.annotation.ResourceKey

/**
 * A payment token for use during the payment process.
 */
@ResourceKey(key = "payment_token")
public data class PaymentToken constructor(
    /**
     * This `PaymentToken's` data.
     *
     * @return A string containing the data represented by `this PaymentToken`.
     */
    val data: String = "",
    /**
     * The unique identifier of this `PaymentToken`.
     *
     * @return A long representing the unique identifier.
     */
    val id: Long = 0L,
    /**
     * The action associated with this `PaymentToken`.
     */
    val action: String? = null,
    /**
     * The default message associated with this `PaymentToken`.
     *
     * @return The message.
     */
    val message: String? = null,
    /**
     * A flag indicating whether a payment source is currently available or not.
     *
     * @return `true` if a payment source is available, `false` otherwise.
     */
    val paymentSourceAvailable: Boolean = false,
    /**
     * Indicate whether or not two touch is required in the store.
     */
    val forceTwoTouchInStore: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the order of the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        dest.writeLong(id)
        // action and message are nullable. writeString records null, so readString can return it.
        dest.writeString(action)
        dest.writeString(message)
        // Booleans are stored as ints, 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (paymentSourceAvailable) 1 else 0)
        dest.writeInt(if (forceTwoTouchInStore) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToken> = object : Parcelable.Creator<PaymentToken> {

            /**
             * Construct a `PaymentToken` from a `Parcel`.
             *
             * @param in The `Parcel` to extract the `PaymentToken` from.
             * @return A new `PaymentToken`.
             */
            override fun createFromParcel(`in`: Parcel): PaymentToken {
                // Kotlin evaluates named arguments in the order they are written. Each read
                // therefore happens in source order, matching the write order, and reordering
                // these arguments would change which value each field gets.
                return PaymentToken(data = `in`.readString() ?: "",
                        id = `in`.readLong(),
                        action = `in`.readString(),
                        message = `in`.readString(),
                        paymentSourceAvailable = `in`.readInt() != 0,
                        forceTwoTouchInStore = `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PaymentToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
