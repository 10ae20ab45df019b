/*
 * Moves and shrinks the logo so it stays just above the sliding sheet. On each sheet move,
 * onDependentViewChanged picks one of three bands from the sheet's top, offsets the child and
 * stores a bottom in previousBottom. onLayoutChild reapplies that bottom after a relayout.
 */
package com.meldelia.levelup.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

import shared.core.ui.module.DimenResources;

/**
 * Coordinator based behavior which forces the logo to resize rather than overlap the
 * position of the {@code SlidingSheet}.
 */
public class LocationsMapLogoBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Bottom plus bottom margin read at the start of the last sheet move; -1 until the first move,
     * and onLayoutChild restores nothing while it is -1.
     */
    public int previousBottom = -1;

    public LocationsMapLogoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getBottomWithMargin(View view) {
        return view.getBottom() + ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof LocationsMapSlidingSheet;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child,
                                          View dependency) {
        // Fixed Top
        final int dependencyTop = dependency.getTop();
        // Actual top of appearance
        final int min = dependency.getHeight() - child.getResources()
                .getDimensionPixelOffset(DimenResources.levelup_locations_map_peek_min);
        // On this move of the slide, this is where we are.
        previousBottom = getBottomWithMargin(child);
        if (dependencyTop <= ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin * 2
                + child.getHeight()) {
            // When we're dragging outside of the allotted area, we collapse the size.
            child.setPivotY(child.getMeasuredHeight());
            final float collapseLimit =
                    ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin * 2
                            + child.getHeight();
            // This reduces to dependencyTop / collapseLimit: with a limit of 200, a top of 100
            // gives scale 0.5 and a top of 0 gives 0.
            float scale = 1 - (dependencyTop - collapseLimit) / (0 - collapseLimit);
            child.setScaleY(scale);
            child.setScaleX(scale);
            // Puts the child's bottom plus margin on the sheet top; the bottom pivot keeps that
            // edge in place while the child scales.
            ViewCompat.offsetTopAndBottom(child, dependencyTop - previousBottom);
        } else if (dependencyTop < min) {
            // Between the collapse band and the peek position the child follows the sheet at full
            // size, which undoes any earlier scaling.
            ViewCompat.offsetTopAndBottom(child, dependencyTop - previousBottom);
            child.setScaleY(1);
            child.setScaleX(1);
        } else {
            // At or below the peek position the child is pinned with its bottom plus margin at
            // min.
            if (getBottomWithMargin(child) != min) {
                ViewCompat.offsetTopAndBottom(child, min - previousBottom);
            }
        }
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Normal layout runs first, then the child is shifted back to the stored bottom so a
        // relayout does not discard the offset.
        parent.onLayoutChild(child, layoutDirection);
        if (previousBottom != -1) {
            ViewCompat.offsetTopAndBottom(child, previousBottom - getBottomWithMargin(child));
            previousBottom = getBottomWithMargin(child);
        }
        return true;
    }
}
