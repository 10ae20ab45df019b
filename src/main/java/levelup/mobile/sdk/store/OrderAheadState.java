package levelup.mobile.sdk.store;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.core.data.TableTransactions;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order being put together: its cart and its settings, in one database.
 */
public final class OrderAheadState {

    private final SupportSQLiteDatabase database;
    private final CartStore cart;
    private final OrderSettings orderSettings;

    public OrderAheadState(final SupportSQLiteDatabase database) {
        this.database = database;
        // Both stores share the one database, so one transaction can cover the cart and the
        // settings.
        cart = new CartStore(database);
        orderSettings = new OrderSettings(database);
    }

    public CartStore cart() {
        return cart;
    }

    public OrderSettings orderSettings() {
        return orderSettings;
    }

    /**
     * Runs the body in one database transaction over the cart and the settings; their readers
     * are told of the change once it is committed.
     *
     * @param noEnclosing whether the call must not be made inside another transaction.
     */
    public void transaction(final boolean noEnclosing,
            final Function1<? super TransactionWithoutReturn, Unit> body) {
        // Both table names are passed so readers of either table are told after the commit.
        TableTransactions.run(database, noEnclosing, body, CartStore.TABLE, OrderSettings.TABLE);
    }
}
