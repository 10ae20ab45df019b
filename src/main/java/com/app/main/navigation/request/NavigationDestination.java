package com.app.main.navigation.request;

import android.content.Context;
import android.content.Intent;

import app.common.sdk.ui.screen.Screen;
import com.app.main.api.model.auth.entry.AuthEntry;

/**
 * Screens that the SDK's screens send the user to by name.
 */
public enum NavigationDestination implements Screen {
    /** The log in, for a screen that found no session. */
    LOGIN {
        @Override
        public Intent intent(final Context context) {
            // Delegates to AuthEntry.SIGN_IN, so both ways to log in open the same screen.
            return AuthEntry.SIGN_IN.intent(context);
        }
    }
}
