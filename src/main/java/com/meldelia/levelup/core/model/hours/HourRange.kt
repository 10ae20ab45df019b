package com.meldelia.levelup.core.model.hours

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the hours that an entity is open within a single day. A range whose [closesAt] time falls
 * on the following day is signaled by [wrapsToNextDay].
 */
data class HourRange(
    val opensAt: TimeOfDay = TimeOfDay(),
    val closesAt: TimeOfDay = TimeOfDay(),
    @get:JvmName("wrapsToNextDay")
    val wrapsToNextDay: Boolean = false
) : Parcelable {

    /**
     * If [wrapsToNextDay] is true, return [closesAt] in milliseconds plus one day.
     */
    private val wrappedCloseTimeInMills =
        if (wrapsToNextDay) closesAt.toMillis() + DAY_IN_MILLIS else closesAt.toMillis()

    /**
     * Whether or not this hour range closes exactly at midnight.
     */
    fun closesAtMidnight() = closesAt.isMidnight

    /**
     * Whether this [HourRange] closes right before midnight.
     */
    fun closesRightBeforeMidnight() = closesAt.isRightBeforeMidnight

    /**
     * Checks whether or not the given [date] is within the [closesAt] time of a range that
     * [wrapsToNextDay].
     *
     * @return true if the date's time is at or after the start of the day and at or before the
     *               range's close at time.
     */
    fun dateInWrappedRange(date: Date): Boolean {
        val dateTime = TimeOfDay.fromDate(date)
        // Checks only the close bound; the caller must already know the date is on the day after
        // the range opened.
        return dateTime >= START_OF_DAY && dateTime <= closesAt
    }

    /**
     * @return true if this [HourRange] opens and closes at midnight.
     */
    fun openAllDay() = closesAtMidnight() && opensAtMidnight()

    /**
     * @return true if this [HourRange] opens exactly at midnight.
     */
    fun opensAtMidnight() = opensAt.isMidnight

    /**
     * @return true if this [HourRange] spans more than one day.
     */
    fun shouldSplit(): Boolean = wrappedCloseTimeInMills - opensAt.toMillis() > DAY_IN_MILLIS

    /**
     * Takes this date and creates a [SplitHourRange] that describes what time this hour range
     * is open on each day.
     */
    fun splitRangeAcrossDays(): SplitHourRange {
        // Both halves meet at midnight: the first day runs opensAt to that time flagged
        // as wrapping, the second from it to closesAt.
        val firstDayMidnightTime = TimeOfDay.open()
        return SplitHourRange(
            rangeForFirstDay = HourRange(opensAt, firstDayMidnightTime, true),
            rangeForSecondDay = HourRange(firstDayMidnightTime, closesAt)
        )
    }

    /**
     * Re-hours this range to wrap to another range on the next day.
     */
    fun wrapToRangeOnNextDay(nextDayRange: HourRange): HourRange =
        HourRange(opensAt, nextDayRange.closesAt, true)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        opensAt.writeToParcel(parcel, 0)
        closesAt.writeToParcel(parcel, 0)
        // The flag is stored as 1 or 0 because Parcel has no boolean writer here; any non-zero
        // value reads back as true.
        parcel.writeInt(if (wrapsToNextDay) 1 else 0)
    }

    companion object {

        private const val OPENS_AT_KEY = "opens_at"
        private const val CLOSES_AT_KEY = "closes_at"
        private val DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
        private val START_OF_DAY = TimeOfDay.open()

        @JvmField
        val CREATOR: Parcelable.Creator<HourRange> = object : Parcelable.Creator<HourRange> {
            override fun createFromParcel(source: Parcel): HourRange {
                // Field order must match writeToParcel: opensAt, closesAt, then the wrap flag.
                val opensAt = TimeOfDay.CREATOR.createFromParcel(source)
                val closesAt = TimeOfDay.CREATOR.createFromParcel(source)
                val wrapsToNextDay = source.readInt() != 0

                return HourRange(
                    opensAt = opensAt,
                    closesAt = closesAt,
                    wrapsToNextDay = wrapsToNextDay
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<HourRange>(size)
        }
    }
}
