/*
 * WorkManager runs this worker to send the app-initialize broadcast to this app's own package,
 * then reports success once sendBroadcast returns, so WorkManager does not retry it.
 */
package com.meldelia.levelup.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class AppInitializeBroadcastWorker extends Worker {
    public final Context appContext;

    public AppInitializeBroadcastWorker(Context context, WorkerParameters params) {
        super(context, params);

        this.appContext = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Broadcast the app-initialize action to this app's own receivers only.
        Intent intent = new Intent("com.meldelia.levelup.core.intent.action.APP_INITIALIZE");
        intent.setPackage(appContext.getPackageName());
        Context context = this.appContext;
        context.sendBroadcast(intent);
        // This success result carries no output data, so any work chained after this worker
        // receives nothing from it.
        ListenableWorker.Result.Success result = new ListenableWorker.Result.Success();
        return result;
    }
}
