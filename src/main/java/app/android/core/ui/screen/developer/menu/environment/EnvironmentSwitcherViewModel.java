package app.android.core.ui.screen.developer.menu.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.client.core.net.api.ApiRequest;

import app.android.core.environment.Environment;
import app.android.core.environment.EnvironmentHolder;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Switches the app to another environment: the session of the one before ends (its access token
 * means nothing to the other) and the API base URL setting takes the new environment's URL.
 */
public final class EnvironmentSwitcherViewModel extends ViewModel {

    /** Whether a switch is running; a second one does not start meanwhile. */
    public boolean switching;

    @NonNull
    private final Context context;

    public EnvironmentSwitcherViewModel(@NonNull final Context context) {
        // Holds the application context, as the view model outlives its activity.
        this.context = context.getApplicationContext();
    }

    /** Forgets the signed-in user's access token. */
    public void endSession() {
        ServiceLocator.getInstance().getAccessTokenStore().clear();
    }

    /** Stores the environment's base URL as the API base URL setting; it is the current one now. */
    public void switchTo(@NonNull final Environment environment) {
        // `commit()` writes before returning, so the URL is stored before the observer restarts
        // the app.
        context.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(ApiRequest.API_BASE_URL_KEY, environment.baseUrl(context)).commit();
        EnvironmentHolder.current = environment;
        // Cleared last, once the stored URL and the holder name the same environment.
        switching = false;
    }
}
