/*
 * Holds an app registration's name, optional description and a flag that Gson fills from the JSON
 * key "facebook", and copies them to and from an Android Parcel; writeToParcel and
 * CREATOR.createFromParcel must use the same order: appName, description, then the flag.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A registration with a name.
 */
data class Registration
constructor(

    val appName: String = "",
    val description: String? = null,

    @SerializedName("facebook")
    val isFacebook: Boolean = false
) : Parcelable {

    @Suppress("ConvertObjectToDataObject")
    companion object CREATOR : Parcelable.Creator<Registration> {
        override fun createFromParcel(source: Parcel) = Registration(
            source.readString()!!,
            source.readString(),
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<Registration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appName)
        writeString(description)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isFacebook) 1 else 0)
    }
}
