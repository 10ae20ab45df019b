package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;

import com.loyalty.app.core.net.ApiResponse;
import app.sdk.base.storage.inject.locator.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A callback to use when submitting a login request.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractLoginSubmitCallback extends AbstractSubmitRequestCallback {

    /**
     * Called on a successful user login.
     *
     * @param activity an activity.
     * @param accessToken the new access token for this user.
     */
    public abstract void onLogin(@NonNull final FragmentActivity activity,
            @NonNull final AccessToken accessToken);

    /**
     * Default constructor.
     */
    public AbstractLoginSubmitCallback() {
    }

    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractLoginSubmitCallback(@NonNull final Parcel in) {
        super(in);
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final Parcelable result, final boolean isCached) {
        // The cast relies on parseLogin returning an AccessToken.
        onLoginSuccess(activity, (AccessToken) result);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws JSONException {
        return parseLogin(httpResponse);
    }

    /**
     * Method called when the flow has completed successfully.
     *
     * @param accessToken the freshly saved access token.
     */
    public final void onLoginSuccess(@NonNull final FragmentActivity activity,
            @NonNull final AccessToken accessToken) {
        onLogin(activity, accessToken);
    }

    /**
     * Parse the login response and save the returned access token for the user.
     *
     * @param httpResponse the response.
     * @return the parsed access token.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public final AccessToken parseLogin(@NonNull final ApiResponse httpResponse)
            throws JSONException {
        final AccessToken accessToken = new AccessTokenJsonFactory()
                .from(new JSONObject(httpResponse.body));

        // The token is saved during parsing, before onLogin runs, so onLogin can read it from the
        // store.
        ServiceLocator.getInstance().getAccessTokenStore().put(accessToken);

        // The user id is optional. When present, it is stored as a decimal string, for example 42L
        // becomes "42".
        if (null != accessToken.getUserId()) {
            ServiceLocator.getInstance().getPreferenceStore()
                    .putString("com.meldelia.levelup.core.storage.preference.long_user_id",
                            String.valueOf(accessToken.getUserId().longValue()));
        }

        return accessToken;
    }
}
