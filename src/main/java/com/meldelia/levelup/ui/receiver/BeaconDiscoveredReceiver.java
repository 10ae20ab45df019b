/*
 * Turns a beacon-discovered broadcast into a beacon check-in POST. The intent must pass the ignore
 * filter, carry the expected action and carry both id extras. The ids, the API key and, when
 * present, the device identifier go into a JSON body that is handed to
 * SilentNetworkRequestService.
 */
package com.meldelia.levelup.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldelia.levelup.core.service.SilentNetworkRequestService;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;

import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.gson.JsonObject;

/**
 * Listens for beacon discovered broadcasts and posts a beacon check-in with the beacon's major
 * and minor ids.
 */
public final class BeaconDiscoveredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays false for a null intent, an ignored intent or any other action, and onReceive then
        // does nothing.
        boolean isBeaconDiscovered = false;
        if (intent != null) {
            boolean skip = false;
            // Intents for which FragmentKeyUtils.shouldIgnoreIntent holds are dropped before the
            // action is checked.
            if (FragmentKeyUtils.shouldIgnoreIntent(intent)) {
                skip = true;
            }
            if (!skip && "com.meldelia.levelup.beacon.intent.action.BEACON_DISCOVERED".equals(intent.getAction())) {
                isBeaconDiscovered = true;
            }
        }
        if (isBeaconDiscovered) {
            String majorId = intent.getStringExtra("com.meldelia.levelup.beacon.intent.extra.MAJOR_ID");
            String minorId = intent.getStringExtra("com.meldelia.levelup.beacon.intent.extra.MINOR_ID");
            // If either extra is missing, nothing is sent.
            if (majorId != null && minorId != null) {
                ApiResponseHandler apiResponseHandler = new ApiResponseHandler();
                Context applicationContext = context.getApplicationContext();
                JsonObject beacon = new JsonObject();
                beacon.addProperty("major_id", majorId);
                beacon.addProperty("minor_id", minorId);
                // The body takes the shape
                // {"beacon":{"major_id":...,"minor_id":...},"api_key":...,"device_identifier":...}.
                JsonObject body = new JsonObject();
                body.add("beacon", beacon);
                body.addProperty("api_key", ApiHeaders.getApiKey(applicationContext));
                String deviceIdentifier = ApiHeaders.getDeviceIdentifier(applicationContext);
                // The device_identifier key is left out entirely when no identifier is available.
                if (deviceIdentifier != null) {
                    body.addProperty("device_identifier", deviceIdentifier);
                }
                // Posts the body to the beacon_checkins path under v15, with a fresh
                // ApiResponseHandler for the request.
                SilentNetworkRequestService.send(context, new ApiRequest(applicationContext, HttpMethod.POST, "v15", "beacon_checkins", null, new JsonRequestBody(body), apiResponseHandler));
            }
        }
    }
}
