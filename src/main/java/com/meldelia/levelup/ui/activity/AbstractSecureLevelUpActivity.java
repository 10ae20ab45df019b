package com.meldelia.levelup.ui.activity;

import android.view.View;

import app.client.sdk.ui.activity.BaseActivity;

/**
 * A screen that shows the user's payment details. Its content is hidden while the screen is not
 * in front, so that the recent-apps preview does not show it.
 */
public abstract class AbstractSecureLevelUpActivity extends BaseActivity {

    /**
     * Shows or hides the screen's content (by default the whole window's content).
     *
     * @param useFullScreen true while the content must not be seen.
     */
    public void setContentVisible(final boolean useFullScreen) {
        findViewById(android.R.id.content).setVisibility(useFullScreen ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows or hides the screen's loading indicator; a screen without one shows nothing. */
    public void setLoadingVisibility(final boolean visible) {
    }

    /**
     * Shows or hides the progress of the screen's requests, by its loading indicator.
     *
     * @param currentCallbacks whether the progress is that of the requests running now.
     */
    public void setProgressVisibility(final boolean visible, final boolean currentCallbacks) {
        setLoadingVisibility(visible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setContentVisible(false);
    }

    @Override
    protected void onPause() {
        setContentVisible(true);
        super.onPause();
    }
}
