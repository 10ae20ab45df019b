package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.ui.resources.generated.Layout;

/**
 * A {@link WebImageViewWithOverlay} that uses the summary overlay layout.
 */
public final class WebImageViewWithSummaryOverlay extends WebImageViewWithOverlay {

    /**
     * Instantiates a new view.
     *
     * @see WebImageViewWithOverlay#WebImageViewWithOverlay(Context, AttributeSet)
     */
    public WebImageViewWithSummaryOverlay(@NonNull final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourceId() {
        // The summary layout is used by initViews in the parent constructor, so it must contain
        // the same four ids as the base layout.
        return Layout.levelup_web_image_view_with_summary_overlay;
    }
}
