package com.loyalty.app.data;

import android.content.ContentValues;
import com.meldelia.levelup.core.model.CampaignV15;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The stored campaigns of the platform API's version 15, one row per campaign id; unlike
 * {@link CampaignQueries} a row also holds the campaign's steps (visits per reward).
 */
public final class CampaignV15Queries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "campaign_v15"; //$NON-NLS-1$

    private final SupportSQLiteDatabase database;

    public CampaignV15Queries(final SupportSQLiteDatabase database) {
        this.database = database;
        // Unlike the campaign table, offer_html may hold NULL, the type is in campaign_type, and
        // steps is NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" //$NON-NLS-1$ //$NON-NLS-2$
                + "id INTEGER PRIMARY KEY NOT NULL, applies_to_all_merchants INTEGER NOT NULL, " //$NON-NLS-1$
                + "campaign_type TEXT, confirmation_html TEXT, message_for_email_body TEXT, " //$NON-NLS-1$
                + "message_for_email_subject TEXT, message_for_facebook TEXT, " //$NON-NLS-1$
                + "message_for_twitter TEXT, name TEXT, offer_html TEXT, " //$NON-NLS-1$
                + "shareable INTEGER NOT NULL, share_url_email TEXT, share_url_facebook TEXT, " //$NON-NLS-1$
                + "share_url_twitter TEXT, sponsor TEXT, steps INTEGER NOT NULL, " //$NON-NLS-1$
                + "value_amount INTEGER NOT NULL)"); //$NON-NLS-1$
    }

    /** Stores the campaign, in place of any stored one with its id. */
    public void insertOrReplace(final long id, final boolean appliesToAllMerchants,
            final String campaignType, final String confirmationHtml,
            final String messageForEmailBody, final String messageForEmailSubject,
            final String messageForFacebook, final String messageForTwitter, final String name,
            final String offerHtml, final boolean shareable, final String shareUrlEmail,
            final String shareUrlFacebook, final String shareUrlTwitter, final String sponsor,
            final int steps, final long valueAmount) {
        final ContentValues values = new ContentValues();
        values.put("id", id); //$NON-NLS-1$
        // Flags are kept as 1 or 0 and read back as != 0.
        values.put("applies_to_all_merchants", appliesToAllMerchants ? 1 : 0); //$NON-NLS-1$
        values.put("campaign_type", campaignType); //$NON-NLS-1$
        values.put("confirmation_html", confirmationHtml); //$NON-NLS-1$
        values.put("message_for_email_body", messageForEmailBody); //$NON-NLS-1$
        values.put("message_for_email_subject", messageForEmailSubject); //$NON-NLS-1$
        values.put("message_for_facebook", messageForFacebook); //$NON-NLS-1$
        values.put("message_for_twitter", messageForTwitter); //$NON-NLS-1$
        values.put("name", name); //$NON-NLS-1$
        values.put("offer_html", offerHtml); //$NON-NLS-1$
        values.put("shareable", shareable ? 1 : 0); //$NON-NLS-1$
        values.put("share_url_email", shareUrlEmail); //$NON-NLS-1$
        values.put("share_url_facebook", shareUrlFacebook); //$NON-NLS-1$
        values.put("share_url_twitter", shareUrlTwitter); //$NON-NLS-1$
        values.put("sponsor", sponsor); //$NON-NLS-1$
        values.put("steps", steps); //$NON-NLS-1$
        values.put("value_amount", valueAmount); //$NON-NLS-1$
        // The replaced row is deleted first, so every column takes the new values, nulls included.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        TableChanges.changed(TABLE);
    }

    /** The stored campaign with this id, or null when none is stored. */
    public CampaignV15 selectById(final long id) {
        // The columns are named in this order because selectById reads them by index 0 to 16;
        // changing the list means changing those reads.
        try (Cursor cursor = database.query("SELECT id, applies_to_all_merchants, campaign_type, " //$NON-NLS-1$
                + "confirmation_html, message_for_email_body, message_for_email_subject, " //$NON-NLS-1$
                + "message_for_facebook, message_for_twitter, name, offer_html, shareable, " //$NON-NLS-1$
                + "share_url_email, share_url_facebook, share_url_twitter, sponsor, steps, " //$NON-NLS-1$
                + "value_amount FROM " + TABLE + " WHERE id = ?", new Object[] {id})) { //$NON-NLS-1$ //$NON-NLS-2$
            // No row with the id gives null, not an exception.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The indices follow the SELECT list: 1 and 10 are the flags, 15 is steps as an int,
            // 16 is value_amount as a long; the arguments must follow CampaignV15's constructor
            // order.
            return new CampaignV15(cursor.getLong(0), cursor.getInt(1) != 0, cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8),
                    cursor.getString(9), cursor.getInt(10) != 0, cursor.getString(11),
                    cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getInt(15), cursor.getLong(16));
        }
    }
}
