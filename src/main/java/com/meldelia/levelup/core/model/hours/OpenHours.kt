package com.meldelia.levelup.core.model.hours

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.LinkedHashMap

data class OpenHours(
    private val scheduleByDay: Map<String, DayHours> = emptyMap()
) : Parcelable {

    /**
     * Retrieves the hours for the given day.
     */
    fun getHoursForDay(day: Day): DayHours = scheduleByDay[day.key] ?: DayHours(day = day)

    /**
     * Returns a schedule that represents the HourRanges for each day of the week. If there are no
     * hour ranges for a given day, the day object that is returned will have an empty hour range
     * list.
     */
    fun getHoursForWeek() = Day.week().map { getHoursForDay(it) }

    /**
     * Determine which [Day]'s hours contain the given date.
     *
     * @return the previous day if its hours contain the given date, otherwise the date's own day.
     */
    fun dayOfHoursWhichContainDate(date: Date): Day {
        // The previous day is checked first because its wrapping range can cover early hours of
        // this date; e.g. Saturday 01:00 within Friday 22:00-02:00 returns Friday.
        val candidateDay = Day.fromDate(date)
        val previousDayHours = candidateDay.previous
        val potentialPreviousDayHours = getHoursForDay(previousDayHours)

        return when (potentialPreviousDayHours.contains(date)) {
            true -> previousDayHours
            else -> candidateDay
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Entries are written as count followed by key/value pairs; createFromParcel reads them in
        // the same sequence and keeps insertion order via LinkedHashMap.
        parcel.writeInt(scheduleByDay.size)
        for ((key, value) in scheduleByDay) {
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenHours> = object : Parcelable.Creator<OpenHours> {
            override fun createFromParcel(source: Parcel): OpenHours {
                val size = source.readInt()
                // Keys are read as nullable strings; the cast below does not check them, so a null
                // key written elsewhere would pass through into the map.
                val schedule = LinkedHashMap<String?, DayHours>(size)
                for (i in 0 until size) {
                    val key = source.readString()
                    val value = DayHours.CREATOR.createFromParcel(source)
                    schedule[key] = value
                }

                @Suppress("UNCHECKED_CAST")
                return OpenHours(schedule as Map<String, DayHours>)
            }

            override fun newArray(size: Int) = arrayOfNulls<OpenHours>(size)
        }
    }
}
