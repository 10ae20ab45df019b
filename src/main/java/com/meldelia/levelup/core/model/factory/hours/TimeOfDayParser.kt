package com.meldelia.levelup.core.model.factory.hours

import com.meldelia.levelup.core.model.hours.TimeOfDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses [TimeOfDay] objects using the HH:mm:ss pattern.
 */
class TimeOfDayParser {

    /**
     * The date format used to parse the time value.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /**
     * @return a [TimeOfDay]
     * @throws IllegalArgumentException if the [timeString] was not parsable.
     */
    fun parse(timeString: String): TimeOfDay {
        // SimpleDateFormat keeps mutable state between calls, so one parser instance should not be
        // shared across threads without locking.
        val date = try {
            dateFormat.parse(timeString)
        } catch (exception: ParseException) {
            // ParseException is rethrown as IllegalArgumentException so callers handle one
            // unchecked type; the message keeps the rejected input.
            throw IllegalArgumentException(
                "Failed to parse hour string: $timeString")
        }

        return TimeOfDay.fromDate(date)
    }
}
