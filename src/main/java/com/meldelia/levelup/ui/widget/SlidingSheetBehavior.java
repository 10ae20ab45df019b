package com.meldelia.levelup.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import shared.core.ui.module.DimenResources;

/**
 * Slide a sheet up so it covers the client.
 */
public class SlidingSheetBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The scroller used to animate fling gestures.
     * 
     * @see #fling(View, float)
     */
    public OverScroller mScroller;

    /**
     * An object representing the late action to animate a fling gesture.
     * 
     * @see #mScroller
     * @see #fling(View, float)
     */
    public FlingRunnable mFlingRunnable;

    /**
     * The y-position of the sheet.
     */
    public int mLastTop = -1;

    /**
     * When false the sheet collapses fully below the screen instead of leaving a strip visible.
     */
    public boolean mUsePeek = true;

    @SuppressWarnings("unused")
    public SlidingSheetBehavior() {
        super();
    }

    public SlidingSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child,
            final View directTargetChild, final View target, final int nestedScrollAxes,
            final int type) {
        // Only vertical nested scrolls reach the sheet; horizontal ones are ignored.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final View child,
            final int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // If we're at the initial position, move it down to the peeking position.
        if (mLastTop == -1) {
            // On the first layout the sheet starts half its height down.
            ViewCompat.offsetTopAndBottom(child, child.getMeasuredHeight() / 2);
        } else {
            // Later layouts restore the last top, because a relayout clears earlier offsets.
            ViewCompat.offsetTopAndBottom(child, mLastTop);
        }

        return true;
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final View child,
            final View target, final float velocityX, final float velocityY, final boolean consumed) {
        if (!consumed) {
            // The sign is flipped because a positive scroll velocity means content moving up,
            // which for the sheet means its top decreasing.
            return fling(child, -velocityY);
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, final View child,
            final View target, final float velocityX, final float velocityY) {
        // The intent here is to capture a fling at the top of a scrolling view and then
        // handle that fling by expanding/contracting the sheet -- so if this fling happened
        // when the sheet was completely collapsed, then it will be ignored and the view will
        // have the chance to fling until it reaches the top again.
        if (child.getTop() > 0) {
            return fling(child, -velocityY);
        } else {
            return false;
        }
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final View child,
            final View target, final int dx, final int dy, final int[] consumed, final int type) {
        if (child.getTop() > 0) {
            // First pass some or all of the scroll to the child sheet, only scroll the content
            // once the sheet is fully expanded.
            consumed[1] = dragSheet(child, dy);
        }
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View child,
            final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
            final int dyUnconsumed, final int type) {
        // Scroll the content left over, for example pulling down past its top, moves the sheet
        // instead.
        dragSheet(child, dyUnconsumed);
    }

    /**
     * Drag the sheet up (negative {@code amount} or down (positive {@code
     * amount} by {@code amount}.
     * 
     * @param child the view to drag.
     * @param amount amount to drag the sheet.
     * @return amount consumed (not dragged beyond the top and bottom rails).
     */
    public final int dragSheet(final View child, final int amount) {
        final int currentTop = child.getTop();
        int consumed = 0;
        // Limit our sheet to the "collapsed" position, or up to y = 0.
        final int newTop = currentTop - amount;
        final int collapsedTop = getCollapsedTop(child);
        if (newTop <= collapsedTop) {
            // Past the top rail only the distance to y = 0 is used; the rest is left for the
            // content.
            if (newTop < 0) {
                consumed = currentTop - 0;
                child.offsetTopAndBottom(-consumed);
            } else {
                consumed = amount;
                child.offsetTopAndBottom(-amount);
            }
        } else {
            // Below the collapsed rail the sheet snaps to collapsedTop; consumed is then negative
            // or zero.
            consumed = currentTop - collapsedTop;
            child.offsetTopAndBottom(-consumed);
        }
        // Kept so onLayoutChild can put the sheet back at the same place.
        mLastTop = child.getTop();
        return consumed;
    }

    /**
     * Continue scrolling the sheet "on its own" to the collapsed position given
     * a (y) velocity.
     * 
     * @param child the sheet to scroll.
     * @param velocityY the velocity on the Y axis to scroll (including a
     *            direction). This is in pixels/second.
     * @return <code>true</code> if the scroll has work to do.
     */
    public final boolean fling(final View child, final float velocityY) {
        // If we're already animating, stop the animation.
        if (mFlingRunnable != null) {
            // Only one fling animation runs at a time; a new fling cancels the pending frame.
            child.removeCallbacks(mFlingRunnable);
        }
        // If mScroller is null, this is the first scroll so we'll need to
        // create the scroller.
        if (mScroller == null) {
            // The scroller is created lazily and then reused for every fling.
            mScroller = new OverScroller(child.getContext());
        }
        final int collapsedTop = getCollapsedTop(child);
        // The fling shouldn't exceed the expansion, so limit the min to 0.
        mScroller.fling(0, child.getTop(), 0, Math.round(velocityY), 0, 0, 0, collapsedTop);
        // Animate the drag if the scroller still has work to do.
        if (mScroller.computeScrollOffset()) {
            mFlingRunnable = new FlingRunnable(child);
            ViewCompat.postOnAnimation(child, mFlingRunnable);
            return true;
        } else {
            mFlingRunnable = null;
            return false;
        }
    }

    public final int getCollapsedTop(View view) {
        if (mUsePeek) {
            return view.getHeight() - view.getResources()
                    .getDimensionPixelSize(DimenResources.levelup_locations_map_peek_min) / 2;
        } else {
            return view.getHeight();
        }
    }

    public class FlingRunnable implements Runnable {

        /**
         * The view containing the sheet.
         */
        public final View mSheetView;

        public FlingRunnable(final View sheetView) {
            mSheetView = sheetView;
        }

        @Override
        public void run() {
            // Each frame moves the sheet to the scroller's position and schedules the next frame
            // until the scroller finishes.
            if (mScroller.computeScrollOffset()) {
                final int currY = mScroller.getCurrY();
                final int dy = currY - mSheetView.getTop();
                mSheetView.offsetTopAndBottom(dy);
                ViewCompat.postOnAnimation(mSheetView, this);
                // Remember the current top.
                mLastTop = mSheetView.getTop();
            }
        }

    }

    public class SettleRunnable implements Runnable {

        /**
         * The view containing the sheet.
         */
        public final View mSheetView;

        /**
         * The amount the sheet moves up or down to expand/collapse via
         * animation. This is in pixels.
         * 
         * @see DimenResources#levelup_locations_map_sheet_animation_delta
         */
        public final int mAnimationDelta;

        /**
         * Should we continue moving the sheet?
         */
        public boolean mAnimating;

        public SettleRunnable(final View sheetView) {
            mSheetView = sheetView;
            final Resources res = mSheetView.getResources();
            mAnimationDelta = res.getDimensionPixelSize(DimenResources.levelup_locations_map_sheet_animation_delta);
            mAnimating = true;
        }

        @Override
        public void run() {
            // This runnable settles toward half the measured height, not toward getCollapsedTop.
            final int collapsedTop = mSheetView.getMeasuredHeight() / 2;
            final int currentTop = mSheetView.getTop();
            // Determine if we're close enough to either the expanded or contracted
            // positions.
            if (currentTop <= collapsedTop) {
                // A sheet above the midpoint moves down by one delta each frame; one below moves
                // up.
                ViewCompat.offsetTopAndBottom(mSheetView, mAnimationDelta);
                mAnimating = mSheetView.getTop() <= collapsedTop;
            } else if (currentTop >= collapsedTop) {
                ViewCompat.offsetTopAndBottom(mSheetView, -mAnimationDelta);
                mAnimating = mSheetView.getTop() >= collapsedTop;
            }
            mLastTop = mSheetView.getTop();
            if (mAnimating) {
                // Continue animation.
                ViewCompat.postOnAnimation(mSheetView, this);
            } else {
                // Correct for an overshoot if any.
                final int expectedTop = mSheetView.getMeasuredHeight() / 2;
                final int actualTop = mSheetView.getTop();
                final int diff = actualTop - expectedTop;
                // The last step can pass the midpoint by up to one delta, so the sheet is snapped
                // exactly onto it.
                if (actualTop > expectedTop) {
                    ViewCompat.offsetTopAndBottom(mSheetView, -diff);
                    mLastTop = mSheetView.getTop();
                } else if (actualTop < expectedTop) {
                    ViewCompat.offsetTopAndBottom(mSheetView, Math.abs(diff));
                    mLastTop = mSheetView.getTop();
                }
            }
        }
    }
}
