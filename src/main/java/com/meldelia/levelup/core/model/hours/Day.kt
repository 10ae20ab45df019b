package com.meldelia.levelup.core.model.hours

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A day of the week, in [Calendar] order (Sunday first), as the open hours of a location are
 * kept by day.
 *
 * @property dayOfWeek the matching [Calendar.DAY_OF_WEEK] value.
 */
enum class Day(val dayOfWeek: Int) {
    /**
     * Keep the order Sunday to Saturday: next, previous and week() go by ordinal, and previous
     * adds size first so Sunday gives (0 + 7 - 1) % 7 = 6, Saturday.
     */
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    /**
     * The key of this day in the API's open hours, as in "monday".
     */
    val key: String
        get() = name.lowercase(Locale.US)

    /**
     * The day after this one; Saturday is followed by Sunday.
     */
    val next: Day
        get() = values()[(ordinal + 1) % values().size]

    /**
     * The day before this one; Sunday is preceded by Saturday.
     */
    val previous: Day
        get() = values()[(ordinal + values().size - 1) % values().size]

    /**
     * The day's name in the default locale, as in "Monday", for display.
     */
    override fun toString(): String = DateFormatSymbols.getInstance().weekdays[dayOfWeek]

    companion object {

        /**
         * The seven days of a week, Sunday first.
         */
        @JvmStatic
        fun week(): List<Day> = values().toList()

        /**
         * The day of the week the given date falls on, in the default time zone.
         */
        @JvmStatic
        fun fromDate(date: Date): Day {
            // Uses the default time zone, so the same instant can fall on another day elsewhere.
            val dayOfWeek = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK)
            // first cannot fail: every DAY_OF_WEEK value has an entry.
            return values().first { it.dayOfWeek == dayOfWeek }
        }
    }
}
