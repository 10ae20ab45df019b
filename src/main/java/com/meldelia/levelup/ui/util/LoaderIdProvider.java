package com.meldelia.levelup.ui.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that are unique in the running app, for loaders and for the request codes of
 * screens started for a result.
 */
public final class LoaderIdProvider {

    /**
     * The first id handed out; the request codes that are fixed numbers stay below it. Ids stay
     * below 0x10000, since a fragment's request codes must fit in 16 bits.
     */
    private static final int FIRST_ID = 0x1000;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(FIRST_ID);

    private LoaderIdProvider() {
    }

    /** A new id, never handed out before. */
    public static int nextId() {
        // Atomic, so ids taken on different threads never repeat; they run 0x1000, 0x1001, and so
        // on.
        return NEXT_ID.getAndIncrement();
    }
}
