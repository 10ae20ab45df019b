package com.loyalty.app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

/**
 * The stored constants of the white-label app: one row per app id, holding the constants as the
 * API sent them.
 */
public final class AppConstantsQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "app_constants";

    private final SupportSQLiteDatabase database;

    public AppConstantsQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // The table is created only if absent, so a new instance on an existing database keeps its
        // rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY NOT NULL, json TEXT NOT NULL)");
    }

    /** Stores the constants, in place of any stored ones of the same app. */
    public void insertOrReplace(final AppConstants constants) {
        final ContentValues values = new ContentValues();
        values.put("id", constants.getId());
        values.put("json", JsonModelFactory.GSON.toJson(constants));
        // With CONFLICT_REPLACE a stored row with the same id is deleted and the new one is
        // inserted in its place.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // Observers run here on the writing thread, after the insert returns.
        TableChanges.changed(TABLE);
    }

    /** The constants stored last, or null when none are. */
    public AppConstants select() {
        // As id is an INTEGER PRIMARY KEY it is the rowid, so with several apps stored this
        // returns the row with the largest id.
        try (Cursor cursor = database.query("SELECT json FROM " + TABLE + " ORDER BY rowid DESC LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The JSON was written by the same GSON in insertOrReplace, so it reads back as
            // AppConstants.
            return JsonModelFactory.GSON.fromJson(cursor.getString(0), AppConstants.class);
        }
    }
}
