/*
 * Runs ApiRequests in the background whenever it is started with one, and keeps no result. send
 * packs the request into an Intent. onStartCommand unparcels it and queues it on a single worker
 * thread, so requests run one at a time in the order they arrived. Each task calls stopSelf with
 * its own start id when it ends, so the service stops only after the last queued start has been
 * handled.
 */
package com.meldelia.levelup.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import client.util.common.base.helpers.FragmentKeyUtils;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * Sends platform API requests whose answers no screen waits for (a beacon check-in and the
 * like), one after another in the background, showing nothing; a failure goes to the log.
 */
public final class SilentNetworkRequestService extends Service {

    /**
     * The Intent extra holding the parceled ApiRequest.
     */
    static final String EXTRA_REQUEST =
            FragmentKeyUtils.getExtraKey(SilentNetworkRequestService.class, "request");

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Sends the request in the background. */
    public static void send(final Context context, final ApiRequest request) {
        context.startService(new Intent(context, SilentNetworkRequestService.class)
                .putExtra(EXTRA_REQUEST, request));
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A missing intent or request still queues a task, so its start id is counted off by
        // stopSelf.
        final ApiRequest request = intent == null ? null : intent.getParcelableExtra(EXTRA_REQUEST);
        executor.execute(() -> {
            if (request != null) {
                final ApiResponse response =
                        RequestExecutor.execute(getApplicationContext(), request, -1);
                // Anything other than OK is logged with its HTTP status code; the request is not
                // retried.
                if (ResponseStatus.OK != response.status) {
                    Log.w("SilentNetworkRequest", request + " failed: " + response.statusCode);
                }
            }
            // stopSelf with a start id stops the service only when it is the most recent start, so
            // a request queued later keeps it alive.
            stopSelf(startId);
        });
        // If the process dies before stopSelf, the system restarts the service and delivers the
        // same intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Queued tasks still run after shutdown; no new ones are accepted.
        executor.shutdown();
        super.onDestroy();
    }
}
