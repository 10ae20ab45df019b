/*
 * Keeps the my-location button just above the sliding sheet and shrinks it toward its bottom-right
 * corner as the sheet nears the top of the parent. It uses the same three bands as the logo
 * behavior, but it stores previousBottom after each move, so onLayoutChild restores the button's
 * final position on relayout.
 */
package com.meldelia.levelup.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

import shared.core.ui.module.DimenResources;

public class LocationsMapMyLocationFabBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Bottom plus margin after the last sheet move, or -1 before any move; onLayoutChild restores
     * the position only once it is set.
     */
    public int previousBottom = -1;

    public LocationsMapMyLocationFabBehavior() {
    }

    public final int getBottomWithMargin(View view) {
        return view.getBottom() + ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof LocationsMapSlidingSheet;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        // Fixed Top
        final int dependencyTop = dependency.getTop();
        // Actual top of appearance
        final int min = dependency.getHeight() - child.getResources()
                .getDimensionPixelOffset(DimenResources.levelup_locations_map_peek_min);

        if (dependencyTop <= ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin * 2
                + child.getHeight()) {
            // When we're dragging outside of the allotted area, we collapse the size.
            child.setPivotY(child.getMeasuredHeight());
            // With the pivot at the bottom-right corner, that corner stays in place while the
            // button scales.
            child.setPivotX(child.getMeasuredWidth());
            final float collapseLimit =
                    ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin * 2
                            + child.getHeight();
            // This reduces to dependencyTop / collapseLimit: a limit of 240 and a top of 60 give
            // scale 0.25.
            float scale = 1 - (dependencyTop - collapseLimit) / (0 - collapseLimit);
            child.setScaleY(scale);
            child.setScaleX(scale);
            ViewCompat.offsetTopAndBottom(child, dependency.getTop() - getBottomWithMargin(child));
        } else if (dependencyTop < min) {
            // Between the collapse band and the peek position the button follows the sheet at full
            // size, which undoes any earlier scaling.
            ViewCompat.offsetTopAndBottom(child, dependencyTop - getBottomWithMargin(child));
            child.setScaleY(1);
            child.setScaleX(1);
        } else {
            if (getBottomWithMargin(child) != min) {
                ViewCompat.offsetTopAndBottom(child, min - getBottomWithMargin(child));
            }
        }
        // Stored after the move, so it holds the button's final bottom for this pass.
        previousBottom = getBottomWithMargin(child);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Normal layout runs first, then the button is shifted back to the stored bottom so a
        // relayout keeps the offsets applied above.
        parent.onLayoutChild(child, layoutDirection);
        if (previousBottom != -1) {
            ViewCompat.offsetTopAndBottom(child, previousBottom - getBottomWithMargin(child));
            previousBottom = getBottomWithMargin(child);
        }
        return true;
    }

    public LocationsMapMyLocationFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
