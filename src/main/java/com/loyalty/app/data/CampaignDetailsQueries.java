package com.loyalty.app.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The stored campaign details, the platform API's answer kept unparsed, one row per campaign id
 * with the source it was asked for.
 */
public final class CampaignDetailsQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "campaign_details";

    private final SupportSQLiteDatabase database;

    public CampaignDetailsQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // source_id is the only column that may hold NULL; campaign_id is the rowid.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "campaign_id INTEGER PRIMARY KEY NOT NULL, details TEXT NOT NULL, "
                + "source_id TEXT)");
    }

    /** Stores the campaign's details, in place of any stored ones for the campaign. */
    public void insertOrReplace(final long campaignId, final String details,
            final String sourceId) {
        final ContentValues values = new ContentValues();
        values.put("campaign_id", campaignId);
        values.put("details", details);
        values.put("source_id", sourceId);
        // The whole row is replaced, so a null sourceId also clears a source stored earlier.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // Observers run here on the writing thread, after the insert returns.
        TableChanges.changed(TABLE);
    }
}
