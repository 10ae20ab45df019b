package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of purchasing a reward: the price paid for it and a URL for transferring it.
 */
data class PurchasedReward
constructor(

    val priceAmount: Long = 0L,

    val transferUrl: String = ""
) : Parcelable {

    @Suppress("ConvertObjectToDataObject")
    companion object CREATOR : Parcelable.Creator<PurchasedReward> {
        /**
         * Fields are read in the same order writeToParcel writes them; transferUrl is non-null, so
         * a null string here fails the !! check.
         */
        override fun createFromParcel(source: Parcel) = PurchasedReward(
            source.readLong(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<PurchasedReward?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // The order here is the wire format: price first, then the URL.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(priceAmount)
        writeString(transferUrl)
    }
}
