package com.meldelia.levelup.core.model

/**
 * Holds information about a places prediction.
 */
data class PlacesPrediction (val placeId: String = "", val text: CharSequence = "")
