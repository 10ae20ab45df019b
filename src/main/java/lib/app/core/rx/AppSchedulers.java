package lib.app.core.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The schedulers the app's streams run and deliver on.
 */
public final class AppSchedulers {

    public Scheduler main() {
        // Views may be touched only on this thread; deliver results here before updating them.
        return AndroidSchedulers.mainThread();
    }
}
