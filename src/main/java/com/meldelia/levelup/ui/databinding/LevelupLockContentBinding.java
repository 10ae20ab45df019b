/*
 * Inflates the lock content layout directly into a required parent, so the parent itself becomes
 * the binding root. It then checks that a LinearLayout with the fragment content ID is present.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLockContentBinding implements ViewBinding {
    public final View root;

    public LevelupLockContentBinding(View view, LinearLayout linearLayout) {
        this.root = view;
    }

    public static LevelupLockContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String str = "parent";
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout to viewGroup, which is why there is no
            // attach flag and why viewGroup must be non-null.
            layoutInflater.inflate(Layout.levelup_lock_content, viewGroup);
            LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(Id.levelup_fragment_content);
            if (linearLayout != null) {
                return new LevelupLockContentBinding(viewGroup, linearLayout);
            }
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(Id.levelup_fragment_content));
        }
        // A null parent fails here, before any inflation, with the message parent.
        throw new NullPointerException(str);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
