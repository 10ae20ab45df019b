package com.app.core.data.dao;

import androidx.room.RoomDatabase;

/**
 * The {@link SystemPermissionDao} of the system permission database, written as Room 2.2 writes a
 * DAO's implementation (the build runs no annotation processor).
 */
public final class SystemPermissionDao_Impl extends SystemPermissionDao {
  /**
   * The database this DAO was made for; the DAO declares no queries to run on it.
   */
  private final RoomDatabase __db;

  public SystemPermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
