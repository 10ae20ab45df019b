/*
 * Finishes or abandons an environment switch as the observer of a Completable. On completion it
 * has the switcher store the new environment, shows the environment's name, opens the logged-out
 * screens and closes the activities of the task. On error it shows the error's message and closes
 * only this activity. The switcher's switching flag is the state they share: switchTo clears it on
 * success, and onError clears it itself.
 */
package app.android.core.ui.screen.developer.menu.environment;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.android.core.environment.Environment;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import app.common.sdk.ui.screen.Navigator;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * Ends an environment switch once the session has ended: the new environment's base URL is
 * stored and the app starts again, logged out, from its landing screen.
 */
public final class EnvironmentSwitchObserver implements CompletableObserver {

    private final EnvironmentSwitcherViewModel switcher;
    private final Environment environment;
    private final Activity activity;

    public EnvironmentSwitchObserver(@NonNull final EnvironmentSwitcherViewModel switcher,
            @NonNull final Environment environment, @NonNull final Activity activity) {
        this.switcher = switcher;
        this.environment = environment;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull final Disposable disposable) {
    }

    @Override
    public void onComplete() {
        // This runs first, so the URL is committed before the landing screen starts.
        switcher.switchTo(environment);
        Toast.makeText(activity.getApplicationContext(), environment.title, Toast.LENGTH_LONG).show();
        new Navigator(activity).navigateTo(ScreenSets.LOGGED_OUT);
        activity.finishAffinity();
    }

    @Override
    public void onError(@NonNull final Throwable error) {
        // switchTo is not reached on this path, so without this line the flag would stay set.
        switcher.switching = false;
        Toast.makeText(activity.getApplicationContext(), String.valueOf(error.getMessage()),
                Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
