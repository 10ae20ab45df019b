package com.client.core.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.loyalty.app.data.TableChanges;
import com.meldelia.levelup.core.model.Loyalty;

/**
 * The {@code loyalty} table: the user's latest loyalty progress, one row per merchant.
 */
public final class LoyaltyQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "loyalty"; //$NON-NLS-1$

    private final SupportSQLiteDatabase database;

    public LoyaltyQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // IF NOT EXISTS: a table already there is kept as it is, rows and columns alike, each time
        // an instance is made.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" //$NON-NLS-1$ //$NON-NLS-2$
                + "merchant_id INTEGER PRIMARY KEY NOT NULL, merchant_earn_amount INTEGER NOT NULL, " //$NON-NLS-1$
                + "merchant_spend_amount INTEGER NOT NULL, orders_count INTEGER NOT NULL, " //$NON-NLS-1$
                + "potential_credit_amount INTEGER NOT NULL, progress_percent REAL NOT NULL, " //$NON-NLS-1$
                + "savings_amount INTEGER NOT NULL, spend_remaining_amount INTEGER NOT NULL, " //$NON-NLS-1$
                + "total_volume_amount INTEGER NOT NULL)"); //$NON-NLS-1$
    }

    /** Stores the loyalty, in place of any stored one at its merchant. */
    public void insertOrReplace(final Loyalty loyalty) {
        final ContentValues values = new ContentValues();
        values.put("merchant_id", loyalty.getMerchantId()); //$NON-NLS-1$
        values.put("merchant_earn_amount", loyalty.getMerchantEarnAmount()); //$NON-NLS-1$
        values.put("merchant_spend_amount", loyalty.getMerchantSpendAmount()); //$NON-NLS-1$
        values.put("orders_count", loyalty.getOrdersCount()); //$NON-NLS-1$
        values.put("potential_credit_amount", loyalty.getPotentialCreditAmount()); //$NON-NLS-1$
        values.put("progress_percent", loyalty.getProgressPercent()); //$NON-NLS-1$
        values.put("savings_amount", loyalty.getSavingsAmount()); //$NON-NLS-1$
        values.put("spend_remaining_amount", loyalty.getSpendRemainingAmount()); //$NON-NLS-1$
        values.put("total_volume_amount", loyalty.getTotalVolumeAmount()); //$NON-NLS-1$
        // merchant_id is the primary key, so CONFLICT_REPLACE drops the merchant's old row and the
        // table keeps one row per merchant.
        database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
        // Readers are told at once, even inside an open transaction, unlike
        // TableTransactions.changed().
        TableChanges.changed(TABLE);
    }
}
