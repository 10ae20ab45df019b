/*
 * Holds a user's progress toward the next reward in one campaign and makes it Parcelable.
 * writeToParcel writes the six fields in declaration order, and the Creator reads them back in
 * that same order.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

data class UserState(
        val campaignId: Long = 0L,
        val currentCyclePercentComplete: Double = 0.0,
        val currentCycleVisitNumber: Int = 0,
        val numQualifiedVisits : Int = 0,
        val numVisitsFromNextReward: Int = 0,
        val visitNumberOfNextReward: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(campaignId)
        dest.writeDouble(currentCyclePercentComplete)
        dest.writeInt(currentCycleVisitNumber)
        dest.writeInt(numQualifiedVisits)
        dest.writeInt(numVisitsFromNextReward)
        dest.writeInt(visitNumberOfNextReward)
    }

    class Creator : Parcelable.Creator<UserState> {
        /**
         * Named arguments are still evaluated in source order, so the order of these reads, not
         * their names, must mirror writeToParcel; swapping two readInt lines would silently swap
         * their values.
         */
        override fun createFromParcel(source: Parcel) = UserState(
                campaignId                  = source.readLong(),
                currentCyclePercentComplete = source.readDouble(),
                currentCycleVisitNumber     = source.readInt(),
                numQualifiedVisits          = source.readInt(),
                numVisitsFromNextReward     = source.readInt(),
                visitNumberOfNextReward     = source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserState> = Creator()
    }
}
