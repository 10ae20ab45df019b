package levelup.mobile.sdk.store;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.core.data.TableTransactions;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order-ahead cart: the items the user added, kept in the app's database until the order is
 * placed or the cart is cleared. Readers of {@link #TABLE} are told of each change
 * ({@link com.loyalty.app.data.TableChanges}).
 */
public final class CartStore {

    /** The table's name, which {@link com.loyalty.app.data.TableChanges} observers go by. */
    public static final String TABLE = "cart_item";

    private final SupportSQLiteDatabase database;

    public CartStore(final SupportSQLiteDatabase database) {
        this.database = database;
        // Runs on every construction. IF NOT EXISTS keeps an existing table and its items, and
        // leaves its columns as they are.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, amount INTEGER NOT NULL, "
                + "description TEXT NOT NULL, menu_item_id INTEGER NOT NULL, name TEXT NOT NULL, "
                + "options TEXT NOT NULL, quantity INTEGER NOT NULL, recipient_name TEXT, "
                + "special_instructions TEXT, upsell_id INTEGER)");
    }

    /** Adds an item; {@code amount} is the price of the whole line in cents. */
    public void insert(final long amount, final String description, final long menuItemId,
            final String name, final Map<Long, Integer> optionIdsToQuantities, final int quantity,
            final String recipientName, final String specialInstructions, final Long upsellId) {
        // Options are stored in one text column as id:quantity pairs joined by commas. For
        // example, {12=1, 40=2} is stored as "12:1,40:2". An empty map stores "", which still
        // meets NOT NULL.
        final StringBuilder options = new StringBuilder();
        for (final Map.Entry<Long, Integer> option : optionIdsToQuantities.entrySet()) {
            options.append(options.length() == 0 ? "" : ",").append(option.getKey()).append(':')
                    .append(option.getValue());
        }
        final ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("description", description);
        values.put("menu_item_id", menuItemId);
        values.put("name", name);
        values.put("options", options.toString());
        values.put("quantity", quantity);
        values.put("recipient_name", recipientName);
        values.put("special_instructions", specialInstructions);
        values.put("upsell_id", upsellId);
        // A null description or name breaks a NOT NULL column, and the insert is aborted.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, values);
        changed();
    }

    /** Removes the item with the id. */
    public void delete(final long id) {
        // An id with no row deletes nothing, but readers are still told of a change.
        database.delete(TABLE, "id = ?", new Object[]{id});
        changed();
    }

    /** Removes every item. */
    public void clearItems() {
        // A null where clause removes every row.
        database.delete(TABLE, null, null);
        changed();
    }

    /** The items, in the order they were added. */
    public List<OrderAheadCartItem> getItems() {
        final List<OrderAheadCartItem> items = new ArrayList<>();
        // ORDER BY id gives the order the items were added, because AUTOINCREMENT ids only grow.
        try (Cursor cursor = database.query("SELECT id, amount, description, menu_item_id, name, "
                + "options, quantity, recipient_name, special_instructions, upsell_id FROM "
                + TABLE + " ORDER BY id")) {
            while (cursor.moveToNext()) {
                final Map<Long, Integer> options = new LinkedHashMap<>();
                // Splitting "" gives one empty element, and the isEmpty check skips it.
                for (final String option : cursor.getString(5).split(",")) {
                    if (!option.isEmpty()) {
                        final String[] idAndQuantity = option.split(":");
                        // Pairs written by insert always have both parts. Any other text in the
                        // column throws here.
                        options.put(Long.parseLong(idAndQuantity[0]),
                                Integer.parseInt(idAndQuantity[1]));
                    }
                }
                // Column indexes follow the SELECT list: 0 id, 1 amount, 2 description, and so on.
                // upsell_id is checked for null because getLong would read a null as 0.
                items.add(new OrderAheadCartItem(new MonetaryValue(cursor.getLong(1)),
                        cursor.getString(2), cursor.getLong(0), cursor.getLong(3),
                        cursor.getString(4), options, cursor.getInt(6), cursor.getString(7),
                        cursor.getString(8), cursor.isNull(9) ? null : cursor.getLong(9)));
            }
        }
        return items;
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

    private void changed() {
        TableTransactions.changed(database, TABLE);
    }
}
