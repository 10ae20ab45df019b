package com.meldelia.levelup.core.model

import android.os.Parcelable
import android.util.Patterns
import kotlinx.android.parcel.Parcelize

/** Represents a frequently asked question and an answer or destination. */
@Parcelize
data class SupportFaq(
    val question: String = "",
    val destination: String = ""
) : Parcelable {

    /** The type of the [destination]. */
    val destinationType: DestinationType
        get() {
            // Order matters: a destination matching both patterns counts as a URL, and any
            // unmatched value, including an empty string, falls back to LEVELUP.
            return when {
                Patterns.WEB_URL.matcher(destination).matches() -> {
                    DestinationType.URL
                }
                Patterns.EMAIL_ADDRESS.matcher(destination).matches() -> {
                    DestinationType.EMAIL
                }
                // Exact, case-sensitive match against MISSED_POINTS.
                destination == MISSED_POINTS -> {
                    DestinationType.MISSED_POINTS
                }
                else -> {
                    DestinationType.LEVELUP
                }
            }
        }

    /**
     * Recomputed on every access, since destinationType has no backing field.
     */
    enum class DestinationType {
        LEVELUP,
        URL,
        EMAIL, // Email address.
        MISSED_POINTS
    }

    companion object {

        /** The destination value of the missed points FAQ. */
        const val MISSED_POINTS = "missed_points"
    }
}
