package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents informational data about a [Reward].
 */
data class RewardInfo(

    val email: String = "",

    val message: String? = null,

    val name: String? = null,

    val transferUrl: String? = null,

    val type: Type? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order because createFromParcel reads them back
     * positionally; reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(message)
        dest.writeString(name)
        dest.writeString(transferUrl)
        // A 1/0 marker precedes the type so a null type can be told apart on read;
        // createFromParcel must consume exactly this layout, in this order.
        if (type != null) {
            dest.writeInt(1)
            // The enum is stored by name, so renaming GIFTCARD or REWARD makes Type.valueOf throw
            // when reading older parcels.
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * A [RewardInfo]'s type can be GIFTCARD or REWARD.
     */
    enum class Type {
        GIFTCARD,
        REWARD
    }

    /**
     * Used to regenerate the object, `Creator` is a **required**
     * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
     * in your Parcelable
     */
    internal class Creator : Parcelable.Creator<RewardInfo> {
        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): RewardInfo {
            return RewardInfo(
                    source.readString().orEmpty(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) Type.valueOf(source.readString()!!) else null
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
        val CREATOR: Parcelable.Creator<RewardInfo> = Creator()
    }
}
