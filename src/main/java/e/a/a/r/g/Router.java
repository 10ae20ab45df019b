package e.a.a.r.g;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.meldelia.levelup.push.work.NotificationRegistrationWorker;

/**
 * Routes a new push token to its registration at the platform API: the registration runs as
 * work, so it survives the service that received the token.
 */
public final class Router {

    /** The name of the registration work; a newer token's registration replaces a pending one. */
    public static final String REGISTRATION_WORK =
            "com.meldelia.levelup.push.work.NOTIFICATION_REGISTRATION";

    private final Context context;

    public Router(final Context context) {
        // Keeps the application context, so a short-lived caller's context is not held.
        this.context = context.getApplicationContext();
    }

    /** Schedules the registration of the device's current push token. */
    public void register() {
        // REPLACE cancels pending or running work of this name before enqueuing, so only the
        // latest scheduling runs.
        WorkManager.getInstance(context).enqueueUniqueWork(REGISTRATION_WORK,
                ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(NotificationRegistrationWorker.class).build());
    }
}
