/*
 * getScanner hands out the platform scanner and keeps the application context that onBeacon needs.
 * scanFilters, scanSettings and scanCallback are the public parts a scan is run with. Every result
 * reaching scanCallback, single or batched, goes through onBeacon. onBeacon checks the bytes
 * against the same UUID the filter was built from, then asks the stored time whether the period
 * has passed before telling the listener.
 */
package app.base.core.scanning;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldelia.levelup.beacon.service.BeaconScanService;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.base.core.beacon.BeaconCallback;
import app.base.core.beacon.BeaconScanner;

/**
 * The app's one beacon scanner. It scans for iBeacon advertisements of the app's proximity UUID
 * ({@link BeaconScanService#beaconServiceUuid}) and tells its listener of a beacon found, at most
 * once a scan period ({@link BeaconScanService#scanPeriodMillis}); the time of the last one is
 * kept in the stored preference {@code BEACON_DISCOVERED_AT}.
 */
public final class BeaconScanManager implements BeaconScanner {

    public static final BeaconScanManager INSTANCE = new BeaconScanManager();

    /** Apple's company id, under which iBeacon advertisements carry their data. */
    static final int IBEACON_MANUFACTURER_ID = 0x004C;

    static final String PREFERENCES = "com.meldelia.levelup.core.storage_preferences";
    static final String DISCOVERED_AT =
            "com.meldelia.levelup.beacon.storage.preference.BEACON_DISCOVERED_AT";

    /**
     * Passes only advertisements whose first 18 bytes of manufacturer data equal iBeaconPrefix,
     * since the all-ones mask makes every one of those bytes count.
     */
    public static final List<ScanFilter> scanFilters = Collections.singletonList(
            new ScanFilter.Builder().setManufacturerData(IBEACON_MANUFACTURER_ID,
                    iBeaconPrefix(BeaconScanService.beaconServiceUuid), iBeaconPrefixMask())
                    .build());

    public static final ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();

    /** Told of the beacons found; null while no scan runs. */
    public volatile BeaconCallback listener;

    /**
     * Set by getScanner and read by onBeacon. While it is still null, results are dropped.
     */
    private volatile Context context;

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            onBeacon(result);
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            for (final ScanResult result : results) {
                onBeacon(result);
            }
        }
    };

    private BeaconScanManager() {
    }

    @Override
    public LeScannerHandle getScanner(final Context context) {
        // Kept before the Bluetooth checks, so the context is set even when null is returned.
        this.context = context.getApplicationContext();
        final BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // getBluetoothLeScanner can itself return null, for example while the adapter is turning
        // off.
        return scanner == null ? null : new LeScannerHandleImpl(scanner);
    }

    void onBeacon(final ScanResult result) {
        final ScanRecord record = result.getScanRecord();
        final byte[] data = record == null ? null
                : record.getManufacturerSpecificData(IBEACON_MANUFACTURER_ID);
        // Each volatile field is read once into a local, so a value cleared on another thread
        // between the check and the call cannot become null here.
        final BeaconCallback callback = listener;
        final Context appContext = context;
        // 22 bytes is what the reads below take: type and length (2), the UUID's two longs (16),
        // major (2) and minor (2).
        if (data == null || data.length < 22 || callback == null || appContext == null) {
            return;
        }
        // ByteBuffer reads big-endian, the order iBeaconPrefix writes the UUID in, so the UUID
        // built here equals beaconServiceUuid only for matching beacons.
        final ByteBuffer buffer = ByteBuffer.wrap(data);
        if (buffer.get() != 0x02 || buffer.get() != 0x15
                || !BeaconScanService.beaconServiceUuid.equals(
                        new UUID(buffer.getLong(), buffer.getLong()))) {
            return;
        }
        // The mask makes the 16 bits unsigned: bytes 0xFF 0xFE give short -2 but major 65534.
        final int major = buffer.getShort() & 0xffff;
        final int minor = buffer.getShort() & 0xffff;
        final SharedPreferences preferences =
                appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        final long now = System.currentTimeMillis();
        // Read, check and write happen under one lock, so two results arriving together cannot
        // both pass. apply updates the in-memory value at once, so the next check sees it. A
        // stored 0 means none yet, so the first beacon passes.
        synchronized (this) {
            final long last = preferences.getLong(DISCOVERED_AT, 0L);
            if (last > 0L && now - last < BeaconScanService.scanPeriodMillis) {
                return;
            }
            preferences.edit().putLong(DISCOVERED_AT, now).apply();
        }
        // Called outside the lock, with major and minor as decimal strings.
        callback.onBeaconDiscovered(appContext, String.valueOf(major), String.valueOf(minor));
    }

    /** The start of an iBeacon advertisement's data: its type, length and proximity UUID. */
    static byte[] iBeaconPrefix(final UUID uuid) {
        return ByteBuffer.allocate(18).put((byte) 0x02).put((byte) 0x15)
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .array();
    }

    static byte[] iBeaconPrefixMask() {
        final byte[] mask = new byte[18];
        java.util.Arrays.fill(mask, (byte) 0xff);
        return mask;
    }
}
