package com.app.sdk.ui.feature.processing;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.orderahead.ProcessingOrderFragment;

/**
 * Counts down the time an order may take to be processed; when it runs out, the processing
 * screen shows the network error.
 */
public final class NetworkErrorTimer extends CountDownTimer {

    /**
     * The timer holds the fragment until it finishes or is cancelled.
     */
    @NonNull
    private final ProcessingOrderFragment fragment;

    public NetworkErrorTimer(@NonNull final ProcessingOrderFragment fragment,
            final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Only the end counts.
    }

    @Override
    public void onFinish() {
        // The fragment may have been removed before the time ran out. The error is then not shown.
        if (fragment.isAdded()) {
            fragment.showNetworkError();
        }
    }
}
