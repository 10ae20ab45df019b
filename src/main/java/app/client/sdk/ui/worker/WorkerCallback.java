package app.client.sdk.ui.worker;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException;

/**
 * Receives the result of a request that a {@code LevelUpWorkerFragment} performs. Callbacks are
 * {@link Parcelable} static classes, so that they outlive the activity that started the request.
 *
 * @param <T> the parsed result.
 */
public interface WorkerCallback<T extends Parcelable> extends Parcelable {

    /** Parses the response, on the worker's background thread. */
    T processResponse(Context context, ApiResponse response) throws ResponseException;

    /** Delivers the response and its parsed result, on the main thread. */
    void onResult(FragmentActivity activity, ApiResponse response, T result, boolean isCached);

    /** The request is starting: shows progress. */
    default void onRequestStarted(final FragmentActivity activity) {
        // By default this only shows progress, and showProgress does nothing unless it is
        // overridden.
        showProgress(activity);
    }

    /** The result is about to be delivered: the request is finished. */
    default void onBeforeDelivery(final FragmentActivity activity) {
        // Delivery counts as the end of the request, so progress hides before onResult runs.
        onRequestFinished(activity);
    }

    /** The request is finished: hides progress. */
    default void onRequestFinished(final FragmentActivity activity) {
        hideProgress(activity);
    }

    /**
     * Empty by default; a callback overrides this and hideProgress to show progress.
     */
    default void showProgress(final FragmentActivity activity) {
    }

    default void hideProgress(final FragmentActivity activity) {
    }
}
