package com.loyalty.app.data;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells those who read a table of the app's database that it was written, so that they read it
 * again.
 */
public final class TableChanges {

    /**
     * A concurrent map and copy-on-write sets let observers be added or removed from any thread
     * while changed() is iterating; the loop goes over a snapshot.
     */
    private static final Map<String, Set<Runnable>> OBSERVERS = new ConcurrentHashMap<>();

    private TableChanges() {
    }

    /** Runs the observer after each write to the table, until it is removed. */
    public static void observe(final String table, final Runnable observer) {
        // computeIfAbsent makes the set at most once per table; as a set, an observer added twice
        // still runs once.
        OBSERVERS.computeIfAbsent(table, name -> new CopyOnWriteArraySet<>()).add(observer);
    }

    /**
     * Removing an observer that was never added does nothing; an emptied set stays in the map.
     */
    public static void remove(final String table, final Runnable observer) {
        final Set<Runnable> observers = OBSERVERS.get(table);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /** Tells the table's observers that it was written. */
    public static void changed(final String table) {
        final Set<Runnable> observers = OBSERVERS.get(table);
        if (observers != null) {
            // Observers run one after another on the writer's thread; one that throws stops the
            // rest and the exception reaches the writer.
            for (final Runnable observer : observers) {
                observer.run();
            }
        }
    }
}
