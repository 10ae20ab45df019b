/*
 * Refreshes the user. parseResponse delegates to parseUser, which builds a User from the JSON
 * body, replaces the stored user row and returns the same object. Construction and parceling are
 * handled by the retrying refresh superclass.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A retrying callback to refresh the user object.
 */
public class UserRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Creator<UserRefreshCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback
            .creatorFor(UserRefreshCallback.class);

    /**
     * Construct a new {@link UserRefreshCallback}.
     *
     * @param request    the request
     * @param resumeFrom the fragment to resume proceeding from.
     */
    public UserRefreshCallback(@NonNull final ApiRequest request,
            @NonNull final String resumeFrom) {
        super(request, resumeFrom);
    }

    public UserRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws JSONException {
        // parseUser is public, so it can also be called with an ApiResponse directly, without
        // going through the callback flow.
        return parseUser(response);
    }

    @NonNull
    public User parseUser(@NonNull final ApiResponse response) throws JSONException {
        // A body that is not a JSON object makes JSONObject throw JSONException before anything is
        // stored.
        final User user = new UserJsonFactory().from(new JSONObject(response.body));
        // The stored row is replaced before the result is returned, so the database already holds
        // the new user when the caller gets it.
        DatabaseProvider.get()
                                                      .userQueries().replace(user);
        return user;
    }
}
