package com.meldelia.levelup.core.model.hours

/**
 * [HourRange]s that may need to be split into two [DayHours] objects (one for [rangeForFirstDay]
 * and one for [rangeForSecondDay]).
 */
data class SplitHourRange(
    val rangeForFirstDay: HourRange = HourRange(),
    val rangeForSecondDay: HourRange = HourRange()
)
