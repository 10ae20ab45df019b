package com.meldelia.levelup.ui.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Something the app stores in one of its tables, read afresh each time the table is written.
 *
 * @param <T> what is read.
 */
public abstract class StoredSource<T> {

    /**
     * Names the table whose writes make the source read again; it never changes once set.
     */
    @NonNull
    public final String table;

    protected StoredSource(@NonNull final String table) {
        this.table = table;
    }

    /** What is stored now, or null when there is nothing yet. */
    @Nullable
    public abstract T read();
}
