package sdk.android.core.tracking.events

import app.sdk.base.analytics.Analytics

/** Records what a screen's user does ({@link Analytics}). */
class AnalyticsTracker {
    fun track(category: String, action: String) = Analytics.logEvent(category, action)
}
