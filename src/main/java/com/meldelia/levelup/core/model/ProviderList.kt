/*
 * Flattens a provider list entry into an Android Parcel and rebuilds it. writeToParcel writes four
 * strings and a flag, and createFromParcel reads them back in the same order, so both methods must
 * change together.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Information about the multiple lists that could come from a Provider.
 */
data class ProviderList(val acquisitionId: String,
                        val id: String,
                        val checkboxCopy: String,
                        val termsUrl: String,
                        val defaultState: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(acquisitionId)
            writeString(id)
            writeString(checkboxCopy)
            writeString(termsUrl)
            // The flag travels as an int: true writes 1 and false writes 0, and the reader treats
            // any nonzero value as true.
            writeInt(if (defaultState) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProviderList> {
        override fun createFromParcel(parcel: Parcel) : ProviderList {
            // Values are read by position (acquisitionId, id, checkboxCopy, termsUrl, then
            // defaultState), matching the write order.
            return ProviderList(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProviderList?> {
            return arrayOfNulls(size)
        }
    }
}
