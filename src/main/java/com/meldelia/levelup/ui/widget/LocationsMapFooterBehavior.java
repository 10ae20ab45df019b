/*
 * A CoordinatorLayout behavior that cross-fades a footer against the map bottom sheet as the sheet
 * moves. While the sheet is above its peek band the footer is hidden; inside the band the sheet
 * fades out as the footer fades in.
 */
package com.meldelia.levelup.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import shared.core.ui.module.DimenResources;
import app.ui.resources.generated.Id;

public class LocationsMapFooterBehavior extends CoordinatorLayout.Behavior<View> {

    public LocationsMapFooterBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The dependency is matched by view id, so only the view with that id drives this
        // behavior.
        return dependency.getId() == Id.levelup_map_bottom_sheet;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        final float top = dependency.getTop();
        final float height = dependency.getMeasuredHeight();
        final float min = height - dependency.getResources()
                .getDimensionPixelSize(DimenResources.levelup_locations_map_peek_min);
        if (top < min) {
            dependency.setAlpha(1);
            child.setAlpha(0);
            child.setVisibility(View.INVISIBLE);
        } else {
            // Example: height 1000 and peek 200 give min 800; a top of 820 gives ratio 0.1, sheet
            // alpha 0.9 and footer alpha 0.5.
            float ratio = (top - min) / (height - min);
            dependency.setAlpha(1 - ratio);
            // Our alpha reaches 1 once the ratio is a fifth of the range.
            child.setAlpha(Math.min(5 * ratio, 1));
            child.setVisibility(View.VISIBLE);
        }

        // We never need to offset the dependent view.
        return false;
    }

    public LocationsMapFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
