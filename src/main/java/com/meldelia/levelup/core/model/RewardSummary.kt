package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Summary stats about a list of [Reward]s.
 */
data class RewardSummary(

    /**
     * The sum of the credit values of [Reward]s associated with this
     * [RewardSummary].
     */
    val creditAmount: MonetaryValue = MonetaryValue(),

    /**
     * The number of [Reward]s associated with this [RewardSummary].
     */
    val rewardCount: Int = 0,

    /**
     * The number of [Reward]s which can be redeemed for credit.
     */
    val usableAsCreditRewardCount: Int = 0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // MonetaryValue writes its own fields inline here, so createFromParcel must read it
        // through MonetaryValue.CREATOR before the two counts.
        creditAmount.writeToParcel(dest, 0)
        dest.writeInt(rewardCount)
        dest.writeInt(usableAsCreditRewardCount)
    }

    /**
     * Used to regenerate the object, `Creator` is a **required**
     * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
     * in your Parcelable
     */
    internal class Creator : Parcelable.Creator<RewardSummary> {
        override fun newArray(size: Int): Array<RewardSummary?> {
            return arrayOfNulls(size)
        }

        /**
         * Read order mirrors writeToParcel: the monetary amount, then rewardCount, then
         * usableAsCreditRewardCount; swapping the two Int reads would silently exchange the
         * counts.
         */
        override fun createFromParcel(source: Parcel): RewardSummary {
            return RewardSummary(
                    MonetaryValue.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt()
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
        val CREATOR: Parcelable.Creator<RewardSummary> = Creator()
    }

}
