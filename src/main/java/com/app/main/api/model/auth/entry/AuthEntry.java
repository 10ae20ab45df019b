package com.app.main.api.model.auth.entry;

import android.content.Context;
import android.content.Intent;

import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * Where a user without a session enters the app to get one.
 */
public enum AuthEntry implements Screen {
    /** Signing in: the logged-out landing, which offers log in and sign up. */
    SIGN_IN;

    @Override
    public Intent intent(final Context context) {
        // Sign in has no screen of its own: it uses the logged-out set's intent.
        return ScreenSets.LOGGED_OUT.intent(context);
    }
}
