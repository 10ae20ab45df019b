/*
 * Handles the response to a registration request. parseResponse turns the JSON body into a User
 * and replaces the stored user row. onSuccess then queues the held ApiRequest again on a new
 * worker fragment, this time paired with the access token callback. A progress dialog is shown in
 * onRequestStarted, unless one already exists under the same tag, and is dismissed in
 * onRequestFinished. When a boolean resource enables it, the completed registration is also logged
 * as a Facebook app event.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.client.core.ui.UiBools;
import com.client.core.ui.UiStrings;
import com.facebook.appevents.AppEventsLogger;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An extension of the AbstractErrorHandlingCallback, which retrieves an access token upon creation
 * of a user account.
 */
public final class RegisterUserCallback extends AbstractErrorHandlingCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<RegisterUserCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(RegisterUserCallback.class);

    /**
     * The actual registration action.
     */
    @NonNull
    public final ApiRequest retryCallback;

    /**
     * A callback to handle an access token returned as a response from the registration action.
     */
    @NonNull
    public final AbstractLevelUpResponseParsingCallback<AccessToken> accessTokenCallback;

    /**
     * @param registerUserAction the registration action.
     * @param tokenCallback a callback to handle the access token.
     */
    public RegisterUserCallback(@NonNull final ApiRequest registerUserAction,
            @NonNull final AbstractLevelUpResponseParsingCallback<AccessToken> tokenCallback) {
        super();

        // The registration request is kept so it can be issued again after registration succeeds,
        // this time with the token callback handling the response.
        retryCallback = registerUserAction;
        accessTokenCallback = tokenCallback;
    }

    @Override
    public void onRequestFinished(@NonNull final FragmentActivity fragmentActivity) {
        // Closes the dialog opened in onRequestStarted, looked up through the same fragment
        // manager.
        ProgressDialogFragment.dismissProgress(fragmentActivity.getSupportFragmentManager());
    }

    public RegisterUserCallback(@NonNull final Parcel in) {
        super(in);

        // These reads must follow the order in which writeToParcel writes: the request first, then
        // the token callback. Swapping either side would break unparceling.
        retryCallback = in.readParcelable(ApiRequest.class.getClassLoader());
        accessTokenCallback = in.readParcelable(AbstractLevelUpResponseParsingCallback.class
                .getClassLoader());
    }

    @Override
    public void onRequestStarted(@NonNull final FragmentActivity fragmentActivity) {
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

        // The tag lookup avoids showing a second progress dialog when one with this tag already
        // exists.
        if (fragmentManager.findFragmentByTag(ProgressDialogFragment.class.getName()) == null) {
            ProgressDialogFragment
                    .newInstance(false, UiStrings.levelup_progress_dialog_default_text).show(
                    fragmentManager, ProgressDialogFragment.class.getName());
        }
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity fragmentActivity,
            @Nullable final Parcelable parsedResultObject, final boolean responseWasCached) {
        final User user = (User) parsedResultObject;

        // Immediately execute the access token callback.
        LevelUpWorkerFragment.add(fragmentActivity.getSupportFragmentManager(),
                retryCallback, accessTokenCallback);

        // Report the completed registration to Facebook app events, when enabled.
        final AppEventsLogger eventLogger =
                AppEventsLogger.newLogger(fragmentActivity.getApplicationContext());
        final Context applicationContext = fragmentActivity.getApplicationContext();
        // The event is sent only when this boolean resource is true. The logger above is created
        // either way.
        if (applicationContext.getResources()
                .getBoolean(UiBools.levelup_is_facebook_app_event_logging_enabled)) {
            final Bundle parameters = new Bundle();
            // The parameter and event names are the Facebook standard keys for a completed
            // registration, with the method recorded as in-app.
            parameters.putString("fb_registration_method",
                    "in-app");
            eventLogger.logEvent("fb_mobile_complete_registration",
                    parameters);
        }
    }

    @Nullable
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws JSONException {
        // The body goes straight into JSONObject, so malformed JSON leaves this method as a
        // JSONException before anything is stored.
        final User user = new UserJsonFactory().from(new JSONObject(response.body));

        // The stored user is replaced before the result is returned, so onSuccess runs with the
        // new account already in the database.
        DatabaseProvider.get().userQueries().replace(user);

        return user;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Only these two fields are written, and the parcel constructor must read them back in
        // exactly this order.
        dest.writeParcelable(retryCallback, flags);
        dest.writeParcelable(accessTokenCallback, flags);
    }
}
