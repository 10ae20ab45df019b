package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * A link from a location to a web page, such as its menu or a social profile. Its type names the
 * icon shown next to it ("web_link_types/{id}/image").
 */
@ResourceKey(key = "web_link")
data class WebLink(
        /** The text shown for the link. */
        val title: String = "",
        /** The identifier of the link's type. */
        val webLinkTypeId: Long = 0,
        /** The address the link opens. */
        val webUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here (title, type id, URL) must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(webLinkTypeId)
        dest.writeString(webUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebLink> = object : Parcelable.Creator<WebLink> {
            // Reads in the order they were written; the !! expects the non-null title the
            // constructor requires.
            override fun createFromParcel(source: Parcel): WebLink =
                    WebLink(source.readString()!!, source.readLong(), source.readString())

            override fun newArray(size: Int): Array<WebLink?> = arrayOfNulls(size)
        }
    }
}
