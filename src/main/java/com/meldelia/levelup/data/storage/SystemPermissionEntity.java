package com.meldelia.levelup.data.storage;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of {@code system_permissions}: a system permission the user denied when the app asked for
 * it (see {@link com.app.core.data.dao.SystemPermissionDao}).
 */
@Entity(tableName = "system_permissions")
public final class SystemPermissionEntity {

    /** The permission's name, such as {@code android.permission.ACCESS_FINE_LOCATION}. */
    @PrimaryKey
    @NonNull
    public final String permission;

    public SystemPermissionEntity(@NonNull final String permission) {
        this.permission = permission;
    }
}
