package com.bumptech.glide;

import android.view.View;

/**
 * Stand-in for the image loading library (not served by the Maven registry): only the members
 * the app calls. {@link #with(View)} gives a {@link RequestManager} that loads an image URL off
 * the main thread and shows it in an image view.
 */
public final class Glide {

    private Glide() {
    }

    /** The request manager for loads shown in views of the given view's screen. */
    public static RequestManager with(final View view) {
        return new RequestManager(view);
    }
}
