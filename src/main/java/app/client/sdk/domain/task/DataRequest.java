package app.client.sdk.domain.task;

import androidx.annotation.NonNull;

/**
 * Data being read or written for a screen: its result goes to the callback that observes it, on
 * the main thread; a cancelled request delivers nothing.
 *
 * @param <T> the result.
 */
public interface DataRequest<T> {

    /** Hands the result to the callback, at once if it is already there. */
    void observe(@NonNull Callback<T> callback);

    /** Stops the request; its result is no longer delivered. */
    void cancel();

    /** Where a request's result goes. */
    interface Callback<T> {
        /**
         * This is called on the main thread. The result may be null.
         */
        void onResult(T result);

        /**
         * This is called instead of onResult, never both for one observe.
         */
        void onError(@NonNull Throwable error);
    }
}
