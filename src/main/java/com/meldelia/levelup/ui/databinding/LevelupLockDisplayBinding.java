/*
 * Inflates the lock display layout straight into a required parent, which becomes the root. It
 * then requires the lock indicators LinearLayout and a TextView with android.R.id.text1. A null
 * parent throws a NullPointerException with the message parent before any inflation.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLockDisplayBinding implements ViewBinding {
    public final View root;

    public LevelupLockDisplayBinding(View view, LinearLayout linearLayout, TextView textView) {
        this.root = view;
    }

    public static LevelupLockDisplayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String str = "parent";
        // i defaults to text1 because that is the failing ID when the indicators are found but the
        // text view is not. The else below replaces it when the indicators themselves are missing.
        int i = android.R.id.text1;
        if (viewGroup != null) {
            layoutInflater.inflate(Layout.levelup_lock_display, viewGroup);
            LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(Id.levelup_lock_indicators);
            if (linearLayout != null) {
                TextView textView = (TextView) viewGroup.findViewById(android.R.id.text1);
                if (textView != null) {
                    return new LevelupLockDisplayBinding(viewGroup, linearLayout, textView);
                }
            } else {
                i = Id.levelup_lock_indicators;
            }
            // Both failure paths meet here; the message takes the resource name from the parent's
            // resources.
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(i));
        }
        throw new NullPointerException(str);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
