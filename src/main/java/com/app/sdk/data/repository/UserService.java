/*
 * Fetches the logged-in user from the API, parses the JSON body into a User and replaces the
 * stored copy through DatabaseProvider. Callers pass a Request to execute, which dispatches to
 * fetch and maps each result to a RegistrationEvent.Outcome, blocking the calling thread
 * throughout.
 */
package com.app.sdk.data.repository;

import android.content.Context;

import com.app.sdk.core.api.HttpCallbackAdapter;
import com.app.sdk.core.api.client.ApiBuilder;
import com.client.core.data.local.provider.DatabaseProvider;
import com.google.gson.JsonParseException;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.core.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.mobile.sdk.net.request.error.ApiErrorException;
import app.mobile.sdk.registration.event.RegistrationEvent;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The logged-in user: fetches it from the platform API ({@code GET v15/users}, with the session's
 * access token) and stores it. The application's dependency injection holds the one instance.
 */
public class UserService {

    /** What the service is asked to do. */
    public abstract static class Request {

        /**
         * The private constructor lets only the nested classes extend Request, so execute's
         * instanceof checks can cover every kind.
         */
        private Request() {
        }

        /** Fetch and store the logged-in user. */
        public static final class Fetch extends Request {

            /**
             * Fetch carries no data, so this one shared instance serves every call.
             */
            public static final Fetch INSTANCE = new Fetch();

            private Fetch() {
            }
        }
    }

    private final ApiBuilder apiBuilder;

    /**
     * @param context a context; only its application context is kept.
     */
    public UserService(final Context context) {
        // The builder and its handler are created once here and reused by every fetch.
        apiBuilder = new ApiBuilder(context,
                new HttpCallbackAdapter(context, new ApiResponseHandler()));
    }

    /**
     * Carries out the request on the calling thread.
     */
    public RegistrationEvent.Outcome execute(final Request request) {
        if (request instanceof Request.Fetch) {
            return fetch();
        }
        // A Request subclass with no branch above throws here rather than yielding a null outcome.
        throw new IllegalArgumentException("Unknown request: " + request); //$NON-NLS-1$
    }

    /**
     * Fetches and stores the user. The outcome asks for authentication when the API refuses the
     * session's token, and carries the API's errors when the fetch fails.
     */
    private RegistrationEvent.Outcome fetch() {
        final ApiResponse response = apiBuilder.call(apiBuilder.get("v15", "users", null)); //$NON-NLS-1$ //$NON-NLS-2$
        // Checked before isSuccessful so that a refused token gives AuthRequired(true) instead of
        // a generic Failure.
        if (ResponseStatus.LOGIN_REQUIRED == response.status) {
            return new RegistrationEvent.Outcome.AuthRequired(true);
        }
        if (!response.isSuccessful()) {
            return new RegistrationEvent.Outcome.Failure(ApiErrorException.from(response));
        }
        try {
            // If parsing throws, the replace below never runs and the stored user is left as it
            // was.
            final User user = new UserJsonFactory().from(new JSONObject(response.body));
            DatabaseProvider.get().userQueries().replace(user);
            // On success the outcome is AuthRequired(false), meaning no further login is needed.
            return new RegistrationEvent.Outcome.AuthRequired(false);
        } catch (final JSONException | JsonParseException e) {
            return new RegistrationEvent.Outcome.Failure(e);
        }
    }
}
