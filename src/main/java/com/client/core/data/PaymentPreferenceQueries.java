package com.client.core.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.loyalty.app.data.TableChanges;
import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

/**
 * The stored payment preference of the user (one row), as it was last read from the platform.
 */
public final class PaymentPreferenceQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "payment_preference";

    private final SupportSQLiteDatabase database;

    public PaymentPreferenceQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY NOT NULL, json TEXT NOT NULL)");
    }

    /** Stores the preference in place of the stored one. */
    public void insertOrReplace(final PaymentPreference preference) {
        final ContentValues values = new ContentValues();
        // Always id 1, so CONFLICT_REPLACE keeps a single row and each call overwrites the last
        // preference.
        values.put("id", 1);
        // The whole preference is stored as Gson JSON; its fields are not columns.
        values.put("json", JsonModelFactory.GSON.toJson(preference));
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // Readers are told at once, even inside a transaction.
        TableChanges.changed(TABLE);
    }
}
