package app.client.sdk.state.store;

import android.content.Context;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.loader.UserLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.sdk.base.ui.BoolResources;

/**
 * The login state of the app: whether a session stands, and whether the user must do something
 * before using the app (verify the phone number when the app requires it).
 */
public final class LoginStore {

    /** What the store is asked to do. */
    public abstract static class Action {
        private Action() {
        }

        /** Load the login state. */
        public static final class Load extends Action {
            public static final Load INSTANCE = new Load();

            private Load() {
            }
        }
    }

    /** The login state. */
    public abstract static class Result {
        private Result() {
        }

        /** A session stands. */
        public static final class Success extends Result {
            /** The user must first do the pending action (verify the phone number). */
            public final boolean hasPendingAction;

            public Success(final boolean hasPendingAction) {
                this.hasPendingAction = hasPendingAction;
            }
        }

        /** No session stands, or the account could not be loaded. */
        public static final class Failure extends Result {
        }
    }

    private final Context context;

    public LoginStore(final Context context) {
        // The application context, so a store that outlives a screen does not keep that screen's
        // activity.
        this.context = context.getApplicationContext();
    }

    /** Carries out the action. Blocking. */
    public Result process(final Action action) {
        // No access token means no session, and the user is not fetched. The action is not read,
        // since Load is the only one.
        if (ServiceLocator.getInstance().getAccessTokenStore().get() == null) {
            return new Result.Failure();
        }
        // A null user, an account that could not be loaded, also gives Failure.
        final User user = UserLoader.fetch(context);
        if (user == null) {
            return new Result.Failure();
        }
        final boolean phoneRequired = context.getResources()
                .getBoolean(BoolResources.levelup_require_verified_phone_number);
        // Pending only when the app requires a verified phone and the user's is not verified:
        // required and unverified gives true; not required always gives false.
        return new Result.Success(phoneRequired && !user.getPhoneIsVerified());
    }
}
