package app.base.core.scanning;

import android.bluetooth.le.BluetoothLeScanner;

/**
 * The handle on the platform's Bluetooth LE scanner.
 */
public final class LeScannerHandleImpl implements LeScannerHandle {

    public final BluetoothLeScanner scanner;

    /**
     * getScanner makes a handle only from a non-null scanner.
     */
    public LeScannerHandleImpl(final BluetoothLeScanner scanner) {
        this.scanner = scanner;
    }
}
