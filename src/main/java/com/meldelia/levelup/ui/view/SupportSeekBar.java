package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * A {@link SeekBar} that seeks to the touched position on any touch, not only when the thumb itself
 * is touched.
 */
@Deprecated
public final class SupportSeekBar extends SeekBar {
    /** Whether or not we are currently dragging. */
    public boolean mIsDragging;

    /**
     * Creates a new instance.
     *
     * @param context the current context
     * @param attrs the attributes (from a layout, presumably)
     * @see SeekBar#SeekBar(android.content.Context, AttributeSet)
     */
    public SupportSeekBar(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the width without padding, in pixels
     */
    public int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Seeks to the nearest valid progress value to the given touch coordinates.
     *
     * @param event the given touch co-ordinates
     */
    public final void seekToTouch(@NonNull final MotionEvent event) {
        final int w = getWidth();
        final int left = getPaddingLeft();
        final int right = getPaddingRight();
        final float progressPercent;

        final int touchPoint = (int) event.getX();

        if (touchPoint < left) {
            progressPercent = 0f;
        } else if (touchPoint > w - right) {
            progressPercent = 1f;
        } else {
            // The ratio runs from 0 at the left padding to 1 at the right padding. For example
            // x=60 with 10px padding on each side and width 210 gives 0.25.
            progressPercent = (touchPoint - left) / (float) (w - left - right);
        }

        // The value is truncated, so with max 10 the ratio 0.99 gives 9 and not 10.
        final int newProgress = (int) (0f + progressPercent * getMax());

        // Note: this *doesn't* take into account the number of possible steps, if any.
        setProgress(newProgress);
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // The touch is shifted right by half a step's width so that truncation in seekToTouch
        // rounds to the nearest step. The guard avoids dividing by zero when max is 0.
        if (getMax() > 0) {
            final float actualW = getAvailableWidth();

            final int howMuchToOffset = Math.round(actualW / (float) getMax() / 2f);

            event.setLocation(event.getX() + howMuchToOffset, event.getY());
        }

        // The offset is applied before the enabled check, so the event is changed even when it is
        // then ignored.
        if (!isEnabled()) {
            return false;
        }

        final Drawable d = getThumb();

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    setPressed(false);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_DOWN:
                setPressed(true);

                if (d != null) {
                    invalidate(d.getBounds());
                }

                mIsDragging = true;
                seekToTouch(event);
                if (getParent() != null) {
                    // The parent is stopped from intercepting, so a scrolling container does not
                    // take over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    seekToTouch(event);
                } else if (Math.abs(event.getX()) > 0) {
                    setPressed(true);

                    if (d != null) {
                        invalidate(d.getBounds());
                    }

                    mIsDragging = true;
                    seekToTouch(event);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    seekToTouch(event);
                    mIsDragging = false;
                    setPressed(false);
                } else {
                    // Click with no movement.
                    mIsDragging = true;
                    seekToTouch(event);
                    mIsDragging = false;
                }

                invalidate();
                return true;
        }

        // Every other action is also consumed.
        return true;
    }
}
