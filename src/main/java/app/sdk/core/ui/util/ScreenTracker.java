package app.sdk.core.ui.util;

import app.sdk.base.analytics.Analytics;

/**
 * Records which screens users see, through {@link Analytics}.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    /** The rewards tab of the rewards screen was shown. */
    public static void onRewardsTabShown() {
        Analytics.logEvent("Screen", "Rewards tab shown"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
