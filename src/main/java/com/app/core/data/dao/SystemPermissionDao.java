package com.app.core.data.dao;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.meldelia.levelup.data.storage.SystemPermissionEntity;

/**
 * The user's answers to the app's system permission requests, kept in the system permission
 * database: a permission the user denied is kept until the user grants it, so that a screen does
 * not ask for it again at each start.
 */
@Dao
public abstract class SystemPermissionDao {

    /** Keeps a denied permission. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(@NonNull SystemPermissionEntity permission);

    /** Forgets a permission's denial. */
    @Query("DELETE FROM system_permissions WHERE permission = :permission")
    public abstract void delete(@NonNull String permission);

    /** Whether the user denied the permission when last asked. */
    @Query("SELECT COUNT(*) > 0 FROM system_permissions WHERE permission = :permission")
    public abstract boolean isDenied(@NonNull String permission);

    /**
     * Keeps the user's answer to a permission request: each denied permission is kept, each
     * granted one forgotten.
     *
     * @param permissions the permissions asked for.
     * @param grantResults the answer for each.
     */
    @Transaction
    public void saveAnswers(@NonNull final String[] permissions, @NonNull final int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                delete(permissions[i]);
            } else {
                insert(new SystemPermissionEntity(permissions[i]));
            }
        }
    }
}
