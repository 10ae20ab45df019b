package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.ui.activity.AbstractOnlineOrderingActivity;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that parses an access token with its user ID reset to 0 and reloads the online
 * ordering page with it.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractDowngradeAccessTokenCallback extends AbstractRetryingRefreshCallback {
    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractDowngradeAccessTokenCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * @param request the request to retry.
     * @param requestIdentifier the tag to filter on for the single network task fragment.
     */
    public AbstractDowngradeAccessTokenCallback(@NonNull final ApiRequest request,
            @Nullable final String requestIdentifier) {
        super(request, requestIdentifier);
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final Parcelable result, final boolean isCached) {
        // The cast relies on parseResponse always returning an AccessToken here.
        onTokenDowngraded(activity, (AccessToken) result);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws JSONException {
        return parseAccessToken(httpResponse);
    }

    /**
     * Parses the access token from the response, with its user ID set to 0.
     *
     * @param httpResponse the response.
     * @return the downgraded auth token.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public final AccessToken parseAccessToken(@NonNull final ApiResponse httpResponse)
            throws JSONException {
        // Throws JSONException if the body is not an object or has no "access_token" object.
        final JSONObject jsonObject = new JSONObject(httpResponse.body);
        // The user id is forced to 0 before the token is built, so the stored token no longer
        // carries the user's id.
        jsonObject.getJSONObject("access_token").put("user_id", 0);
        return new AccessTokenJsonFactory().from(jsonObject);
    }

    /**
     * Stores the downgraded access token on the online ordering activity and reloads it, unless
     * the activity is finishing.
     *
     * @param accessToken the freshly downgraded access token.
     */
    public void onTokenDowngraded(@NonNull final FragmentActivity activity,
            @Nullable final AccessToken accessToken) {
        // Skips the update when the activity is already finishing, because reloading a page that
        // is closing does nothing useful.
        if (null != accessToken && !activity.isFinishing()) {
            // The cast throws ClassCastException unless the hosting activity is an
            // AbstractOnlineOrderingActivity.
            final AbstractOnlineOrderingActivity onlineOrderingActivity =
                    (AbstractOnlineOrderingActivity) activity;

            // Store the most recent version of the access token.
            onlineOrderingActivity.accessToken = accessToken;

            // Load the URL.
            onlineOrderingActivity.loadOrderingUrl();
        }
    }
}
