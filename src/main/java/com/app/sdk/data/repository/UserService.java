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
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import org.json.JSONException;
import org.json.JSONObject;

import e.i.c.a.b0.x;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The logged-in user: fetches it from the platform API ({@code GET v15/users}, with the session's
 * access token) and stores it. The application's dependency injection holds the one instance.
 */
public class UserService {

    /** What the service is asked to do. */
    public abstract static class Request {

        private Request() {
        }

        /** Fetch and store the logged-in user. */
        public static final class Fetch extends Request {

            public static final Fetch INSTANCE = new Fetch();

            private Fetch() {
            }
        }
    }

    /** What a request came to. */
    public abstract static class Result {

        private Result() {
        }

        /** The user was fetched and stored. */
        public static final class Success extends Result {

            public final User user;

            public Success(final User user) {
                this.user = user;
            }
        }

        /**
         * The API refused the session's access token: the user has to authenticate again.
         */
        public static final class AuthRequired extends Result {

            public static final AuthRequired INSTANCE = new AuthRequired();

            private AuthRequired() {
            }
        }

        /** The user could not be fetched. */
        public static final class Failure extends Result {

            public final Throwable error;

            public Failure(final Throwable error) {
                this.error = error;
            }
        }
    }

    private final ApiBuilder apiBuilder;

    /**
     * @param context a context; only its application context is kept.
     */
    public UserService(final Context context) {
        apiBuilder = new ApiBuilder(context,
                new HttpCallbackAdapter(context, new ApiResponseHandler()));
    }

    /**
     * Carries out the request on the calling thread.
     */
    public Result execute(final Request request) {
        if (request instanceof Request.Fetch) {
            return fetch();
        }
        throw new IllegalArgumentException("Unknown request: " + request); //$NON-NLS-1$
    }

    private Result fetch() {
        final ApiResponse response = apiBuilder.call(apiBuilder.get("v15", "users", null)); //$NON-NLS-1$ //$NON-NLS-2$
        if (ResponseStatus.LOGIN_REQUIRED == response.status) {
            return Result.AuthRequired.INSTANCE;
        }
        if (!response.isSuccessful()) {
            return new Result.Failure(
                    new LevelUpWorkerFragment.ResponseException(response, response.getError()));
        }
        try {
            final User user = new UserJsonFactory().from(new JSONObject(response.body));
            x.m3(DatabaseProvider.get().userQueries(), user);
            return new Result.Success(user);
        } catch (final JSONException | JsonParseException e) {
            return new Result.Failure(e);
        }
    }
}
