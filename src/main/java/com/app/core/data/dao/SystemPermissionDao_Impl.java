package com.app.core.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldelia.levelup.data.storage.SystemPermissionEntity;

/**
 * The {@link SystemPermissionDao} of the system permission database, written as Room 2.2 writes a
 * DAO's implementation (the build runs no annotation processor).
 */
public final class SystemPermissionDao_Impl extends SystemPermissionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SystemPermissionEntity> __insertionAdapterOfSystemPermissionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SystemPermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemPermissionEntity = new EntityInsertionAdapter<SystemPermissionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `system_permissions` (`permission`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemPermissionEntity value) {
        stmt.bindString(1, value.permission);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM system_permissions WHERE permission = ?";
      }
    };
  }

  @Override
  public void insert(final SystemPermissionEntity permission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSystemPermissionEntity.insert(permission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAnswers(final String[] permissions, final int[] grantResults) {
    __db.beginTransaction();
    try {
      super.saveAnswers(permissions, grantResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String permission) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, permission);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public boolean isDenied(final String permission) {
    final String _sql = "SELECT COUNT(*) > 0 FROM system_permissions WHERE permission = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, permission);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
