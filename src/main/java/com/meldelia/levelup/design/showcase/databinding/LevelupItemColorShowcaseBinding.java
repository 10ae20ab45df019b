/*
 * Holds the views of one color showcase item: a card root, a text view for the color's name and a
 * swatch image view. inflate looks up the name first and then the swatch, and fails with the first
 * id it cannot find.
 */
package com.meldelia.levelup.design.showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.showcase.ShowcaseIds;
import com.meldelia.levelup.design.showcase.ShowcaseLayouts;
import com.meldelia.levelup.ui.image.FlexImageView;

public final class LevelupItemColorShowcaseBinding implements ViewBinding {
    public final TextView colorName;
    public final FlexImageView colorSwatch;
    public final CardView rootView;

    public LevelupItemColorShowcaseBinding(CardView rootView2, TextView colorName2, FlexImageView colorSwatch2) {
        this.rootView = rootView2;
        this.colorName = colorName2;
        this.colorSwatch = colorSwatch2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupItemColorShowcaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupItemColorShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ShowcaseLayouts.levelup_item_color_showcase, parent, false);
        // Attachment comes before the lookups, so a missing view throws after the root has already
        // been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Records which lookup failed, so the message names the first absent view in lookup order;
        // with both views missing it names color_name, because the swatch is never looked up.
        int i;
        TextView textView = (TextView) root.findViewById(ShowcaseIds.color_name);
        if (textView != null) {
            FlexImageView flexImageView = (FlexImageView) root.findViewById(ShowcaseIds.color_swatch);
            if (flexImageView != null) {
                // The root is cast, so the layout's top element must be a CardView.
                return new LevelupItemColorShowcaseBinding((CardView) root, textView, flexImageView);
            }
            i = ShowcaseIds.color_swatch;
        } else {
            i = ShowcaseIds.color_name;
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
