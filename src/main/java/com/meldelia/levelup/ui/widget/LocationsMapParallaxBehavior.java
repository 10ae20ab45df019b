package com.meldelia.levelup.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

/**
 * Slight parallax scroll on the map image.
 */
public class LocationsMapParallaxBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * We need to save the {@code Top} between calls to {@code onDependentViewChanged} because it
     * isn't set after the call.
     */
    public int savedTop = -1;

    /**
     * We need to save the {@code LayoutHeight} between calls to {@code onDependentViewChanged}
     * because it isn't set after the call.
     */
    public int savedLayoutHeight = -1;

    public LocationsMapParallaxBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof LocationsMapSlidingSheet;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {

        int offset = 0;

        // height of the dependent view.
        final int h = dependency.getMeasuredHeight();

        // parent height
        final int pH = parent.getMeasuredHeight();

        // Only when the dependency's top is within the parent.
        if (dependency.getTop() <= parent.getBottom()) {
            // Our parallax distance should be half the fixed distance.
            offset = h - (h - dependency.getTop()) / 2 - child.getBottom();
            ViewCompat.offsetTopAndBottom(child, offset);
        }

        // The map's top after the move is kept so a later layout can restore it.
        savedTop = child.getTop();
        savedLayoutHeight = pH;

        // Returning true only when the map moved tells the coordinator whether the child changed.
        return offset != 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // The stored top is reapplied only if the parent has not shrunk below the height recorded
        // with it.
        if (savedTop != -1 && savedLayoutHeight <= parent.getMeasuredHeight()) {
            ViewCompat.offsetTopAndBottom(child, savedTop);
        }
        return true;
    }

    public LocationsMapParallaxBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
