package com.app.core.data.dao;

import androidx.room.Dao;

/**
 * The DAO of the system permission database's {@code system_permissions} table. Nothing in the
 * code queries the table yet, so it declares no queries.
 */
@Dao
public abstract class SystemPermissionDao {
}
