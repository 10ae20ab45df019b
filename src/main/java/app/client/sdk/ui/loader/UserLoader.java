package app.client.sdk.ui.loader;

import android.content.Context;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import app.core.sdk.ui.loader.StoredDataLoader;
import lib.client.sdk.core.net.RequestExecutor;

/**
 * Loads the signed-in user from the platform API ({@code GET v15/users}); null when it cannot be
 * had.
 */
public final class UserLoader extends StoredDataLoader<User> {

    public UserLoader(final Context context) {
        super(context, null);
    }

    @Override
    public User loadInBackground() {
        // Nothing is stored, so every load makes a request.
        return fetch(getContext());
    }

    /** Loads the signed-in user from the platform API; null when it cannot be had. Blocking. */
    public static User fetch(final Context context) {
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, "v15", "users", null, null,
                        new ApiResponseHandler()), -1);
        // Any unsuccessful response gives null.
        return response.isSuccessful() ? new UserJsonFactory().from(response.body) : null;
    }
}
