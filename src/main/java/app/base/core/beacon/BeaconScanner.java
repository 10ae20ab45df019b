package app.base.core.beacon;

import android.content.Context;

import app.base.core.scanning.LeScannerHandle;

/**
 * Scans for the app's beacons.
 */
public interface BeaconScanner {

    /** The device's Bluetooth LE scanner; null while Bluetooth is off or the device has none. */
    LeScannerHandle getScanner(Context context);
}
