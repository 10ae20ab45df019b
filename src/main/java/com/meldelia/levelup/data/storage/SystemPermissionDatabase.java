package com.meldelia.levelup.data.storage;

import androidx.room.RoomDatabase;

/**
 * A Room database to store permissions locally.
 */
public abstract class SystemPermissionDatabase
        extends RoomDatabase {
}
