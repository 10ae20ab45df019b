package com.loyalty.app.data;

import android.content.ContentValues;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.core.data.TableTransactions;
import com.meldelia.levelup.core.model.CreditCard;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's credit cards, as the platform API last listed them; the default card is the one the
 * user is charged with.
 */
public final class CreditCardQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "credit_card";

    private final SupportSQLiteDatabase database;

    public CreditCardQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // last_4 and both expiration fields are NOT NULL; bin, description and type may hold NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id INTEGER NOT NULL PRIMARY KEY, bin TEXT, description TEXT, "
                + "expiration_month INTEGER NOT NULL, expiration_year INTEGER NOT NULL, "
                + "type TEXT, last_4 TEXT NOT NULL, is_default INTEGER NOT NULL)");
    }

    /** Removes the stored cards. */
    public void deleteAll() {
        // A null where clause removes every row.
        database.delete(TABLE, null, null);
        TableTransactions.changed(database, TABLE);
    }

    /** Removes the card with the id. */
    public void deleteById(final long id) {
        database.delete(TABLE, "id = ?", new Object[]{id});
        TableTransactions.changed(database, TABLE);
    }

    /** Stores a card in place of the one with its id; a promoted card is the default. */
    public void insert(final CreditCard card) {
        final ContentValues values = new ContentValues();
        values.put("id", card.getId());
        values.put("bin", card.getBin());
        values.put("description", card.getDescription());
        values.put("expiration_month", card.getExpirationMonth());
        values.put("expiration_year", card.getExpirationYear());
        values.put("type", card.getType());
        values.put("last_4", card.getLast4());
        // A promoted card is stored as the default.
        values.put("is_default", card.isPromoted() ? 1 : 0);
        // The card with the same id is deleted and this one inserted, so all its columns take the
        // new values.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
        TableTransactions.changed(database, TABLE);
    }

    /** Marks every card as the default or not. */
    public void setDefaultForAll(final boolean isDefault) {
        // Nothing in the table limits is_default to one row; calling this with false and then
        // setDefault(true, id) leaves exactly the one card marked.
        final ContentValues values = new ContentValues();
        values.put("is_default", isDefault ? 1 : 0);
        // A null where clause updates every row.
        database.update(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values, null,
                null);
        TableTransactions.changed(database, TABLE);
    }

    /** Marks the card with the id as the default or not. */
    public void setDefault(final boolean isDefault, final long id) {
        final ContentValues values = new ContentValues();
        values.put("is_default", isDefault ? 1 : 0);
        database.update(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values,
                "id = ?", new Object[]{id});
        TableTransactions.changed(database, TABLE);
    }

    /**
     * Runs the body in one database transaction; readers are told of the change once it is
     * committed.
     *
     * @param noEnclosing whether the call must not be made inside another transaction.
     */
    public void transaction(final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body) {
        // The body's writes and TABLE's change notice go through TableTransactions with this
        // database.
        TableTransactions.run(database, noEnclosing, body, TABLE);
    }
}
