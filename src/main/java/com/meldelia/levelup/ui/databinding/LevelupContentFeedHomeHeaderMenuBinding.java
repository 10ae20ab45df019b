/*
 * Inflates the home header menu layout with a ConstraintLayout root and four ImageViews, a
 * background and an item image for locations and for settings. The three-argument inflate requires
 * all four ids to resolve before it builds the binding. The constructor receives all four but
 * stores only the root and the two item images as fields. The two background images therefore take
 * part only in the existence checks during inflation.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupContentFeedHomeHeaderMenuBinding implements ViewBinding {

    /**
     * The inflated ConstraintLayout, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final ImageView locationsItem;

    public final ImageView settingsItem;

    /**
     * Accepts both background images so the signature matches the lookups, but only locationsItem
     * and settingsItem are kept.
     */
    public LevelupContentFeedHomeHeaderMenuBinding(ConstraintLayout rootView,
            ImageView locationsBackground, ImageView locationsItem,
            ImageView settingsBackground, ImageView settingsItem) {
        this.rootView = rootView;
        this.locationsItem = locationsItem;
        this.settingsItem = settingsItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupContentFeedHomeHeaderMenuBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the menu is inflated on its own without container layout
        // params.
        return inflate(inflater, null, false);
    }

    public static LevelupContentFeedHomeHeaderMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, with attach set to false; attachToParent
        // true then needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_content_feed_home_header_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The background lookups still gate success, so a layout without locations_background or
        // settings_background throws even though neither is exposed afterwards.
        int id = Id.locations_background;
        ImageView locationsBackground = (ImageView) root.findViewById(id);
        if (locationsBackground != null) {
            id = Id.locations_item;
            ImageView locationsItem = (ImageView) root.findViewById(id);
            if (locationsItem != null) {
                id = Id.settings_background;
                ImageView settingsBackground = (ImageView) root.findViewById(id);
                if (settingsBackground != null) {
                    id = Id.settings_item;
                    ImageView settingsItem = (ImageView) root.findViewById(id);
                    if (settingsItem != null) {
                        return new LevelupContentFeedHomeHeaderMenuBinding((ConstraintLayout) root, locationsBackground,
                                locationsItem, settingsBackground, settingsItem);
                    }
                }
            }
        }
        // id holds the first id whose lookup returned null, and its resource name becomes the
        // error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
