package com.meldelia.levelup.core.model.hours

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * An immutable representation of a time of the day, accurate to the second.
 *
 * A [TimeOfDay] object can represent times such as 00:00, 12:00,
 * 23:59, or [open] and [close].
 *
 * @property hours The number of hours past midnight.
 * @property minutes The number of minutes after the hour.
 * @property seconds The number of seconds after the minute.
 * @property startsAtOpen true only when this value represents "open", which cannot be derived
 * from hours, minutes, and seconds. This value is defined as the time when the venue opens.
 * @property endsAtClose true only when this value represents "close", which cannot be derived
 * from hours, minutes, and seconds. This value is defined as the time when the venue closes.
 */
data class TimeOfDay(
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Int = 0,
    private val open: Boolean = false,
    private val close: Boolean = false
) : Comparable<TimeOfDay>, Parcelable {

    /**
     * No-argument form for callers that need a parameterless constructor; yields midnight with
     * both flags false.
     */
    constructor() : this (0,0,0)

    val startsAtOpen: Boolean = open

    val endsAtClose: Boolean = close

    /**
     * Returns true if this TimeOfDay is midnight (00:00).
     */
    val isMidnight: Boolean = hours == 0
            && minutes == 0
            && seconds == 0

    /**
     * Returns true if this TimeOfDay is right before midnight (23:59).
     */
    val isRightBeforeMidnight: Boolean = hours == 23
            && minutes == 59

    /**
     * Returns a new [Date] representing this time of the day, in the given [timeZone] (or the
     * default time zone, if not specified).
     */
    @JvmOverloads
    fun toDate(timeZone: TimeZone = TimeZone.getDefault()): Date = Calendar
            .getInstance().apply {
                // Clearing first drops the current date and milliseconds, so the result falls on
                // the calendar epoch day and two calls with the same time give equal dates.
                clear()
                // The zone is set after clear() so the fields set below are read in that zone.
                this.timeZone = timeZone
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
                set(Calendar.SECOND, seconds)
            }
            .time

    /**
     * Returns the number of milliseconds into the day this [TimeOfDay] describes.
     *
     * An assumption being made with this method is that 0 is an acceptable number of milliseconds
     * to return if this [TimeOfDay] represents [open].
     */
    fun toMillis(): Long {
        // Ignores the open and close flags, so close() gives 86,340,000 (23 h + 59 min) rather
        // than a full day.
        return hours.toLong().let { TimeUnit.HOURS.toMillis(it) } +
                minutes.toLong().let { TimeUnit.MINUTES.toMillis(it) } +
                seconds.toLong().let { TimeUnit.SECONDS.toMillis(it) }
    }

    @Suppress("RedundantModalityModifier")
    final override fun compareTo(other: TimeOfDay): Int = when {
        // Ordering uses only hours, minutes and seconds, so open() compares equal to midnight even
        // though equals() tells them apart through the flags.
        hours != other.hours -> hours.compareTo(other.hours)
        minutes != other.minutes -> minutes.compareTo(other.minutes)
        else -> seconds.compareTo(other.seconds)
    }

    companion object {

        /**
         * @param[date] the date to parse into a TimeOfDay instance.
         * @param[timeZone] the timezone in which the input [date] lives, if not the default.
         * @return A [TimeOfDay] representing the input [date] in [timeZone].
         */
        @JvmStatic
        fun fromDate(
            date: Date,
            @Suppress("MemberVisibilityCanPrivate") timeZone: TimeZone = TimeZone.getDefault()
        ): TimeOfDay = Calendar.getInstance().apply { this.timeZone = timeZone }
            .run {
                // The zone must already be set when the date is assigned, or the fields would be
                // read in the default zone.
                time = date
                // Only clock fields are kept; date and milliseconds are discarded, and the result
                // never carries the open or close flag.
                TimeOfDay(
                    hours = this[Calendar.HOUR_OF_DAY],
                    minutes = this[Calendar.MINUTE],
                    seconds = this[Calendar.SECOND]
                )
            }

        /**
         * Returns a [TimeOfDay] which represents the start of the day (00:00).
         */
        @JvmStatic
        fun open() = TimeOfDay(
            hours = 0,
            minutes = 0,
            seconds = 0,
            open = true
        )

        /**
         * Returns a [TimeOfDay] which represents the end of the day (23:59).
         */
        @JvmStatic
        fun close() = TimeOfDay(
            hours = 23,
            minutes = 59,
            seconds = 0,
            close = true
        )

        /**
         * Returns a [TimeOfDay] which represents noon (12:00).
         */
        @JvmStatic
        fun noon() = TimeOfDay(
            hours = 12,
            minutes = 0,
            seconds = 0
        )

        /**
         * An object which constructs new TimeOfDay objects from Parcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOfDay> = object : Parcelable.Creator<TimeOfDay> {
            // Reads fields in exactly the order writeToParcel writes them; changing one side
            // without the other corrupts the values.
            override fun createFromParcel(source: Parcel) = TimeOfDay(
                hours = source.readInt(),
                minutes = source.readInt(),
                seconds = source.readInt(),
                open = source.readInt() != 0,
                close = source.readInt() != 0
            )

            // Entries start null and are filled by the caller.
            override fun newArray(size: Int): Array<TimeOfDay?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(hours)
        writeInt(minutes)
        writeInt(seconds)
        // Flags go as 1 or 0 because createFromParcel treats any non-zero value as true.
        writeInt(startsAtOpen.let { if (it) 1 else 0 })
        writeInt(endsAtClose.let { if (it) 1 else 0 })
    }
}
