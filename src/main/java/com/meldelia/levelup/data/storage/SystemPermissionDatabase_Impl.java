/*
 * Backs the abstract permission database with Room's open-helper machinery for a single
 * system_permissions table. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, validates and opens that table, then passes it to the configured SQLite helper factory.
 * createInvalidationTracker watches the same table, and clearAllTables empties it. The DAO is
 * built on first request and cached, so each caller of permissionDao on one database instance
 * shares it.
 */
package com.meldelia.levelup.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.core.data.dao.SystemPermissionDao;
import com.app.core.data.dao.SystemPermissionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SystemPermissionDatabase_Impl extends SystemPermissionDatabase {
  public volatile SystemPermissionDao permissionDao;

  @Override
  public synchronized SystemPermissionDao permissionDao() {
    // The check and the assignment run under the instance lock, so two threads cannot each build
    // their own DAO.
    return permissionDao != null ? permissionDao : (permissionDao = new SystemPermissionDao_Impl(this));
  }

  @Override
  public void clearAllTables() {
    // Removes every row but keeps the table, so the schema still validates on the next open.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `system_permissions`");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no shadow tables or views, so only system_permissions
    // is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "system_permissions");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 1, and RoomOpenHelper checks the stored identity hash against the
    // first hash passed after the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The permission text is the whole primary key, so each permission is stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `system_permissions` (`permission` TEXT NOT NULL, PRIMARY KEY(`permission`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, and its hash is the same one passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6aff7e04879490897653f8ed97da257c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `system_permissions`");
        // Listeners hear about a destructive migration only after the table is gone; no callbacks
        // means mCallbacks may be null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking starts before user onOpen callbacks
        // run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSystemPermissions = new HashMap<String, TableInfo.Column>(1);
        _columnsSystemPermissions.put("permission", new TableInfo.Column("permission", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemPermissions = new TableInfo("system_permissions", _columnsSystemPermissions, _foreignKeysSystemPermissions, _indicesSystemPermissions);
        // Reads the table as it exists on disk; any difference in columns, foreign keys or indices
        // fails validation.
        final TableInfo _existingSystemPermissions = TableInfo.read(_db, "system_permissions");
        if (! _infoSystemPermissions.equals(_existingSystemPermissions)) {
          // The message carries both the expected and the found layout.
          return new RoomOpenHelper.ValidationResult(false, "system_permissions(com.meldelia.levelup.data.storage.SystemPermissionEntity).\n"
                  + " Expected:\n" + _infoSystemPermissions + "\n"
                  + " Found:\n" + _existingSystemPermissions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6aff7e04879490897653f8ed97da257c", "97e0677fe41c20922f680ca84dfa24c4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
}
