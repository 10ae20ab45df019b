package com.meldelia.levelup.content.navigation;

import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.ui.screen.faq.view.activity.FaqActivity;

import app.common.sdk.ui.screen.Screen;

/**
 * The app's content that navigation rows lead to, each a screen.
 */
public enum ContentCategory implements Screen {

    /** Feedback and support: the FAQ, whose screens send feedback and support tickets. */
    FEEDBACK {
        // An explicit intent, so it reaches FaqActivity in this app whatever other apps declare.
        @Override
        public Intent intent(final Context context) {
            // No code names an action for the FAQ, so it is opened by its class.
            return new Intent(context, FaqActivity.class);
        }
    }
}
