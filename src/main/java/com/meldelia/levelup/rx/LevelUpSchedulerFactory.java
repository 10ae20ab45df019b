/*
 * Keeps one shared set of schedulers backed by the SDK's default provider; every caller of
 * getSchedulers gets that same object.
 */
package com.meldelia.levelup.rx;

import com.app.sdk.scheduler.DefaultSchedulerProvider;

import rx.Scheduler;

/**
 * Hands out the app's {@link LevelUpSchedulers}: RxJava's I/O scheduler and the main looper.
 */
public final class LevelUpSchedulerFactory {

    private static final LevelUpSchedulers SCHEDULERS = new LevelUpSchedulers() {
        @Override
        public Scheduler io() {
            // Looked up on each call, not stored.
            return DefaultSchedulerProvider.INSTANCE.backgroundScheduler();
        }

        @Override
        public Scheduler mainThread() {
            return DefaultSchedulerProvider.INSTANCE.mainScheduler();
        }
    };

    /**
     * Not instantiable; use getSchedulers.
     */
    private LevelUpSchedulerFactory() {
    }

    public static LevelUpSchedulers getSchedulers() {
        return SCHEDULERS;
    }
}
