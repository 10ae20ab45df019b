package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A {@link ListView} which lets horizontal swipes pass on to a horizontally scrolling parent
 * (such as a {@code HorizontalScrollView}).
 *
 * <p>The basic problem with a {@link ListView} inside a horizontally scrolling parent is that a
 * horizontal swipe inside the {@link ListView} will pass the touch events to the list view (because
 * first response is by the deepest child item in the hierarchy). So it wins against any scrolling
 * parent above it.</p>
 *
 * <p>This view solves the issue by watching the first move events of a gesture to know whether
 * it is a horizontal or a vertical scroll. A vertical scroll is intercepted by the list view as
 * usual; a horizontal one is not. Note that once we chose the behavior (horizontal or vertical)
 * for the current tap gesture, we'll stick to that behavior even if the finger direction
 * changes.</p>
 */
public final class HorizontalScrollFriendlyListView extends ListView {

    /**
     * Constant representing no current interception.
     */
    private static final int INTERCEPT_NONE = 0;
    /**
     * Constant representing vertical scroll interception.
     */
    private static final int INTERCEPT_VERTICAL = -1;
    /**
     * Constant representing horizontal scroll interception.
     */
    private static final int INTERCEPT_HORIZONTAL = 1;

    /**
     * Touched {@code X} coordinate of the scroll view. See getX().
     */
    public float mDownX;
    /**
     * Touched {@code Y} coordinate of the scroll view. See android.view.MotionEvent.getY.
     */
    public float mDownY;

    /**
     * Last direction of the scroll gesture (horizontal or vertical).
     *
     * @see #INTERCEPT_VERTICAL
     * @see #INTERCEPT_HORIZONTAL
     */
    public int mInterceptState = INTERCEPT_NONE;

    /**
     * Distance in pixels a touch can wander before we think the user is scrolling.
     */
    public final int mTouchSlop;

    /**
     * Constructs an instance of {@link HorizontalScrollFriendlyListView}.
     *
     * @param context the context to use.
     * @param attributeSet attributes for the view.
     */
    public HorizontalScrollFriendlyListView(final Context context, final AttributeSet attributeSet) {
        // The slop is read once per instance from the view's own context, so it follows that
        // display's density.
        super(context, attributeSet);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean listViewHandles = false;

        // getAction() is compared without masking, so pointer-down and pointer-up actions of extra
        // fingers fall to the default branch and leave the state untouched.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mInterceptState = INTERCEPT_NONE;
            mDownY = ev.getY();
            mDownX = ev.getX();
            break;
        case MotionEvent.ACTION_CANCEL:
            mInterceptState = INTERCEPT_NONE;
            break;
        case MotionEvent.ACTION_UP:
            mInterceptState = INTERCEPT_NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            // Once a direction is chosen it is kept until the next down, up or cancel, even if the
            // finger turns.
            if (mInterceptState != INTERCEPT_VERTICAL) {
                if (mInterceptState != INTERCEPT_HORIZONTAL) {
                    float curY = ev.getY();
                    // Truncated to whole pixels before the slop test, so a drift of 8.9 px counts
                    // as 8.
                    int deltaY = (int) Math.abs(curY - mDownY);

                    boolean yDiff = deltaY > mTouchSlop;

                    float curX = ev.getX();
                    int deltaX = (int) Math.abs(curX - mDownX);

                    boolean xDiff = deltaX > mTouchSlop;

                    // When both axes pass the slop, the larger one wins; a tie goes to horizontal.
                    if (yDiff && xDiff) {
                        if (deltaY > deltaX) {
                            xDiff = false;
                        } else {
                            yDiff = false;
                        }
                    }

                    if (!yDiff) {
                        if (xDiff) {
                            mInterceptState = INTERCEPT_HORIZONTAL;

                            // The down point is moved to the current point, so later distances are
                            // measured from where the direction was decided.
                            mDownX = curX;
                        }
                    } else {
                        mInterceptState = INTERCEPT_VERTICAL;
                        // Only this branch and the locked vertical case can let the list
                        // intercept.
                        listViewHandles = true;

                        mDownY = curY;
                    }
                }
            } else {
                // Locked vertical: keep letting the list intercept every later move of this
                // gesture.
                listViewHandles = true;
            }
            break;
        // Moves under the slop on both axes leave the state at none, so the next move tests again
        // from the same down point.
        default:
            break;
        }

        // Only a vertical scroll is intercepted by the list view.
        return super.onInterceptTouchEvent(ev) && listViewHandles;
    }
}
