package com.meldelia.levelup.ui.activity;

import app.client.sdk.ui.activity.BaseActivity;

/**
 * A screen that shows the user's payment details. Its content is hidden while the screen is not
 * in front, so that the recent-apps preview does not show it.
 */
public abstract class AbstractSecureLevelUpActivity extends BaseActivity {

    /**
     * Shows or hides the screen's content.
     *
     * @param useFullScreen true while the content must not be seen.
     */
    public abstract void setContentVisible(boolean useFullScreen);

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
