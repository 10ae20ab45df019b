package com.app.sdk.scheduler;

import rx.Scheduler;

/**
 * Hands out the RxJava schedulers that work is done and results are delivered on.
 */
public interface SchedulerProvider {

    /** The scheduler for blocking work, such as requests. */
    Scheduler backgroundScheduler();

    /** The scheduler of the main (UI) thread. */
    Scheduler mainScheduler();
}
