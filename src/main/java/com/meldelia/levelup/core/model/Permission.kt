/*
 * Pairs a description with a keyname and parcels both as strings, in that order. createFromParcel
 * reads them back in the same order and replaces a null string with an empty one.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

data class Permission constructor(
    val description: String = "",
    val keyname: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(description)
        parcel.writeString(keyname)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = object : Parcelable.Creator<Permission> {

            override fun createFromParcel(parcel: Parcel): Permission {
                // Kotlin evaluates arguments left to right, so the first read fills description
                // and the second fills keyname.
                return Permission(parcel.readString() ?: "", parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<Permission?> {
                return arrayOfNulls(size)
            }
        }
    }
}
