package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A credit card saved on the user's account. Only its first and last digits are known to the
 * app.
 */
@ResourceKey(key = "credit_card")
data class CreditCard(
        /** The unique identifier of the card. */
        val id: Long = 0,
        /** The bank identification number, the card number's first digits. */
        val bin: String? = null,
        /** A display description, as in "Visa ending in 1234". */
        val description: String? = null,
        val expirationMonth: Int = 0,
        val expirationYear: Int = 0,
        /** The card's network, as in "Visa". */
        val type: String? = null,
        /** The card number's last four digits. */
        @SerializedName("last_4")
        val last4: String = "",
        /** Whether this is the card that payments are charged to. */
        @SerializedName("promoted")
        val isPromoted: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in the order CREATOR reads the fields back.
        dest.writeLong(id)
        // writeString and readString carry null, so a null bin, description or type survives the
        // round trip.
        dest.writeString(bin)
        dest.writeString(description)
        dest.writeInt(expirationMonth)
        dest.writeInt(expirationYear)
        dest.writeString(type)
        dest.writeString(last4)
        // The boolean goes as 1 or 0, and the reader takes any nonzero int as true.
        dest.writeInt(if (isPromoted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = object : Parcelable.Creator<CreditCard> {
            override fun createFromParcel(source: Parcel): CreditCard {
                // Reads follow the write order one to one. last4 is never null when written here,
                // so its !! fails only on a parcel that writeToParcel did not write.
                return CreditCard(
                        id = source.readLong(),
                        bin = source.readString(),
                        description = source.readString(),
                        expirationMonth = source.readInt(),
                        expirationYear = source.readInt(),
                        type = source.readString(),
                        last4 = source.readString()!!,
                        isPromoted = source.readInt() != 0
                )
            }

            // An array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<CreditCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
