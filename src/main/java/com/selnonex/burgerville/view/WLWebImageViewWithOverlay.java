/*
 * Image view with overlay that supplies its own layout resource id and can fill in and reveal the
 * third overlay text view.
 */
package com.selnonex.burgerville.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import app.design.shared.res.ViewIds;

import java.util.HashMap;

public final class WLWebImageViewWithOverlay extends WebImageViewWithOverlay {
    /**
     * Created lazily on the first setOverlayText3 call; keys are view ids and values the found
     * views.
     */
    public HashMap overlayViews;

    @Override
    public int getLayoutResourceId() {
        return R.layout.wl_levelup_web_image_view_with_overlay;
    }

    public final void setOverlayText3(String text3) {
        int levelup_web_image_with_overlay_text3 = ViewIds.levelup_web_image_with_overlay_text3;
        // Views are looked up once and cached by id.
        if (overlayViews == null) {
            overlayViews = new HashMap();
        }
        View view = (View) overlayViews.get(levelup_web_image_with_overlay_text3);
        // A null lookup is stored too, so a later call searches again; the view must exist and be
        // a TextView for the cast and setText.
        if (view == null) {
            view = findViewById(levelup_web_image_with_overlay_text3);
            overlayViews.put(levelup_web_image_with_overlay_text3, view);
        }
        TextView textView = (TextView) view;
        textView.setText(text3);
        textView.setVisibility(VISIBLE);
    }

    /**
     * Passes 0 as the default style attribute.
     */
    public WLWebImageViewWithOverlay(Context context, AttributeSet attributes) {
        super(context, attributes, 0);
    }
}
