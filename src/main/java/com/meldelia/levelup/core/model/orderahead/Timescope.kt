package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable

/**
 * A window of time in which a menu entry (category group, category, item, option group or
 * option) is offered, as in weekdays from 06:00:00 to 10:30:00 for breakfast.
 */
data class Timescope(
    /**
     * The days of the week the window applies to, by the API's day keys, as in "monday".
     */
    val days: List<String> = emptyList(),
    /**
     * When the window opens each of those days, as HH:mm:ss in the location's time zone.
     */
    val startsAt: String? = null,
    /**
     * When the window closes each of those days, as HH:mm:ss in the location's time zone.
     */
    val endsAt: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in the order CREATOR reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(days)
        // startsAt and endsAt may be null; writeString carries null through the parcel.
        parcel.writeString(startsAt)
        parcel.writeString(endsAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timescope> = object : Parcelable.Creator<Timescope> {
            // A list that reads back as null becomes empty, so days is never null.
            override fun createFromParcel(source: Parcel): Timescope = Timescope(
                source.createStringArrayList() ?: emptyList(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Timescope?> = arrayOfNulls(size)
        }
    }
}
