/*
 * Sets up the screen shown to a logged-out user, with its own layout and title.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;

/**
 * Landing screen shown while the user is logged out.
 */
public class LoggedOutLandingActivity extends BaseActivity {

    /**
     * Key for the onboarding tutorial.
     */
    public static final String ONBOARDING_TUTORIAL_KEY =
            LoggedOutLandingActivity.class.getName() + ".onboarding_tutorial";

    /**
     * Whatever the caller passes, the base lock check runs with both flags false, the same
     * override LockActivity uses.
     */
    @Override
    public void checkLock(final boolean isOnForeground, final boolean tookQuickAction) {
        super.checkLock(false, false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_logged_out_landing);
        setTitle(Strings.levelup_title_logged_out_landing);
    }

}
