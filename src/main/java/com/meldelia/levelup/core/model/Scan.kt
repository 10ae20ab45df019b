package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the data of a scanned code.
 */
data class Scan(

    val data: String = ""

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the single data string is written; createFromParcel reads exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
    }

    /**
     * Used to regenerate the object, `Creator` is a **required**
     * [static field](http://developer.android.com/reference/android/os/Parcelable.html)
     * in your Parcelable
     */
    internal class Creator : Parcelable.Creator<Scan> {
        override fun newArray(size: Int): Array<Scan?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Scan {
            return Scan(
                    source.readString()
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
        val CREATOR: Parcelable.Creator<Scan> = Creator()
    }
}
