package app.client.sdk.ui.loader;

import android.content.Context;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.loyalty.app.data.AppConstantsQueries;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory;
import com.meldelia.levelup.core.net.HttpMethod;

import org.koin.java.KoinJavaComponent;

import java.util.Collections;

import app.core.sdk.ui.loader.StoredDataLoader;
import client.sdk.ui.base.Integers;
import client.sdk.ui.base.Strings;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * Loads the white-label app's constants: the stored ones, else those the platform API gives
 * ({@code GET v15/white_label_apps/{id}}), which are then stored. Loads again when they are stored
 * anew.
 */
public final class AppConstantsLoader extends StoredDataLoader<AppConstants> {

    public AppConstantsLoader(final Context context) {
        super(context, AppConstantsQueries.TABLE);
    }

    @Override
    public AppConstants loadInBackground() {
        // Runs on the loader's background thread, so the blocking call is allowed.
        return loadOrFetch(getContext());
    }

    /** The stored constants, else the platform API's (stored then); null when neither. Blocking. */
    public static AppConstants loadOrFetch(final Context context) {
        // The stored copy wins; the network is used only when none is stored.
        final AppConstantsQueries queries = KoinJavaComponent.get(AppConstantsQueries.class);
        final AppConstants stored = queries.select();
        if (stored != null) {
            return stored;
        }
        // The path takes the app id, for example 42 → white_label_apps/42.
        final int appId = context.getResources().getInteger(Integers.levelup_app_id);
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, "v15", "white_label_apps/" + appId, //$NON-NLS-1$ //$NON-NLS-2$
                        Collections.singletonMap("api_key", context.getString(Strings.levelup_api_key)), //$NON-NLS-1$
                        null), -1);
        // A failed or empty response returns null and stores nothing, so the next load asks again.
        if (response.status != ResponseStatus.OK || response.body == null) {
            return null;
        }
        final AppConstants constants = new AppConstantsJsonFactory().from(response.body);
        // Stored so later loads skip the request. It replaces any row already there.
        queries.insertOrReplace(constants);
        return constants;
    }
}
