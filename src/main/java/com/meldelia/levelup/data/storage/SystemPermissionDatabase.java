package com.meldelia.levelup.data.storage;

import androidx.room.RoomDatabase;

import com.app.core.data.dao.SystemPermissionDao;

/**
 * A Room database to store permissions locally.
 */
public abstract class SystemPermissionDatabase
        extends RoomDatabase {

    /** The users' answers to the permission requests. */
    public abstract SystemPermissionDao permissionDao();
}
