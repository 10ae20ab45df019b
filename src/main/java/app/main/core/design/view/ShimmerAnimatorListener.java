package app.main.core.design.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps a shimmer sweeping: each time the sweep ends it starts it again, until the animation is
 * cancelled ({@code ShimmerView.stopShimmer}), after which it no longer restarts.
 */
public final class ShimmerAnimatorListener extends AnimatorListenerAdapter {

    /** Set once the animation is cancelled; the end that follows a cancel does not restart. */
    public boolean cancelled;

    @Override
    public void onAnimationCancel(final Animator animation) {
        // This listener never clears the flag, so after one cancel it never restarts the
        // animation.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (!cancelled) {
            // A cancel is followed by an end event too, so this check is what stops the restart.
            animation.start();
        }
    }
}
