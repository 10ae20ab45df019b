/*
 * Inflates the summary-overlay variant of the web image layout under a RelativeLayout root and
 * checks for four children in turn: a RelativeLayout overlay bar, a WebImageView, one text view
 * and a title. The id being sought is kept in one variable, so the first lookup that returns null
 * jumps to an exception naming that resource; otherwise the binding is built and getRoot exposes
 * the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import com.meldelia.levelup.ui.view.WebImageView;

public final class LevelupWebImageViewWithSummaryOverlayBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public LevelupWebImageViewWithSummaryOverlayBinding(RelativeLayout rootView, RelativeLayout overlay, WebImageView image, TextView text1, TextView title) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupWebImageViewWithSummaryOverlayBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupWebImageViewWithSummaryOverlayBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attachToParent=true
        // requires a non-null parent for the manual addView.
        View root = inflater.inflate(Layout.levelup_web_image_view_with_summary_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_web_image_view_overlay_bar;
        // A missing child view leaves the block with its id still in "id".
        missingId:
        {
            // Same bar id as the plain overlay layout, but here it is cast to RelativeLayout, so a
            // LinearLayout under this id would throw ClassCastException.
            RelativeLayout overlay = (RelativeLayout) root.findViewById(id);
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
            id = Id.levelup_web_image_with_overlay_title;
            TextView title = (TextView) root.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // All four lookups found their views; the root cast assumes a RelativeLayout top
            // level.
            return new LevelupWebImageViewWithSummaryOverlayBinding((RelativeLayout) root, overlay, image, text1, title);
        }
        // Entered only via a break, with id at the view that was missing: if the title lookup
        // fails after three successes, id is Id.levelup_web_image_with_overlay_title and the
        // message names it.
        String resourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
