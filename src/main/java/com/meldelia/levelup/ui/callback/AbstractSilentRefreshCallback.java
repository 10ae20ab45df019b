package com.meldelia.levelup.ui.callback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;

/**
 * A callback that only displays progress (no errors) intended to be used when initiating a silent
 * refresh.
 *
 * @param <T> return type from the callback.
 */
public abstract class AbstractSilentRefreshCallback<T extends Parcelable> extends
        AbstractErrorHandlingCallback<T> {

    /**
     * Progress uses the activity's indeterminate progress bar, and errors are swallowed so a
     * background refresh never interrupts the user.
     */
    public AbstractSilentRefreshCallback() {
    }

    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        activity.setProgressBarIndeterminateVisibility(false);
    }

    /** No-op error state by default. */
    @Override
    public void showError(
            @NonNull final FragmentActivity activity,
            @NonNull final ApiResponse errorResponse,
            final boolean forced) {
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        activity.setProgressBarIndeterminate(true);
        activity.setProgressBarIndeterminateVisibility(true);
    }

    /**
     * Constructor.
     *
     * @param in Instance being reconstructed.
     */
    public AbstractSilentRefreshCallback(final Parcel in) {
        // This class adds no fields, so reading the parent state is all that is needed.
        super(in);
    }
}
