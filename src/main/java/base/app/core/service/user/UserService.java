package base.app.core.service.user;

import android.content.Context;

import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;

import app.client.sdk.storage.PreferenceStore;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import base.app.core.api.request.factory.RequestFactory;
import rx.Observable;
import rx.Single;

/**
 * The signed-in user for the screens that show and edit the profile: fetched from the platform
 * API, and kept so that it can still be shown when the API cannot be reached.
 */
public final class UserService {

    /**
     * Changing this key leaves any user stored under it unread.
     */
    private static final String CACHED_USER_KEY =
            "com.meldelia.levelup.core.storage.preference.cached_user";

    private final RequestFactory userRequest;
    private final PreferenceStore preferences;

    public UserService(final Context context, final RequestFactory userRequest) {
        this.userRequest = userRequest;
        // The store comes from the service locator, once, at construction.
        this.preferences = ServiceLocator.getInstance().getPreferenceStore();
    }

    /**
     * Fetches the user when subscribed to, and keeps it; fails with the response's error when the
     * API refuses.
     */
    public Observable<User> getUser() {
        // fromCallable puts off the blocking request until subscription, on the subscriber's
        // thread; each subscription fetches again.
        return Observable.fromCallable(() -> {
            final ApiResponse response = userRequest.send();
            if (!response.isSuccessful()) {
                // A refused response leaves the stored user as it was, so getCachedUser still
                // gives the last one fetched.
                throw new IllegalStateException("The user could not be fetched: " + response);
            }
            final User user = new UserJsonFactory().from(response.body);
            // Stored with the same GSON that getCachedUser reads it back with.
            preferences.putString(CACHED_USER_KEY, JsonModelFactory.GSON.toJson(user));
            return user;
        });
    }

    /** The user fetched last; fails when none was fetched yet. */
    public Single<User> getCachedUser() {
        return Single.fromCallable(() -> {
            final String json = preferences.getString(CACHED_USER_KEY);
            // Nothing stored fails the Single instead of giving null.
            if (json == null) {
                throw new IllegalStateException("No user was fetched yet");
            }
            return JsonModelFactory.GSON.fromJson(json, User.class);
        });
    }
}
