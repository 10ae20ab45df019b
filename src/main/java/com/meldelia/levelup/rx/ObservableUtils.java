package com.meldelia.levelup.rx;

import android.os.Handler;
import android.os.Looper;

import com.loyalty.app.data.TableChanges;
import com.meldelia.levelup.ui.source.StoredSource;

import rx.Emitter;
import rx.Observable;

/**
 * RxJava streams of what the app stores.
 */
public final class ObservableUtils {

    private ObservableUtils() {
    }

    /**
     * What the source holds, on the main thread: once on subscription and again each time its
     * table is written, while subscribed; nothing while it holds nothing.
     */
    public static <T> Observable<T> toObservable(final StoredSource<T> source) {
        // With LATEST backpressure a slow subscriber gets only the newest value, not every write
        // in between.
        return Observable.create(emitter -> {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final Runnable read = () -> {
                final T value = source.read();
                if (value != null) {
                    emitter.onNext(value);
                }
            };
            // Whatever thread reports the table change, the read is posted, so reads and emissions
            // stay on the main thread.
            final Runnable observer = () -> mainHandler.post(read);
            TableChanges.observe(source.table, observer);
            // Removes the same listener instance registered above; a read already posted may still
            // run afterwards.
            emitter.setCancellation(() -> TableChanges.remove(source.table, observer));
            // The listener is registered before this first read, so a write landing in between
            // still triggers a later read.
            mainHandler.post(read);
        }, Emitter.BackpressureMode.LATEST);
    }
}
