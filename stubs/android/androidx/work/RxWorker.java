/*
 * Stand-in: androidx.work:work-rxjava2 is served only at 2.11.2, which asks for work-runtime 2.11.2
 * (this build has 2.3.4, whose ListenableWorker this extends) and with it far newer AndroidX
 * libraries; no served version fits. It holds what the app uses: a worker
 * whose work is an RxJava 2 Single, subscribed to on the worker's background executor; the work
 * is disposed of when the worker is stopped.
 */
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    private Disposable disposable;

    public RxWorker(@NonNull final Context appContext, @NonNull final WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** The work; its result says whether it succeeded, should be retried or failed. */
    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        final SettableFuture<Result> future = SettableFuture.create();
        // Unlike the library's RxWorker, no getBackgroundScheduler() lets a subclass pick the
        // scheduler.
        disposable = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        final Disposable work = disposable;
        if (work != null) {
            work.dispose();
        }
    }
}
