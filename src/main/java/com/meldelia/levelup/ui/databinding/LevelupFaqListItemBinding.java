/*
 * Inflates the FAQ list-item layout, a LinearLayout root that must contain a TextView with id
 * text1. Inflation throws if that TextView is absent. The binding exposes only the root, so
 * callers reach the text view through the root rather than a field.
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

public final class LevelupFaqListItemBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * text1 is checked during inflation but not stored; only the root is kept.
     */
    public LevelupFaqListItemBinding(LinearLayout rootView, TextView text1) {
        this.root = rootView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupFaqListItemBinding inflate(LayoutInflater inflater) {
        // Inflates the item detached, with no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static LevelupFaqListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is off while inflating so the parent only provides layout params; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_faq_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.text1;
        TextView text1 = (TextView) root.findViewById(id);
        if (text1 != null) {
            return new LevelupFaqListItemBinding((LinearLayout) root, text1);
        }
        // Reached only when text1 is missing; its resource name is used in the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
