/*
 * Keeps one SQLite row per campaign id and rebuilds Campaign objects from it. The constructor
 * creates the table if it is absent, so it exists before insertOrReplace or selectById runs.
 * insertOrReplace writes every column, storing booleans as 1 or 0, then tells the table's
 * TableChanges observers so that readers load it again. selectById maps a row back and reads those
 * integer columns as true when non-zero.
 */
package com.loyalty.app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.campaign.Campaign;

/**
 * The stored campaigns, one row per campaign id.
 */
public final class CampaignQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "campaign";

    private final SupportSQLiteDatabase database;

    public CampaignQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // IF NOT EXISTS makes building a second instance harmless, but it leaves an existing table
        // as it is even if its columns differ. The NOT NULL columns have no default, so only
        // offer_html can refuse a row, when offerHtml is null.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id INTEGER PRIMARY KEY NOT NULL, applies_to_all_merchants INTEGER NOT NULL, "
                + "confirmation_html TEXT, message_for_email_body TEXT, "
                + "message_for_email_subject TEXT, message_for_facebook TEXT, "
                + "message_for_twitter TEXT, name TEXT, offer_html TEXT NOT NULL, type TEXT, "
                + "shareable INTEGER NOT NULL, share_url_email TEXT, share_url_facebook TEXT, "
                + "share_url_twitter TEXT, sponsor TEXT, value_amount INTEGER NOT NULL)");
    }

    /** Stores the campaign, in place of any stored one with its id. */
    public void insertOrReplace(final long id, final boolean appliesToAllMerchants,
            final String confirmationHtml, final String messageForEmailBody,
            final String messageForEmailSubject, final String messageForFacebook,
            final String messageForTwitter, final String name, final String offerHtml,
            final String type, final boolean shareable, final String shareUrlEmail,
            final String shareUrlFacebook, final String shareUrlTwitter, final String sponsor,
            final long valueAmount) {
        final ContentValues values = new ContentValues();
        values.put("id", id);
        // SQLite has no boolean type, so 1 and 0 stand for true and false; selectById reads any
        // non-zero value as true.
        values.put("applies_to_all_merchants", appliesToAllMerchants ? 1 : 0);
        values.put("confirmation_html", confirmationHtml);
        values.put("message_for_email_body", messageForEmailBody);
        values.put("message_for_email_subject", messageForEmailSubject);
        values.put("message_for_facebook", messageForFacebook);
        values.put("message_for_twitter", messageForTwitter);
        values.put("name", name);
        values.put("offer_html", offerHtml);
        values.put("type", type);
        values.put("shareable", shareable ? 1 : 0);
        values.put("share_url_email", shareUrlEmail);
        values.put("share_url_facebook", shareUrlFacebook);
        values.put("share_url_twitter", shareUrlTwitter);
        values.put("sponsor", sponsor);
        values.put("value_amount", valueAmount);
        // CONFLICT_REPLACE swaps out a row with the same primary key: storing id 7 twice leaves
        // one row holding the second call's values.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // TableChanges.changed runs each observer of this table in turn on the calling thread
        // before this method returns.
        TableChanges.changed(TABLE);
    }

    /** The stored campaign with the id, or null. */
    public Campaign selectById(final long id) {
        // The id is bound as a parameter rather than joined into the SQL. Try-with-resources
        // closes the cursor on both returns.
        try (Cursor cursor = database.query("SELECT * FROM " + TABLE + " WHERE id = ?",
                new Object[] {id})) {
            // id is the primary key, so the query yields one row or none; moveToFirst is false
            // only when none is stored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name because SELECT * fixes no column order; a renamed
            // column throws IllegalArgumentException.
            return new Campaign(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("applies_to_all_merchants")) != 0,
                    string(cursor, "confirmation_html"),
                    string(cursor, "message_for_email_body"),
                    string(cursor, "message_for_email_subject"),
                    string(cursor, "message_for_facebook"),
                    string(cursor, "message_for_twitter"),
                    string(cursor, "name"),
                    string(cursor, "offer_html"),
                    string(cursor, "type"),
                    cursor.getInt(cursor.getColumnIndexOrThrow("shareable")) != 0,
                    string(cursor, "share_url_email"),
                    string(cursor, "share_url_facebook"),
                    string(cursor, "share_url_twitter"),
                    string(cursor, "sponsor"),
                    cursor.getLong(cursor.getColumnIndexOrThrow("value_amount")));
        }
    }

    private static String string(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
