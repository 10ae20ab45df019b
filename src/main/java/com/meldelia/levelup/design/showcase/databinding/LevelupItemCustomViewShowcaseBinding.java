/*
 * Holds the views of one custom-view showcase item: a card root, a text view for the item's name
 * and a frame layout that serves as the container. inflate looks up the name first and then the
 * container, and fails with the first id it cannot find.
 */
package com.meldelia.levelup.design.showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.showcase.ShowcaseIds;
import com.meldelia.levelup.design.showcase.ShowcaseLayouts;

public final class LevelupItemCustomViewShowcaseBinding implements ViewBinding {
    public final TextView itemName;
    public final CardView rootView;
    public final FrameLayout viewContainer;

    public LevelupItemCustomViewShowcaseBinding(CardView rootView2, TextView itemName2, FrameLayout viewContainer2) {
        this.rootView = rootView2;
        this.itemName = itemName2;
        this.viewContainer = viewContainer2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupItemCustomViewShowcaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupItemCustomViewShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ShowcaseLayouts.levelup_item_custom_view_showcase, parent, false);
        // Attachment comes before the lookups, so a missing view throws after the root has already
        // been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Records which lookup failed; with both views missing the message names item_name, since
        // the container lookup is skipped once the name is null.
        int i;
        TextView textView = (TextView) root.findViewById(ShowcaseIds.item_name);
        if (textView != null) {
            FrameLayout frameLayout = (FrameLayout) root.findViewById(ShowcaseIds.view_container);
            if (frameLayout != null) {
                // The root is cast, so the layout's top element must be a CardView.
                return new LevelupItemCustomViewShowcaseBinding((CardView) root, textView, frameLayout);
            }
            i = ShowcaseIds.view_container;
        } else {
            i = ShowcaseIds.item_name;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
