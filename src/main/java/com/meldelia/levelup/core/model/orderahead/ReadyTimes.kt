package com.meldelia.levelup.core.model.orderahead

import java.util.Date

/**
 * The list of possible times for the user to choose from.
 */
data class ReadyTimes constructor(
    val readyTimes: List<Date> = emptyList()
)
