/*
 * Stores and reads the user's payment method in a SQLite table that the constructor creates.
 * Insert writes one row from its parts, select rebuilds a debit or credit card method from the row
 * that LIMIT 1 returns, and deleteAll empties the table. Each write tells TableChanges observers
 * through TableTransactions.changed, which stays silent inside a transaction so that run reports
 * the table once after commit. Metadata goes in as Gson JSON and comes back as the Metadata class
 * that the type column picks.
 */
package com.client.core.data;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.CreditCardPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.DebitCardPaymentMethod;
import com.loyalty.app.data.TableChanges;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The stored payment method of the user, as the platform API last sent it (one row at most).
 */
public final class PaymentMethodQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "payment_method";

    private final SupportSQLiteDatabase database;

    public PaymentMethodQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // IF NOT EXISTS lets every new instance run this against an existing table without error
        // and without touching its rows; the four columns without NOT NULL may hold SQL NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "description TEXT NOT NULL, force_two_touch_in_store INTEGER NOT NULL, "
                + "metadata TEXT NOT NULL, monthly_billing_day INTEGER, "
                + "monthly_transaction_limit INTEGER, payment_preference_type TEXT NOT NULL, "
                + "preload_reload_threshold INTEGER, preload_value INTEGER, type TEXT NOT NULL)");
    }

    /** Removes the stored payment method. */
    public void deleteAll() {
        database.delete(TABLE, null, null);
        changed();
    }

    /** Stores a payment method; amounts are in cents, the metadata is kept as JSON. */
    public void insert(final String description, final boolean forceTwoTouchInStore,
            final Serializable metadata, final Integer monthlyBillingDay,
            final Long monthlyTransactionLimit, final PaymentPreferenceType paymentPreferenceType,
            final Long preloadReloadThreshold, final Long preloadValue, final String type) {
        final ContentValues values = new ContentValues();
        values.put("description", description);
        // SQLite has no boolean type, so this is stored as 1 or 0, and select reads any non-zero
        // value as true.
        values.put("force_two_touch_in_store", forceTwoTouchInStore ? 1 : 0);
        // Select parses this JSON into the debit or credit Metadata class chosen by the type
        // column, so the type passed in must match the metadata's kind.
        values.put("metadata", JsonModelFactory.GSON.toJson(metadata));
        // A null Integer or Long put here is stored as SQL NULL, which select reads back as null.
        values.put("monthly_billing_day", monthlyBillingDay);
        values.put("monthly_transaction_limit", monthlyTransactionLimit);
        // Stored by enum name; select uses valueOf, which throws IllegalArgumentException for a
        // name the enum no longer has.
        values.put("payment_preference_type", paymentPreferenceType.name());
        values.put("preload_reload_threshold", preloadReloadThreshold);
        values.put("preload_value", preloadValue);
        values.put("type", type);
        // The table has no key, so each insert adds a row rather than replacing one, and select
        // reads only the first row LIMIT 1 returns.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values);
        changed();
    }

    /** The stored payment method, or null when there is none. */
    public AbstractPaymentMethod select() {
        // Try-with-resources closes the cursor on every path, including the early null return and
        // any exception while parsing.
        try (Cursor cursor = database.query("SELECT * FROM " + TABLE + " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            final String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            final boolean forceTwoTouch =
                    cursor.getInt(cursor.getColumnIndexOrThrow("force_two_touch_in_store")) != 0;
            final Long billingDay = number(cursor, "monthly_billing_day");
            final PaymentPreferenceType preference = PaymentPreferenceType.valueOf(
                    cursor.getString(cursor.getColumnIndexOrThrow("payment_preference_type")));
            final MonetaryValue limit = money(cursor, "monthly_transaction_limit");
            final MonetaryValue threshold = money(cursor, "preload_reload_threshold");
            final MonetaryValue preload = money(cursor, "preload_value");
            final String metadata = cursor.getString(cursor.getColumnIndexOrThrow("metadata"));
            // The stored Long is narrowed for the constructor, e.g. 15L becomes 15; a NULL day
            // stays null.
            final Integer day = billingDay == null ? null : billingDay.intValue();
            // Only a type equal to the debit label builds a debit card; every other value, an
            // unknown one included, falls through to a credit card.
            if (DebitCardPaymentMethod.TYPE_LABEL.equals(
                    cursor.getString(cursor.getColumnIndexOrThrow("type")))) {
                return new DebitCardPaymentMethod(description, forceTwoTouch, day, limit,
                        preference, threshold, preload, JsonModelFactory.GSON.fromJson(metadata,
                                DebitCardPaymentMethod.Metadata.class));
            }
            return new CreditCardPaymentMethod(description, forceTwoTouch, day, limit, preference,
                    threshold, preload, JsonModelFactory.GSON.fromJson(metadata,
                            CreditCardPaymentMethod.Metadata.class));
        }
    }

    /**
     * Runs the body in one database transaction; readers are told of the change once it is
     * committed.
     *
     * @param noEnclosing whether the call must not be made inside another transaction.
     */
    public void transaction(final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body) {
        // Passing TABLE makes run tell observers of this table once, after the body commits.
        TableTransactions.run(database, noEnclosing, body, TABLE);
    }

    private void changed() {
        // Inside a transaction this does nothing, and run reports the change when it commits.
        TableTransactions.changed(database, TABLE);
    }

    private static Long number(final Cursor cursor, final String column) {
        final int index = cursor.getColumnIndexOrThrow(column);
        // The isNull check comes first so that a NULL column is returned as null rather than read
        // as a number.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static MonetaryValue money(final Cursor cursor, final String column) {
        final Long cents = number(cursor, column);
        // The column holds cents, e.g. 2500 becomes a MonetaryValue of 2500 cents; NULL stays
        // null.
        return cents == null ? null : new MonetaryValue(cents);
    }
}
