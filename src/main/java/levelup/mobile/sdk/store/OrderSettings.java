package levelup.mobile.sdk.store;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.core.data.TableTransactions;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance.FulfillmentType;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order being put together: where and how it is fulfilled, when it is wanted and its tip,
 * kept in the app's database beside the cart ({@link CartStore}). {@link #getConfiguration()}
 * reads them as the order-ahead configuration.
 */
public final class OrderSettings {

    /** The table's name, which {@link com.loyalty.app.data.TableChanges} observers go by. */
    public static final String TABLE = "order_settings";

    private final SupportSQLiteDatabase database;

    public OrderSettings(final SupportSQLiteDatabase database) {
        this.database = database;
        // This is a name/value table with one row per setting, keyed by name. Every value is
        // stored as text.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (name TEXT NOT NULL PRIMARY KEY, value TEXT)");
    }

    public void setCartLocationId(final Long id) {
        put("cart_location_id", id);
    }

    public void setPickupLocationId(final Long id) {
        put("pickup_location_id", id);
    }

    public void setDeliveryAddressId(final Long id) {
        put("delivery_address_id", id);
    }

    public void setLastDeliveryAddressId(final Long id) {
        put("last_delivery_address_id", id);
    }

    public void setFulfillmentType(final FulfillmentType fulfillmentType) {
        // The value is stored as the constant's String.valueOf text and read back with
        // FulfillmentType.valueOf. That works only while the text equals the constant's name.
        put("fulfillment_type", fulfillmentType);
    }

    public void setMenuUrl(final String menuUrl) {
        put("menu_url", menuUrl);
    }

    public void setAcceptsTipsOnDelivery(final boolean accepts) {
        // Booleans are stored as "true" or "false" and read with Boolean.parseBoolean, so a
        // setting that was never written reads as false.
        put("accepts_tips_on_delivery", accepts);
    }

    public void setAcceptsTipsOnPickup(final boolean accepts) {
        put("accepts_tips_on_pickup", accepts);
    }

    /** When the cart was last changed, in milliseconds. */
    public void setLastUpdated(final Long time) {
        put("last_updated", time);
    }

    public void setTipPercent(final int percent) {
        // The int is stored as text and read back through toLong and intValue.
        put("tip_percent", percent);
    }

    /** A tip in cents that the user typed in place of a percent. */
    public void setCustomTipAmount(final Long cents) {
        put("custom_tip_amount", cents);
    }

    /** When the order is wanted, in milliseconds; {@code null} for as soon as possible. */
    public void setRequestedTime(final Long time) {
        put("requested_time", time);
    }

    public void setOrderSubmitted(final boolean submitted) {
        put("order_submitted", submitted);
    }

    /** The settings as the order-ahead configuration. */
    public OrderAheadConfiguration getConfiguration() {
        final Map<String, String> values = new HashMap<>();
        try (Cursor cursor = database.query("SELECT name, value FROM " + TABLE)) {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        }
        final String fulfillmentType = values.get("fulfillment_type");
        final Long customTip = toLong(values.get("custom_tip_amount"));
        final Long tipPercent = toLong(values.get("tip_percent"));
        // Settings never written read as null. The exceptions are the fulfillment type (UNKNOWN),
        // the two accepts flags (false) and the tip percent (0). Fields not kept in this table are
        // passed as 0L or null.
        return new OrderAheadConfiguration(0L, toLong(values.get("cart_location_id")),
                toLong(values.get("delivery_address_id")), null,
                fulfillmentType == null ? FulfillmentType.UNKNOWN
                        : FulfillmentType.valueOf(fulfillmentType),
                toLong(values.get("last_updated")), toLong(values.get("last_delivery_address_id")),
                toLong(values.get("pickup_location_id")), values.get("menu_url"), null,
                toLong(values.get("requested_time")), null, null,
                Boolean.parseBoolean(values.get("accepts_tips_on_delivery")),
                Boolean.parseBoolean(values.get("accepts_tips_on_pickup")),
                customTip == null ? null : new MonetaryValue(customTip),
                tipPercent == null ? 0 : tipPercent.intValue());
    }

    /**
     * Runs the body in one database transaction; readers are told of the change once it is
     * committed.
     *
     * @param noEnclosing whether the call must not be made inside another transaction.
     */
    public void transaction(final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body) {
        TableTransactions.run(database, noEnclosing, body, TABLE);
    }

    /**
     * CONFLICT_REPLACE on the name key overwrites the setting's row, so each setting holds at most
     * one value. A null is kept as a row with a null value and reads back as unset.
     */
    private void put(final String name, final Object value) {
        final ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value == null ? null : String.valueOf(value));
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
        // Every put tells the readers, even when the value did not change.
        TableTransactions.changed(database, TABLE);
    }

    private static Long toLong(final String value) {
        // Long.valueOf throws on text that is not a number. The numeric setters only ever write
        // numbers or null.
        return value == null ? null : Long.valueOf(value);
    }
}
