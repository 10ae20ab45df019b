/*
 * Inflates the logged-out landing layout, whose root is a ScrollView, and wraps that root in a
 * binding. inflate first requires the content LinearLayout to exist; if it does not, inflate names
 * that id in a NullPointerException instead of returning.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityLoggedOutLandingBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    public LevelupActivityLoggedOutLandingBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityLoggedOutLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityLoggedOutLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(Layout.levelup_activity_logged_out_landing, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }
        int id;
        // With a single lookup, breaking out here can only mean the content layout is missing, so
        // id is always Id.levelup_activity_content at the throw.
        missingId: {
            id = Id.levelup_activity_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ScrollView.
            return new LevelupActivityLoggedOutLandingBinding((ScrollView) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
