package app.base.core.scanning;

/**
 * A handle on the device's Bluetooth LE scanner.
 */
public interface LeScannerHandle {
}
