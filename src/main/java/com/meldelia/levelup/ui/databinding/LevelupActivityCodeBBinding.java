/*
 * Inflates levelup_activity_code_b and returns a binding around its FrameLayout root only after
 * four children are found in turn: code_screen_background, levelup_code_screen_background_image,
 * scan_code_text and view_pager. Each lookup first stores its id, and the first missing view
 * leaves the block with that id. The id's resource name then goes into a NullPointerException
 * message. When attachToParent is true, the root is added to parent before any lookup, so a
 * failure still leaves it attached.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_code_b.xml}
 */
public final class LevelupActivityCodeBBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityCodeBBinding(final FrameLayout root,
            final LinearLayout codeScreenBackground,
            final ImageView levelupCodeScreenBackgroundImage,
            final TextView scanCodeText, final ViewPager viewPager) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCodeBBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use the one-argument overload for a detached root; this one needs a non-null parent whenever
     * attachToParent is true.
     */
    public static LevelupActivityCodeBBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_code_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // For example, if the background and image are present but scan_code_text is absent, the
        // third lookup breaks out with id equal to Id.scan_code_text, and view_pager is never
        // searched.
        missingId: {
            id = Id.code_screen_background;
            final LinearLayout codeScreenBackground = root.findViewById(id);
            if (codeScreenBackground == null) {
                break missingId;
            }
            id = Id.levelup_code_screen_background_image;
            final ImageView levelupCodeScreenBackgroundImage = root.findViewById(id);
            if (levelupCodeScreenBackgroundImage == null) {
                break missingId;
            }
            id = Id.scan_code_text;
            final TextView scanCodeText = root.findViewById(id);
            if (scanCodeText == null) {
                break missingId;
            }
            id = Id.view_pager;
            // The assignment casts the found view to the androidx ViewPager, so the view in the
            // layout must be of that type for it to succeed.
            final ViewPager viewPager = root.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new LevelupActivityCodeBBinding((FrameLayout) root, codeScreenBackground,
                    levelupCodeScreenBackgroundImage, scanCodeText, viewPager);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
