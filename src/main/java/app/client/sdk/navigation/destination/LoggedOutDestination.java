package app.client.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;

import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * The logged-out landing, on top of a cleared task (no screen of the session stays under it).
 */
public final class LoggedOutDestination implements Screen {

    public static final LoggedOutDestination INSTANCE = new LoggedOutDestination();

    private LoggedOutDestination() {
    }

    @Override
    public Intent intent(final Context context) {
        // CLEAR_TASK needs NEW_TASK to apply; together they leave the landing alone in its task,
        // so Back cannot reach a session screen.
        return ScreenSets.LOGGED_OUT.intent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
