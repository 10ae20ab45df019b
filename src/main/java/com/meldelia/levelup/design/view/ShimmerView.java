/*
 * Draws a faint dark gradient band that sweeps across the view while it is visible. One child
 * ImageView carries the gradient, and one ObjectAnimator moves its translationX. A visibility
 * change starts or stops the sweep, and detaching stops it. Each layout moves the image relative
 * to the screen and rebuilds the animator values, restarting the animator only if it was running.
 * The running flag lets onLayout resume a sweep that it had to cancel.
 */
package com.meldelia.levelup.design.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.main.core.design.view.ShimmerAnimatorListener;

public final class ShimmerView extends FrameLayout {

    public final ImageView shimmerImage;

    public final ObjectAnimator shimmerAnimator;

    public boolean running;

    /**
     * The alpha values run 0, 8, 8, 8, 0 out of 255, so the band fades in at one edge and out at
     * the other and stays very faint in the middle.
     */
    public static final int[] gradientColors = {
            Color.argb(0, 0, 0, 0),
            Color.argb(8, 0, 0, 0),
            Color.argb(8, 0, 0, 0),
            Color.argb(8, 0, 0, 0),
            Color.argb(0, 0, 0, 0),
    };

    public ShimmerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        this.shimmerImage = new ImageView(context);
        // The end value 0 is replaced by setFloatValues in each onLayout.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(shimmerImage, "translationX", 0f);
        this.shimmerAnimator = translationXAnimator;

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        gradient.setShape(GradientDrawable.RECTANGLE);
        shimmerImage.setImageDrawable(gradient);
        addView(shimmerImage);
    }

    /**
     * Each start adds a new ShimmerAnimatorListener, so clearing the listeners here keeps them
     * from piling up across restarts.
     */
    public final void stopShimmer() {
        this.running = false;
        shimmerAnimator.cancel();
        shimmerAnimator.removeAllListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int[] screenLocation = new int[2];
        getLocationOnScreen(screenLocation);

        // Negating the on-screen x lines the image up with the left edge of the screen, wherever
        // this view sits. Example: a view at screen x 100 on a 1080-pixel display lays the image
        // out from -1180 to -100, which is one screen width just left of the screen.
        int distanceLeft = -(screenLocation[0]);

        shimmerImage.layout(distanceLeft - displayMetrics.widthPixels,
                0, distanceLeft, getHeight());

        // The flag is captured before stopShimmer clears it, so a sweep cut off by re-layout
        // resumes with the new values.
        boolean wasRunning = running;
        if (running) {
            stopShimmer();
        }

        // Moving the band by twice the screen width carries it from just off the left edge across
        // the whole screen. With 1080 pixels the target is 2160, covered in 400 ms at constant
        // speed.
        float distance = resources.getDisplayMetrics().widthPixels * 2f;
        this.shimmerAnimator.setFloatValues(distance);

        this.shimmerAnimator.setDuration(400);
        this.shimmerAnimator.setInterpolator(new LinearInterpolator());
        if(wasRunning){
            this.running = true;
            this.shimmerAnimator.start();
            this.shimmerAnimator.addListener(new ShimmerAnimatorListener());
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull final View changedView,
            final int visibility) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the sweep.
        if (visibility == VISIBLE) {
            this.running = true;
            this.shimmerAnimator.start();
            this.shimmerAnimator.addListener(new ShimmerAnimatorListener());
        } else {
            stopShimmer();
        }
    }

}
