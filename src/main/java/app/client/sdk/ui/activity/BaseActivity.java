package app.client.sdk.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        checkLock(true, false);
    }

    /**
     * Checks whether the app lock must be shown over this activity. Screens that are shown
     * without a session, or that are the lock itself, pass false for both flags.
     *
     * @param isOnForeground whether the app has just come to the foreground.
     * @param tookQuickAction whether the user opened the app through a quick action.
     */
    public void checkLock(final boolean isOnForeground, final boolean tookQuickAction) {
        // No lock screen is in the build yet, so no lock is ever set and nothing is shown.
    }
}
