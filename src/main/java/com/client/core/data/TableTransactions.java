package com.client.core.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.loyalty.app.data.TableChanges;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The transactions of the tables' queries: a body runs in one database transaction, and the
 * table's readers ({@link TableChanges}) are told of a change once it is committed.
 */
public final class TableTransactions {

    private TableTransactions() {
    }

    /**
     * Runs the body in one database transaction; readers of the tables are told of the change once
     * it is committed.
     *
     * @param noEnclosing whether the call must not be made inside another transaction.
     */
    public static void run(final SupportSQLiteDatabase database, final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body, final String... tables) {
        // Checked before beginTransaction(), so a refused call leaves the database as it was.
        if (noEnclosing && database.inTransaction()) {
            throw new IllegalStateException("Already in a transaction");
        }
        final Transaction transaction = new Transaction();
        database.beginTransaction();
        try {
            // Any exception but RolledBack skips setTransactionSuccessful(). The work rolls back,
            // the exception propagates, and no callback or notification runs.
            body.invoke(transaction);
            database.setTransactionSuccessful();
        } catch (final RolledBack ignored) {
            // the body asked for the rollback
        } finally {
            // Ends the transaction in every case; without setTransactionSuccessful() the work is
            // rolled back.
            database.endTransaction();
        }
        // Callbacks and notifications run only after endTransaction(), so readers see committed
        // data.
        final boolean committed = !transaction.rolledBack;
        for (final Function0<Unit> callback : committed ? transaction.afterCommit
                : transaction.afterRollback) {
            callback.invoke();
        }
        // After a rollback nothing changed, so readers are not told.
        if (committed) {
            for (final String table : tables) {
                changed(database, table);
            }
        }
    }

    /** Tells the table's readers of a change, unless a transaction will tell them when it ends. */
    public static void changed(final SupportSQLiteDatabase database, final String table) {
        // While a transaction is open, the run() that holds it tells the tables it was given when
        // it commits.
        if (!database.inTransaction()) {
            TableChanges.changed(table);
        }
    }

    /** Thrown to leave the body when it rolls back. */
    private static final class RolledBack extends RuntimeException {
    }

    /** The transaction a body runs in. */
    private static final class Transaction implements TransactionWithoutReturn {
        final List<Function0<Unit>> afterCommit = new ArrayList<>();
        final List<Function0<Unit>> afterRollback = new ArrayList<>();
        boolean rolledBack;

        @Override
        public Void rollback() {
            rolledBack = true;
            // Unwinds the body up to run(), which catches it; code after rollback() in the body
            // never runs, and the Void return is never reached.
            throw new RolledBack();
        }

        @Override
        public void transaction(final Function1<? super TransactionWithoutReturn, Unit> body) {
            // A nested transaction shares this one: nothing new begins, and a rollback inside
            // rolls back everything.
            body.invoke(this);
        }

        @Override
        public void afterCommit(final Function0<Unit> function) {
            afterCommit.add(function);
        }

        @Override
        public void afterRollback(final Function0<Unit> function) {
            afterRollback.add(function);
        }
    }
}
