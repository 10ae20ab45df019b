package app.android.core.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.di.CoreModuleList;

import org.koin.java.KoinJavaComponent;

import app.levelup.sdk.ui.LevelUpStringRes;
import app.main.core.config.ConfigurationStorage;

/**
 * A platform environment the app can talk to: its name and its API base URL (a string resource).
 * The current one is the stored API base URL setting's.
 */
public enum Environment {
    /**
     * Each environment's URL is a string resource. Of no two equal URLs, `of` returns the first
     * declared.
     */
    PRODUCTION("Production", LevelUpStringRes.levelup_api_base_url),
    SANDBOX("Sandbox", LevelUpStringRes.levelup_api_base_url_sandbox),
    STAGING("Staging", LevelUpStringRes.levelup_api_base_url_staging);

    /** The environment's name, as the developer menu lists it. */
    @NonNull
    public final String title;

    /** The string resource of the environment's API base URL. */
    public final int baseUrlRes;

    Environment(@NonNull final String title, final int baseUrlRes) {
        this.title = title;
        this.baseUrlRes = baseUrlRes;
    }

    /** The environment's API base URL. */
    @NonNull
    public String baseUrl(@NonNull final Context context) {
        // Resolved on each call, so it follows the given context's resources.
        return context.getString(baseUrlRes);
    }

    /**
     * The environment whose base URL the API base URL setting holds (read from the app's
     * configuration storage: the stored one, else the built-in one), or null when it holds another
     * URL.
     */
    @Nullable
    public static Environment of(@NonNull final Context context) {
        // A null setting equals no URL, so `of` then returns null.
        final String setting = KoinJavaComponent.<ConfigurationStorage>get(ConfigurationStorage.class,
                CoreModuleList.configurationStorageKey).getString(ApiRequest.API_BASE_URL_KEY);
        for (final Environment environment : values()) {
            // Exact string match: a URL differing only by case or a trailing slash is no
            // environment's.
            if (environment.baseUrl(context).equals(setting)) {
                return environment;
            }
        }
        return null;
    }
}
