/*
 * Inflates the interstitial layout and wraps its ScrollView root in a binding. Callers go through
 * inflate, which inflates the layout, optionally adds it to a parent, checks that the button and
 * content views exist, and only then builds the binding. getRoot returns that same ScrollView.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityInterstitialBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    public LevelupActivityInterstitialBinding(@NonNull ScrollView rootView,
            @NonNull Button button1, @NonNull LinearLayout levelupActivityContent,
            @NonNull ScrollView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a non-null parent only supplies layout params;
        // attaching is done by hand just below.
        View rootView = inflater.inflate(Layout.levelup_activity_interstitial, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(rootView);
        }
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A failed lookup breaks out of this block and skips the return, so id still holds the id
        // that was not found.
        missingId: {
            id = android.R.id.button1;
            Button button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = Id.levelup_activity_content;
            LinearLayout levelupActivityContent = rootView.findViewById(id);
            if (levelupActivityContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            ScrollView root = (ScrollView) rootView;

            return new LevelupActivityInterstitialBinding((ScrollView) rootView, button1,
                    levelupActivityContent, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
