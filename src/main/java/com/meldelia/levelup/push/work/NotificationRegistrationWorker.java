/*
 * Background WorkManager job that registers the device's push token, reading both of its helpers
 * from the global Koin context only when the work runs.
 */
package com.meldelia.levelup.push.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import e.a.a.i.b.NotificationService;
import e.a.a.r.f.TokenRegistrar;
import client.util.common.base.helpers.FragmentKeyUtils;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class NotificationRegistrationWorker extends RxWorker implements KoinComponent {

    public final Lazy notificationService;
    public final Lazy tokenRegistrar;

    public NotificationRegistrationWorker(Context context,
        WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");

        // NONE adds no locking, so neither lazy value may be first read from two threads at once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.notificationService =
            FragmentKeyUtils.lazy(mode, new LazyServiceProvider(this, null, null));
        this.tokenRegistrar =
            FragmentKeyUtils.lazy(mode, new LazyRegistrationProvider(this, null, null));
    }

    @Override
    public Koin getKoin() {
        // Koin's GlobalContext throws if Koin has not been started, so Koin must be running before
        // this worker reads its helpers.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Registers the device's current push token at the platform API. A refused or failed
     * registration is retried later; a device without a token has nothing to register.
     */
    @Override
    public Single<ListenableWorker.Result> createWork() {
        final TokenRegistrar registrar = (TokenRegistrar) tokenRegistrar.getValue();
        final NotificationService service = (NotificationService) notificationService.getValue();
        // A true register result gives success and a false one gives retry; an error from either
        // currentToken or register becomes failure, which WorkManager does not retry.
        return registrar.currentToken()
            .flatMap(token -> service.register(token))
            .map(registered -> registered ? ListenableWorker.Result.success()
                : ListenableWorker.Result.retry())
            .onErrorReturnItem(ListenableWorker.Result.failure());
    }
}
