package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines a request to transfer a reward to another party.
 */
data class RewardTransfer(

    /**
     * **[REQUIRED]**
     *
     * The ID of the reward to transfer.
     */
    val rewardId: String = "",

    /**
     * Email address of the recipient.
     */
    val recipientEmail: String? = null,

    /**
     * [OPTIONAL]
     */
    val recipientMessage: String? = null,

    /**
     * [OPTIONAL]
     */
    val recipientName: String? = null,

    private val enableTransferUrl: Boolean = false

) : Parcelable {

    /**
     * **[OPTIONAL]**
     *
     * Whether a transfer URL is requested for this transfer.
     */
    fun enableTransferUrl(): Boolean {
        return this.enableTransferUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings and the flag are written in constructor order because createFromParcel
     * reads them positionally; adding a field means changing both sides at the same place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rewardId)
        dest.writeString(recipientEmail)
        dest.writeString(recipientMessage)
        dest.writeString(recipientName)
        // The flag goes last as 1 or 0; on read any nonzero value becomes true.
        dest.writeInt(if (enableTransferUrl) 1 else 0)
    }

    /**
     * Used to regenerate the object, `Creator` is a **required**
     * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
     * in your Parcelable
     */
    internal class Creator : Parcelable.Creator<RewardTransfer> {
        override fun newArray(size: Int): Array<RewardTransfer?> {
            return arrayOfNulls(size)
        }

        /**
         * Arguments are read in the order writeToParcel wrote them, so rewardId comes first and
         * the transfer flag last.
         */
        override fun createFromParcel(source: Parcel): RewardTransfer {
            return RewardTransfer(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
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
        val CREATOR: Parcelable.Creator<RewardTransfer> = Creator()
    }
}
