/*
 * Holds the URL that a transferred reward is claimed by, and parcels it as one nullable string,
 * which the companion reads back as the only field.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of transferring a reward: the URL the recipient claims it by.
 */
data class TransferredReward
constructor(

    val transferUrl: String? = null
) : Parcelable {

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to rebuild it from a parcel.
    @Suppress("ConvertObjectToDataObject")
    companion object CREATOR : Parcelable.Creator<TransferredReward> {
        override fun createFromParcel(source: Parcel) = TransferredReward(source.readString())

        override fun newArray(size: Int): Array<TransferredReward?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(transferUrl)
    }
}
