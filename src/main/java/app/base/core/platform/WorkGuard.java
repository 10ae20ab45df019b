package app.base.core.platform;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Says whether background work for a device feature is to be skipped on this device.
 */
public final class WorkGuard {

    /**
     * Holds only a static check, so it is never instantiated.
     */
    private WorkGuard() {
    }

    /** Beacon scans are skipped on a device without Bluetooth LE. */
    public static boolean shouldSkip(final Context context) {
        // True when the device lacks the Bluetooth LE feature, so callers skip the scan work.
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
