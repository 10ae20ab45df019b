/*
 * Pairs an access token with its user and parcels them as one unit by writing each part's fields
 * back to back, token first.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

data class UserWithAccessToken(
        val accessToken: AccessToken = AccessToken(),
        val user: User = User()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the nested objects inline with no type marker, so the Creator must read them with
        // the same CREATORs in the same order; flags are passed as 0 rather than forwarded.
        accessToken.writeToParcel(dest, 0)
        user.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<UserWithAccessToken> {
        override fun createFromParcel(source: Parcel): UserWithAccessToken =
                UserWithAccessToken(accessToken = AccessToken.CREATOR.createFromParcel(source),
                        user = User.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<UserWithAccessToken?> = arrayOfNulls<UserWithAccessToken>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWithAccessToken> = Creator()
    }
}
