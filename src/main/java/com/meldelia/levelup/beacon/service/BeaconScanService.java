/*
 * Runs queued beacon jobs on the JobIntentService worker thread, and both receivers enter through
 * enqueueScanWork. Each job can first erase the saved discovery time, then reads the scan-enabled
 * preference (default true) and starts or stops a Bluetooth LE scan through the shared
 * BeaconScanManager. Start and stop lock the same manager and pass its one scanCallback. A static
 * ApplicationContextHolder becomes the manager's listener while scanning is enabled and is
 * detached when scanning is disabled.
 */
package com.meldelia.levelup.beacon.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import app.base.core.beacon.BeaconCallback;
import app.base.core.beacon.BeaconScanner;
import app.base.core.platform.WorkGuard;
import app.base.core.scanning.BeaconScanManager;
import app.base.core.scanning.LeScannerHandle;
import app.base.core.scanning.LeScannerHandleImpl;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class BeaconScanService extends JobIntentService {

    /**
     * JobIntentService expects one job ID per service class, so the ID is taken once at class load
     * and reused for every enqueue.
     */
    public static final int scanJobId = LoaderIdProvider.nextId();

    public static volatile Intent lastIntent;

    public static final UUID beaconServiceUuid =
            UUID.fromString("56DB0365-A001-4062-9E4D-499D3B8ECCF3");

    /**
     * Name of a boolean extra that asks the job to remove the discovery time; an absent extra
     * counts as false.
     */
    public static final String deleteBeaconPreferencesKey =
            FragmentKeyUtils.buildKey(BeaconScanService.class, "deleteBeaconPreferences");

    public static final long scanPeriodMillis = TimeUnit.SECONDS.toMillis(60);

    /**
     * Volatile so that a replacement is seen across threads; each branch of onHandleWork reads it
     * only once.
     */
    public static volatile BeaconScanner scanner = BeaconScanManager.INSTANCE;

    public static ApplicationContextHolder contextHolder;

    /**
     * Does nothing when WorkGuard.shouldSkip returns true for this context; otherwise the intent
     * is queued under scanJobId.
     */
    public static void enqueueScanWork(Context context, Intent intent) {
        if (!WorkGuard.shouldSkip(context)) {
            JobIntentService.enqueueWork(context, BeaconScanService.class, scanJobId, intent);
        }
    }

    /**
     * Clears the stored beacon discovery time if requested, then starts or stops scanning
     * depending on the scan-enabled preference.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {

        if (!FragmentKeyUtils.shouldIgnoreIntent(intent)) {

            final Context context = getApplicationContext();

            if (intent.getBooleanExtra(deleteBeaconPreferencesKey, false)) {

                // commit() writes synchronously, so the removal is stored before the preference
                // read and the scan that follow.
                context
                        .getSharedPreferences("com.meldelia.levelup.core.storage_preferences",
                                MODE_PRIVATE)
                        .edit()
                        .remove("com.meldelia.levelup.beacon.storage.preference.BEACON_DISCOVERED_AT")
                        .commit();
            }

            final boolean isEnabled =
                    FragmentKeyUtils.getBooleanPreference(context,
                            "com.meldelia.levelup.beacon.storage.preference.BEACON_SCAN_ENABLED", true);

            if (isEnabled) {

                // Created on the first enabled run and kept afterwards; JobIntentService handles
                // one item at a time, so jobs of this service do not race here.
                if (null == contextHolder) {
                    contextHolder = new ApplicationContextHolder(context);
                }

                final BeaconScanner currentScanner = scanner;
                final ApplicationContextHolder holder = contextHolder;
                final BeaconScanManager manager = (BeaconScanManager) currentScanner;
                // Locking the manager keeps the listener swap and scan start from interleaving
                // with the stop branch, which locks the same object.
                synchronized (manager) {
                    manager.listener = holder;
                    final LeScannerHandle handle = manager.getScanner(context);
                    // With no handle, the listener is still installed but no scan starts.
                    if (handle != null) {
                        try {
                            final List<ScanFilter> filters = BeaconScanManager.scanFilters;
                            final ScanSettings settings = BeaconScanManager.scanSettings;
                            // Android matches stopScan to startScan by callback instance, so the
                            // manager's single callback is passed in both branches.
                            final ScanCallback callback = manager.scanCallback;
                            ((LeScannerHandleImpl) handle).scanner.startScan(filters, settings, callback);
                        } catch (IllegalStateException ignored) {
                            // Thrown when the Bluetooth adapter is not turned on.
                        }
                    }
                }

            } else {
                final BeaconScanManager manager = (BeaconScanManager) scanner;
                synchronized (manager) {
                    final LeScannerHandle handle = manager.getScanner(context);
                    if (handle != null) {
                        try {
                            final ScanCallback callback = manager.scanCallback;
                            ((LeScannerHandleImpl) handle).scanner.stopScan(callback);
                        } catch (IllegalStateException ignored) {
                            // Thrown when the Bluetooth adapter is not turned on.
                        }
                    }
                    // Cleared after the stop attempt, even when there is no handle.
                    manager.listener = null;
                }
            }
        }
    }

    /**
     * Holds the application context for the beacon scanner.
     */
    public static final class ApplicationContextHolder implements BeaconCallback {

        /**
         * The application Context (not activity!) to use.
         * <p/>
         * Because this is an application Context, it <strong>won't</strong> be leaked if the
         * Activity is destroyed, so no need for a WeakReference.
         */
        public final Context context;

        public ApplicationContextHolder(Context context) {
            // Only the application context of the given Context is kept.
            this.context = context.getApplicationContext();
        }
    }
}
