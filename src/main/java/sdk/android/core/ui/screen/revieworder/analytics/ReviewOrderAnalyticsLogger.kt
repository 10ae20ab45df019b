package sdk.android.core.ui.screen.revieworder.analytics

import android.content.Context
import sdk.android.core.tracking.events.AnalyticsTracker

/**
 * Records the review order screen's events; the screen passes the error message it opened with,
 * which is recorded at once. The unused arguments and the trailing mask stand where the screen
 * passes them.
 */
class ReviewOrderAnalyticsLogger(
    context: Context,
    unusedSource: Any?,
    private val analytics: AnalyticsTracker,
    unusedScreen: Any?,
    errorMessage: String?,
    defaultsMask: Int
) {
    init {
        analytics.track(CATEGORY, if (errorMessage == null) "viewed" else "viewed with error")
    }

    fun orderPlaced() = analytics.track(CATEGORY, "order placed")

    private companion object {
        const val CATEGORY = "review order"
    }
}
