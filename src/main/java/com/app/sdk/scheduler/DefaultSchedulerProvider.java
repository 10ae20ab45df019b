package com.app.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The app's schedulers: RxJava's I/O scheduler for background work and the main looper for
 * results.
 */
public enum DefaultSchedulerProvider implements SchedulerProvider {

    INSTANCE;

    /**
     * The handler is bound to the main looper, so the enum can be initialized on any thread. Every
     * main-scheduler task is posted to this one handler.
     */
    private final Scheduler main = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    @Override
    public Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler mainScheduler() {
        return main;
    }
}
