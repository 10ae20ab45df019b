package com.client.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's stored rewards, one row per reward id, each kept as the reward's JSON.
 */
public final class RewardQueries {

    /** The table's name, which {@code TableChanges} observers go by. */
    public static final String TABLE = "reward";

    private final SupportSQLiteDatabase database;

    public RewardQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id TEXT NOT NULL PRIMARY KEY, reward TEXT NOT NULL)");
    }

    /**
     * Empties the table. Readers hear of it now, or when the enclosing transaction commits.
     */
    public void deleteAll() {
        database.delete(TABLE, null, null);
        TableTransactions.changed(database, TABLE);
    }

    /** Stores the reward, in place of a stored one with its id. */
    public void replace(final Reward reward) {
        final ContentValues values = new ContentValues();
        values.put("id", reward.getId());
        values.put("reward", JsonModelFactory.GSON.toJson(reward));
        // REPLACE deletes the row with this id and inserts a new one with a new rowid. A replaced
        // reward therefore moves to the end in all().
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        TableTransactions.changed(database, TABLE);
    }

    /** The stored rewards, in the order they were stored. */
    public List<Reward> all() {
        final List<Reward> rewards = new ArrayList<>();
        // Column 0 is reward, the only column selected.
        try (Cursor cursor = database.query("SELECT reward FROM " + TABLE + " ORDER BY rowid")) {
            while (cursor.moveToNext()) {
                // Each row is parsed with Gson; a row that does not parse makes the whole call
                // throw.
                rewards.add(JsonModelFactory.GSON.fromJson(cursor.getString(0), Reward.class));
            }
        }
        return rewards;
    }

    /**
     * Same as TableTransactions.run() for this table.
     */
    public void transaction(final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body) {
        TableTransactions.run(database, noEnclosing, body, TABLE);
    }
}
