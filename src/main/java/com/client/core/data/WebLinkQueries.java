package com.client.core.data;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldelia.levelup.core.model.WebLink;
import com.squareup.sqldelight.TransactionWithoutReturn;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The web links of the locations (a location's id is the links' parent id), as the platform API
 * last listed them, in the order it listed them.
 */
public final class WebLinkQueries {

    /** The table's name, which {@link com.loyalty.app.data.TableChanges} observers go by. */
    public static final String TABLE = "web_link";

    private final SupportSQLiteDatabase database;

    public WebLinkQueries(final SupportSQLiteDatabase database) {
        this.database = database;
        // web_url may be NULL. SQLite treats NULLs in this key as distinct, so links with the same
        // parent and title and no URL are all kept rather than replaced.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "parent_id INTEGER NOT NULL, title TEXT NOT NULL, "
                + "web_link_type_id INTEGER NOT NULL, web_url TEXT, "
                + "PRIMARY KEY (parent_id, title, web_url))");
    }

    /** Removes the links under the parent. */
    public void deleteByParentId(final long parentId) {
        // The parent id is bound as a parameter, and only rows under that parent go.
        database.delete(TABLE, "parent_id = ?", new Object[]{parentId});
        TableTransactions.changed(database, TABLE);
    }

    /** Stores a link under the parent, in place of the one with its title and address. */
    public void replace(final long parentId, final String title, final long webLinkTypeId,
            final String webUrl) {
        final ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        values.put("title", title);
        values.put("web_link_type_id", webLinkTypeId);
        values.put("web_url", webUrl);
        // A replaced row is deleted and inserted anew, so it gets a new rowid. It then moves to
        // the end of selectByParentId's order.
        database.insert(TABLE, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values);
        TableTransactions.changed(database, TABLE);
    }

    /** The links under the parent, in the order they were stored. */
    public List<WebLink> selectByParentId(final long parentId) {
        final List<WebLink> links = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT title, web_link_type_id, web_url FROM " + TABLE
                + " WHERE parent_id = ? ORDER BY rowid", new Object[]{parentId})) {
            while (cursor.moveToNext()) {
                // The positions follow the select list: title, type id, url.
                links.add(new WebLink(cursor.getString(0), cursor.getLong(1),
                        cursor.isNull(2) ? null : cursor.getString(2)));
            }
        }
        return links;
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
}
