package com.client.core.data;

import android.content.ContentValues;
import com.meldelia.levelup.core.model.UserState;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.loyalty.app.data.TableChanges;

/**
 * The {@code user_state} table: the user's visits in a visit-based loyalty campaign, one row per
 * campaign.
 */
public final class UserStateQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "user_state"; //$NON-NLS-1$

    private final SupportSQLiteDatabase database;

    public UserStateQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // Runs on every construction; IF NOT EXISTS makes it a no-op once the table exists.
        // onUpgrade never drops this table.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" //$NON-NLS-1$ //$NON-NLS-2$
                + "campaign_id INTEGER PRIMARY KEY NOT NULL, " //$NON-NLS-1$
                + "current_cycle_percent_complete REAL NOT NULL, " //$NON-NLS-1$
                + "current_cycle_visit_number INTEGER NOT NULL, " //$NON-NLS-1$
                + "num_qualified_visits INTEGER NOT NULL, " //$NON-NLS-1$
                + "num_visits_from_next_reward INTEGER NOT NULL, " //$NON-NLS-1$
                + "visit_number_of_next_reward INTEGER NOT NULL)"); //$NON-NLS-1$
    }

    /** Stores the user's state in the campaign, in place of any stored one for it. */
    public void replace(final long campaignId, final double currentCyclePercentComplete,
            final int currentCycleVisitNumber, final int numQualifiedVisits,
            final int numVisitsFromNextReward, final int visitNumberOfNextReward) {
        final ContentValues values = new ContentValues();
        values.put("campaign_id", campaignId); //$NON-NLS-1$
        values.put("current_cycle_percent_complete", currentCyclePercentComplete); //$NON-NLS-1$
        values.put("current_cycle_visit_number", currentCycleVisitNumber); //$NON-NLS-1$
        values.put("num_qualified_visits", numQualifiedVisits); //$NON-NLS-1$
        values.put("num_visits_from_next_reward", numVisitsFromNextReward); //$NON-NLS-1$
        values.put("visit_number_of_next_reward", visitNumberOfNextReward); //$NON-NLS-1$
        // campaign_id is the primary key, so CONFLICT_REPLACE swaps out the campaign's earlier
        // row. This keeps one row per campaign.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // Observers are told right after each single write.
        TableChanges.changed(TABLE);
    }

    /** The user's stored state in the campaign, or null when none is stored. */
    public UserState selectByCampaignId(final long campaignId) {
        // The columns are named in a fixed order because the constructor call below reads them by
        // position 0–5. Reorder both together.
        try (Cursor cursor = database.query("SELECT campaign_id, current_cycle_percent_complete, " //$NON-NLS-1$
                + "current_cycle_visit_number, num_qualified_visits, num_visits_from_next_reward, " //$NON-NLS-1$
                + "visit_number_of_next_reward FROM " + TABLE + " WHERE campaign_id = ?", //$NON-NLS-1$ //$NON-NLS-2$
                new Object[] {campaignId})) {
            // The primary key allows at most one match. No match means nothing is stored, which
            // gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new UserState(cursor.getLong(0), cursor.getDouble(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getInt(5));
        }
    }
}
