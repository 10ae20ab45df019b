package com.meldelia.levelup.rx;

import rx.Scheduler;

/**
 * The RxJava schedulers that requests run on and results are delivered on.
 */
public interface LevelUpSchedulers {

    /** The scheduler for blocking work, such as requests. */
    Scheduler io();

    /** The scheduler of the main (UI) thread. */
    Scheduler mainThread();
}
