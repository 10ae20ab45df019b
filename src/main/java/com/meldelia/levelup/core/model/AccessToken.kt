/*
 * Holds an access token string with optional merchant and user ids, and writes it to and rebuilds
 * it from an Android Parcel. writeToParcel writes the token, then for each id a 0/1 presence flag
 * followed by the long when present. CREATOR reads the same fields back in the same order, so the
 * two must change together.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.shared.core.net.json.annotation.ResourceKey

@ResourceKey
data class AccessToken(
        @SerializedName("token")
        val accessToken: String = "",
        val merchantId: Long? = null,
        val userId: Long? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)

        // A nullable Long has no direct parcel form, so the flag lets the reader tell null from a
        // value; e.g. merchantId=5, userId=null writes 1, 5, 0 after the token.
        if (merchantId != null) {
            dest.writeInt(1)
            dest.writeLong(merchantId)
        } else {
            dest.writeInt(0)
        }

        if (userId != null) {
            dest.writeInt(1)
            dest.writeLong(userId)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessToken> {
            override fun createFromParcel(source: Parcel): AccessToken {
                return AccessToken(
                        source.readString(),
                        if (source.readInt() != 0) {
                            source.readLong()
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            source.readLong()
                        } else {
                            null
                        })
            }

            override fun newArray(size: Int): Array<AccessToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
