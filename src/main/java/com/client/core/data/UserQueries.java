/*
 * Writes the logged-in user to the user table, whose create and drop statements are exposed for
 * the database's schema callback. Each call to replace gets a writable database from the helper.
 * In one transaction it deletes every other user and then inserts or replaces this one, so on
 * success the table holds just this user.
 */
package com.client.core.data;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

/**
 * The {@code user} table, which holds the logged-in user.
 */
public final class UserQueries {

    /** Creates the table. */
    public static final String CREATE_TABLE = "CREATE TABLE user (" //$NON-NLS-1$
            + "id INTEGER PRIMARY KEY NOT NULL, " //$NON-NLS-1$
            + "email TEXT, " //$NON-NLS-1$
            + "first_name TEXT, " //$NON-NLS-1$
            + "last_name TEXT, " //$NON-NLS-1$
            + "phone TEXT, " //$NON-NLS-1$
            + "phone_is_verified INTEGER NOT NULL, " //$NON-NLS-1$
            + "born_at TEXT, " //$NON-NLS-1$
            + "gender TEXT, " //$NON-NLS-1$
            + "custom_gender TEXT, " //$NON-NLS-1$
            + "custom_attributes TEXT, " //$NON-NLS-1$
            + "developer_mode_enabled INTEGER NOT NULL)"; //$NON-NLS-1$

    /** Drops the table. */
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS user"; //$NON-NLS-1$

    /**
     * Eleven placeholders in column order; the argument array in replace must list its values in
     * the same order.
     */
    private static final String INSERT_OR_REPLACE = "INSERT OR REPLACE INTO user (id, email, " //$NON-NLS-1$
            + "first_name, last_name, phone, phone_is_verified, born_at, gender, custom_gender, " //$NON-NLS-1$
            + "custom_attributes, developer_mode_enabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //$NON-NLS-1$

    /**
     * Spares the row with the incoming id, which the following insert then overwrites; for
     * example, with user 7 stored, replacing with user 9 leaves only 9.
     */
    private static final String DELETE_OTHERS = "DELETE FROM user WHERE id <> ?"; //$NON-NLS-1$

    private final SupportSQLiteOpenHelper openHelper;

    public UserQueries(final SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Stores the user as the logged-in user, in place of any user stored before.
     */
    public void replace(final User user) {
        final SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(DELETE_OTHERS, new Object[] {user.getId()});
            // Booleans become 1 or 0, gender becomes its enum name and custom attributes become a
            // Gson JSON string; a null gender or null attributes is stored as NULL.
            db.execSQL(INSERT_OR_REPLACE, new Object[] {
                    user.getId(),
                    user.getEmail(),
                    user.getFirstName(),
                    user.getLastName(),
                    user.getPhone(),
                    user.getPhoneIsVerified() ? 1 : 0,
                    user.getBornAt(),
                    user.getGender() == null ? null : user.getGender().name(),
                    user.getCustomGender(),
                    user.getCustomAttributes() == null
                            ? null : JsonModelFactory.GSON.toJson(user.getCustomAttributes()),
                    user.developerModeEnabled() ? 1 : 0});
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, this rolls back, so a failed delete or
            // insert leaves the previous user in place.
            db.endTransaction();
        }
    }
}
