/*
 * Reacts to the app-initialize broadcast by queuing a beacon scan job through BeaconScanService,
 * and tells the job to keep the saved beacon discovery time.
 */
package com.meldelia.levelup.beacon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.beacon.service.BeaconScanService;

import client.util.common.base.helpers.FragmentKeyUtils;

public final class AppInitializeReceiver extends BroadcastReceiver {
    public AppInitializeReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Null intents, intents that FragmentKeyUtils flags as ignored, and any other action fall
        // through without doing anything.
        if (null != intent && !FragmentKeyUtils.shouldIgnoreIntent(intent)
                && "com.meldelia.levelup.core.intent.action.APP_INITIALIZE".equals(intent.getAction())) {

            final Intent scanIntent = new Intent(context, BeaconScanService.class)
                    .putExtra(BeaconScanService.deleteBeaconPreferencesKey, false);

            BeaconScanService.enqueueScanWork(context, scanIntent);
        }
    }
}
