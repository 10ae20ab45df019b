/*
 * Inflates an image-with-overlay layout under a RelativeLayout root and confirms five children are
 * present: a LinearLayout overlay bar, a WebImageView and three TextViews. Lookups run in a fixed
 * order with the current id held in one variable, so the first absent view ends the search and its
 * resource name goes into the thrown exception. A binding is built only when every lookup
 * succeeds, and getRoot returns the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import com.meldelia.levelup.ui.view.WebImageView;

public final class LevelupWebImageViewWithOverlayBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public LevelupWebImageViewWithOverlayBinding(RelativeLayout rootView, LinearLayout overlay, WebImageView image, TextView text1, TextView text2, TextView title) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupWebImageViewWithOverlayBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupWebImageViewWithOverlayBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view, not the parent, comes back; attaching
        // happens manually, which requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_web_image_view_with_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_web_image_view_overlay_bar;
        // A missing child view leaves the block with its id still in "id".
        missingId:
        {
            // findViewById searches the whole tree under root; each cast throws ClassCastException
            // if the view with that id has another type, for example if the bar were not a
            // LinearLayout.
            LinearLayout overlay = (LinearLayout) root.findViewById(id);
            if (overlay == null) {
                break missingId;
            }
            id = Id.levelup_web_image_view_overlay_image;
            WebImageView image = (WebImageView) root.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = Id.levelup_web_image_with_overlay_text1;
            TextView text1 = (TextView) root.findViewById(id);
            if (text1 == null) {
                break missingId;
            }
            id = Id.levelup_web_image_with_overlay_text2;
            TextView text2 = (TextView) root.findViewById(id);
            if (text2 == null) {
                break missingId;
            }
            id = Id.levelup_web_image_with_overlay_title;
            TextView title = (TextView) root.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Only reached once all five lookups returned non-null; the root must be a
            // RelativeLayout for the cast to hold.
            return new LevelupWebImageViewWithOverlayBinding((RelativeLayout) root, overlay, image, text1, text2, title);
        }
        // Reached through a break with id left at the failed lookup: if text2 is missing, id is
        // Id.levelup_web_image_with_overlay_text2 and its full resource name ends the message.
        String resourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
