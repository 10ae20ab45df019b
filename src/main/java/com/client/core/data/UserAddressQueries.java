/*
 * Keeps the user's addresses in one SQLite table that the constructor creates if absent. deleteAll
 * and replace write the table, and each reports the change through changed(). selectByType turns
 * matching rows back into UserAddress objects, and transaction lets a caller group several writes.
 * The address type is stored as its enum constant's name, so reads match on that name and take the
 * type from the argument.
 */
package com.client.core.data;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.UserAddress;
import com.loyalty.app.data.TableChanges;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's addresses, as the platform API last listed them.
 */
public final class UserAddressQueries {

    /** The table's name, which {@link TableChanges} observers go by. */
    public static final String TABLE = "user_address";

    /**
     * Every query uses this database, and the table is created on it at construction, so it must
     * already be open for writing.
     */
    private final SupportSQLiteDatabase database;

    public UserAddressQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // Runs on each construction; IF NOT EXISTS keeps existing rows and leaves an existing
        // table's columns as they are.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "id INTEGER NOT NULL PRIMARY KEY, address_type TEXT NOT NULL, "
                + "business_information TEXT, delivery_instructions TEXT, extended_address TEXT, "
                + "latitude REAL NOT NULL, locality TEXT NOT NULL, longitude REAL NOT NULL, "
                + "nickname TEXT, postal_code TEXT NOT NULL, region TEXT NOT NULL, "
                + "street_address TEXT NOT NULL)");
    }

    /** Removes the stored addresses. */
    public void deleteAll() {
        // A null where clause removes every row, and the change is reported even when the table
        // was already empty.
        database.delete(TABLE, null, null);
        changed();
    }

    /** Stores an address in place of the one with its id. */
    public void replace(final long id, final UserAddress.AddressType addressType,
            final String businessInformation, final String deliveryInstructions,
            final String extendedAddress, final double latitude, final String locality,
            final double longitude, final String nickname, final String postalCode,
            final String region, final String streetAddress) {
        final ContentValues values = new ContentValues();
        values.put("id", id);
        // Stored as the enum constant's name; a null type throws here before anything is written,
        // and renaming a constant leaves older rows unmatched by selectByType.
        values.put("address_type", addressType.name());
        values.put("business_information", businessInformation);
        values.put("delivery_instructions", deliveryInstructions);
        values.put("extended_address", extendedAddress);
        values.put("latitude", latitude);
        values.put("locality", locality);
        values.put("longitude", longitude);
        values.put("nickname", nickname);
        values.put("postal_code", postalCode);
        values.put("region", region);
        values.put("street_address", streetAddress);
        // On a clashing id SQLite deletes the old row and inserts this one; a null for a NOT NULL
        // column such as locality makes the insert fail, since those columns have no default.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
        changed();
    }

    /** The stored addresses of the given type, in the order they were stored. */
    public List<UserAddress> selectByType(final UserAddress.AddressType addressType) {
        final List<UserAddress> addresses = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT * FROM " + TABLE
                + " WHERE address_type = ? ORDER BY rowid", new Object[]{addressType.name()})) {
            while (cursor.moveToNext()) {
                // The type comes from the caller's argument, not from the row;
                // getColumnIndexOrThrow throws if the table lacks a named column.
                addresses.add(new UserAddress(addressType, text(cursor, "extended_address"),
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                        text(cursor, "locality"),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                        text(cursor, "nickname"), text(cursor, "business_information"),
                        text(cursor, "delivery_instructions"), text(cursor, "postal_code"),
                        text(cursor, "region"), text(cursor, "street_address")));
            }
        }
        return addresses;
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

    private static String text(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
