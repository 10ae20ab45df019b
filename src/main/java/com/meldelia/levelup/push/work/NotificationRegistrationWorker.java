package com.meldelia.levelup.push.work;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import e.i.c.a.b0.x;

import f1.e_2;
import f1.t.c.j;

import i1.a.c.f;

import o0.a.i1_2;

/**
 * Both dependencies are created lazily, with no locking, on first access and resolved from the
 * container that g returns.
 */
public final class NotificationRegistrationWorker extends RxWorker implements f {

    public final e_2 notificationService;
    public final e_2 tokenRegistrar;

    public NotificationRegistrationWorker(Context context,
        WorkerParameters params) {
        super(context, params);
        j.e(context, "context");
        j.e(params, "params");

        f1.f mode = f1.f.NONE;
        // Mode NONE skips synchronization, which assumes the worker reads these fields from only
        // one thread.
        this.notificationService =
            x.T1(mode, new LazyServiceProvider(this, null, null));
        this.tokenRegistrar =
            x.T1(mode, new LazyRegistrationProvider(this, null, null));
    }

    @Override
    public i1.a.c.a g() {
        return i1_2.e();
    }
}
