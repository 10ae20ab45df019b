package com.loyalty.app.data;

import android.content.ContentValues;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.core.data.TableTransactions;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.Order;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's orders (payments), as the platform API's transaction history last listed them.
 */
public final class OrderQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "order_history";

    private final SupportSQLiteDatabase database;

    public OrderQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // Only uuid is NOT NULL; every other column may hold NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "uuid TEXT NOT NULL PRIMARY KEY, created_at TEXT, merchant_name TEXT, "
                + "merchant_web_service_id INTEGER, location_web_service_id INTEGER, "
                + "total_amount INTEGER, refunded_at TEXT)");
    }

    /** Removes the stored orders. */
    public void deleteAll() {
        // A null where clause removes every row.
        database.delete(TABLE, null, null);
        TableTransactions.changed(database, TABLE);
    }

    /** Stores an order in place of the one with its uuid. */
    public void insert(final Order order) {
        final ContentValues values = new ContentValues();
        values.put("uuid", order.getUuid());
        values.put("created_at", order.getCreatedAt());
        values.put("merchant_name", order.getMerchantName());
        values.put("merchant_web_service_id", order.getMerchantWebServiceId());
        values.put("location_web_service_id", order.getLocationWebServiceId());
        final MonetaryValue total = order.getTotalAmount();
        // A missing total is stored as NULL, not 0, so an unknown total stays apart from a zero
        // one.
        values.put("total_amount", total == null ? null : total.getAmount());
        values.put("refunded_at", order.getRefundedAt());
        // The order with the same uuid is deleted and this one inserted, so all its columns take
        // the new values.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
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
