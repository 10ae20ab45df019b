package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a purchase request to buy a reward.
 */
data class RewardPurchase(

    /**
     * The ID of the Reward we'll buy with this purchase.
     */
    val purchasableRewardId: Long = 0,

    private val enableTransferUrl: Boolean = false

) : Parcelable {

    /**
     * **[OPTIONAL]**
     *
     * Whether a transfer URL is requested for this purchase.
     */
    fun enableTransferUrl(): Boolean {
        return this.enableTransferUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ID is written first and the flag second, matching the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(purchasableRewardId)
        // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeInt(if (enableTransferUrl) 1 else 0)
    }

    /**
     * Used to regenerate the object, `Creator` is a **required**
     * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
     * in your Parcelable
     */
    internal class Creator : Parcelable.Creator<RewardPurchase> {
        override fun newArray(size: Int): Array<RewardPurchase?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): RewardPurchase {
            return RewardPurchase(
                    source.readLong(),
                    source.readInt() != 0
            )
        }
    }

    companion object {

        /**
         * Used to regenerate the object, `Creator` is a **required**
         * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
         * in your Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RewardPurchase> = Creator()
    }

}
