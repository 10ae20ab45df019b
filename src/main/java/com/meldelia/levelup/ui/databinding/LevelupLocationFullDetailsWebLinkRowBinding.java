/*
 * Inflates a LinearLayout row holding a WebImageView and a TextView and keeps the row as the
 * binding root. The child views are found by the platform IDs android.R.id.icon and
 * android.R.id.text1 rather than by app IDs, and a missing one aborts with a NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelia.levelup.ui.view.WebImageView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLocationFullDetailsWebLinkRowBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupLocationFullDetailsWebLinkRowBinding(LinearLayout linearLayout, WebImageView webImageView, TextView textView) {
        this.root = linearLayout;
    }

    public static LevelupLocationFullDetailsWebLinkRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupLocationFullDetailsWebLinkRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_location_full_details_web_link_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i;
        // The icon is looked up first, so when both views are missing the error names icon, not
        // text1.
        WebImageView webImageView = (WebImageView) inflate.findViewById(android.R.id.icon);
        if (webImageView != null) {
            TextView textView = (TextView) inflate.findViewById(android.R.id.text1);
            if (textView != null) {
                return new LevelupLocationFullDetailsWebLinkRowBinding((LinearLayout) inflate, webImageView, textView);
            }
            i = android.R.id.text1;
        } else {
            i = android.R.id.icon;
        }
        // i holds whichever platform ID's lookup returned null; getResourceName resolves it to a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
