package app.client.sdk.util;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Hands out the RxJava 2 scheduler that results are delivered to views on.
 */
public final class SchedulerProvider {

    /** The scheduler of the main (UI) thread. */
    @NonNull
    public Scheduler mainThread() {
        // The Android main thread, where results may touch views.
        return AndroidSchedulers.mainThread();
    }
}
