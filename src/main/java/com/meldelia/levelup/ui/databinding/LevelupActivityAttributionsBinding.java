/*
 * Inflates levelup_activity_attributions and requires a WebView with the levelup_activity_content
 * id under its RelativeLayout root before returning a binding. If that WebView is missing, a
 * NullPointerException naming the id is thrown.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_attributions.xml}
 */
public final class LevelupActivityAttributionsBinding implements ViewBinding {
    public final RelativeLayout root;

    public LevelupActivityAttributionsBinding(final RelativeLayout root,
            final WebView levelupActivityContent) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityAttributionsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; the one-argument overload avoids
     * this by passing false.
     */
    public static LevelupActivityAttributionsBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_attributions, parent, false);
        // Attaching happens before the WebView check, so a failed check leaves the root already
        // inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = Id.levelup_activity_content;
            final WebView levelupActivityContent = root.findViewById(id);
            if (levelupActivityContent == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which throws ClassCastException if the layout
            // root is a different type.
            return new LevelupActivityAttributionsBinding((RelativeLayout) root,
                    levelupActivityContent);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
