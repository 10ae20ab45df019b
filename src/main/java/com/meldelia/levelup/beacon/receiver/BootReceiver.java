/*
 * After the device finishes booting, queues a beacon scan job through BeaconScanService and tells
 * it to clear the saved beacon discovery time first.
 */
package com.meldelia.levelup.beacon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.beacon.service.BeaconScanService;

import client.util.common.base.helpers.FragmentKeyUtils;

public final class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (null != intent && !FragmentKeyUtils.shouldIgnoreIntent(intent)
                && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            // The extra is true here, unlike in the app-initialize receiver, so this job removes
            // the saved discovery time before it decides whether to scan.
            final Intent scanIntent = new Intent(context, BeaconScanService.class)
                    .putExtra(BeaconScanService.deleteBeaconPreferencesKey, true);

            BeaconScanService.enqueueScanWork(context, scanIntent);
        }
    }
}
