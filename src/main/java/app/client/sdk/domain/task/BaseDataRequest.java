/*
 * Runs a Callable once on a shared thread pool from the moment the request is built, and posts its
 * value or Throwable to the main thread to be kept. Delivery needs both that result and a
 * callback, in either order; cancel blocks it until observe is called again.
 */
package app.client.sdk.domain.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A {@link DataRequest} that does its work on a background thread once created and delivers what
 * came of it on the main thread.
 *
 * @param <T> the result.
 */
public class BaseDataRequest<T> implements DataRequest<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Callback<T> callback;
    private boolean done;
    private boolean cancelled;
    private T result;
    private Throwable error;

    public BaseDataRequest(@NonNull final Callable<T> work) {
        EXECUTOR.execute(() -> {
            T value = null;
            Throwable failure = null;
            try {
                // Every Throwable, Errors included, is caught so it reaches onError rather than
                // the worker thread; a null value with no failure reaches onResult as null.
                value = work.call();
            } catch (Throwable t) {
                failure = t;
            }
            final T finalValue = value;
            final Throwable finalFailure = failure;
            MAIN.post(() -> finish(finalValue, finalFailure));
        });
    }

    private void finish(final T value, final Throwable failure) {
        result = value;
        error = failure;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done || cancelled || callback == null) {
            return;
        }
        final Callback<T> target = callback;
        // Cleared before the call, so a later observe or finish cannot hand the same result to
        // this callback twice.
        callback = null;
        if (error != null) {
            target.onError(error);
        } else {
            target.onResult(result);
        }
    }

    @Override
    public void observe(@NonNull final Callback<T> callback) {
        cancelled = false;
        this.callback = callback;
        deliver();
    }

    @Override
    public void cancel() {
        cancelled = true;
        callback = null;
    }
}
