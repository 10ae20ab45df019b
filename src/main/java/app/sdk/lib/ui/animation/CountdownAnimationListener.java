package app.sdk.lib.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.view.CountdownProgressView;

import app.sdk.lib.ui.fragment.permissions.PermissionsCountdownEndListener;

/**
 * Ends the spinner's whole animation (the endless spin with it) when its countdown reaches zero
 * and tells the spinner's countdown listener.
 */
public final class CountdownAnimationListener extends AnimatorListenerAdapter {

    @NonNull
    private final CountdownProgressView spinner;

    @NonNull
    private final AnimatorSet set;

    public CountdownAnimationListener(@NonNull final CountdownProgressView spinner,
            @NonNull final AnimatorSet set) {
        this.spinner = spinner;
        this.set = set;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Ends the whole set, so the spin, which would never end on its own, stops with the
        // countdown.
        set.end();
        // The spinner's listener is always the permissions countdown's (the only one set).
        final CountdownProgressView.CountdownListener listener = spinner.listener;
        // A null listener is skipped; a listener of any other type fails the cast.
        if (listener != null) {
            ((PermissionsCountdownEndListener) listener).onCountdownEnd();
        }
    }
}
