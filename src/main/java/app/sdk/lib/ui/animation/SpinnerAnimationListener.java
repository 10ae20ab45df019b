package app.sdk.lib.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.view.CountdownProgressView;

/**
 * Shows the countdown spinner while its animation runs and takes it away when the animation ends.
 */
public final class SpinnerAnimationListener extends AnimatorListenerAdapter {

    @NonNull
    private final CountdownProgressView spinner;

    public SpinnerAnimationListener(@NonNull final CountdownProgressView spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // Shown only while the animation runs.
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // GONE rather than INVISIBLE, so the spinner gives up its layout space; the end also comes
        // after a cancel.
        spinner.setVisibility(View.GONE);
    }
}
