package com.meldelia.levelup.core.model.hours

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

/**
 * Holds the hours for a single day. If any of the [HourRange]s end after midnight then this model
 * is still held by the same day.
 */
data class DayHours(
    /**
     * A list of hours that explain when this location is open (if any). Note that a range could
     * wrap over multiple days.
     */
    val hourRangeList: List<HourRange> = emptyList(),
    /**
     * The day that this DayHours object represents.
     */
    val day: Day = Day.SUNDAY
) : Parcelable {

    /**
     * Whether or not the location is open all day. A location is considered open all day when any
     * [HourRange] span across 12:00am - 12:00am.
     */
    val openAllDay: Boolean = hourRangeList.any { it.openAllDay() }

    /**
     * Whether or not the location is open at all. A location is closed if it has no [HourRange]s
     * today.
     */
    val closed: Boolean = hourRangeList.isEmpty()

    /**
     * @return whether or not the [Calendar]'s day of week is equal to that of this [DayHours].
     */
    private fun calendarIsOnDay(calendar: Calendar): Boolean =
        calendar.get(Calendar.DAY_OF_WEEK) == day.dayOfWeek

    /**
     * @return whether or not the [Calendar]'s day of week is the day after this [DayHours].
     */
    private fun calendarIsOnNextDay(calendar: Calendar): Boolean =
        calendar.get(Calendar.DAY_OF_WEEK) == day.next.dayOfWeek

    /**
     * @return whether or not the given date is in any of this [DayHours]'s wrapping [HourRange]s.
     */
    private fun dateInAnyWrappedRange(date: Date): Boolean =
        hourRangeList.filter(HourRange::wrapsToNextDay).any { it.dateInWrappedRange(date) }

    /**
     * Determine whether this [DayHours] contains the given date. The date is contained if it falls
     * on this [day], or on the next day within a range that wraps past midnight.
     *
     * @return true if this DayHours contains the given date, false otherwise.
     */
    fun contains(date: Date): Boolean {
        // Uses the default time zone, so the weekday is judged in local time.
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        return when {
            calendarIsOnDay(calendar) -> true
            // A date on the following weekday still belongs to this day when it falls before the
            // close of a range that wraps past midnight, e.g. Friday 22:00-02:00 contains Saturday
            // 01:30.
            calendarIsOnNextDay(calendar) -> dateInAnyWrappedRange(date)
            else -> false
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so createFromParcel knows how many HourRange records to read
        // before the day name.
        parcel.writeInt(hourRangeList.size)
        hourRangeList.forEach { it.writeToParcel(parcel, 0) }
        // The day is stored by enum name; renaming a Day constant breaks reading parcels written
        // earlier.
        parcel.writeString(day.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DayHours> = object : Parcelable.Creator<DayHours> {
            override fun createFromParcel(source: Parcel): DayHours {
                val numberOfHours = source.readInt()
                val hoursList = mutableListOf<HourRange>()
                for (i in 0 until numberOfHours) {
                    hoursList.add(HourRange.CREATOR.createFromParcel(source))
                }

                // valueOf throws if the name matches no Day constant, and the assertion throws on
                // a null string.
                val day = Day.valueOf(source.readString()!!)

                return DayHours(
                    day = day,
                    hourRangeList = hoursList
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DayHours>(size)
        }
    }
}
