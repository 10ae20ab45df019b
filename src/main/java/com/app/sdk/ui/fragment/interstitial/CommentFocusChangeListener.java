package com.app.sdk.ui.fragment.interstitial;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.activity.InterstitialActivity;

/**
 * Scrolls the interstitial screen so that the comment field is in sight when it takes the focus
 * (the keyboard covers the lower part of the screen).
 */
public final class CommentFocusChangeListener implements View.OnFocusChangeListener {

    @NonNull
    private final Fragment fragment;

    public CommentFocusChangeListener(@NonNull final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // Losing focus needs no scroll, and without the fragment's view there is nothing to
        // scroll.
        if (!hasFocus || fragment.getView() == null) {
            return;
        }
        View parent = (View) view.getParent();
        // Walks up to the nearest ScrollView. It stops with null at a parent that is not a View,
        // such as the window's root.
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        // Without a ScrollView ancestor nothing scrolls.
        if (parent != null) {
            final int[] parentLocation = new int[2];
            final int[] location = new int[2];
            parent.getLocationInWindow(parentLocation);
            view.getLocationInWindow(location);
            // The target is the field's y in the window plus the current scroll. Scrolled 200 with
            // the field at 900, it gives 1100.
            InterstitialActivity.scrollToOffset((ScrollView) parent,
                    parent.getScrollY() + location[1], parentLocation);
        }
    }
}
