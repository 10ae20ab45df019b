package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A fragment without a view that is told when its screen has gone without user interaction for
 * the timeout in its arguments; each interaction ({@link #resetIdleTimer}) starts the wait anew.
 * The wait runs only while the fragment is resumed.
 */
public abstract class AbstractIdleTimeoutFragment extends Fragment {

    /** The argument holding the timeout in milliseconds. */
    public static final String TIMEOUT_MILLIS_KEY =
            FragmentKeyUtils.getArgumentKey(AbstractIdleTimeoutFragment.class, "timeoutMillis"); //$NON-NLS-1$

    /**
     * Posts to the main looper, so onIdleTimeout always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable timeout = this::onIdleTimeout;

    /** Sets the arguments: the timeout, in milliseconds. */
    public final void putTimeoutArguments(@NonNull final Bundle args, final long timeoutMillis) {
        args.putLong(TIMEOUT_MILLIS_KEY, timeoutMillis);
        setArguments(args);
    }

    /** The user interacted: the wait starts anew. */
    public final void resetIdleTimer() {
        // Any pending timeout is removed first, so at most one is ever queued. When the fragment
        // is not resumed, the timer stays stopped.
        handler.removeCallbacks(timeout);
        if (isResumed()) {
            // If the argument is missing, getLong returns 0 and the timeout is posted to run at
            // once.
            handler.postDelayed(timeout, requireArguments().getLong(TIMEOUT_MILLIS_KEY));
        }
    }

    /** The timeout passed without user interaction. */
    public abstract void onIdleTimeout();

    @Override
    public void onResume() {
        super.onResume();
        resetIdleTimer();
    }

    @Override
    public void onPause() {
        // Cancels before super so no timeout fires while paused. onResume then starts a full wait
        // again.
        handler.removeCallbacks(timeout);
        super.onPause();
    }
}
