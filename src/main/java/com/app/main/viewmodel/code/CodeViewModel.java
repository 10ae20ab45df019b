package com.app.main.viewmodel.code;

import android.content.Context;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.loader.UserLoader;
import app.sdk.base.storage.AccessTokenStore;
import app.sdk.base.ui.BoolResources;
import io.reactivex.Observable;

/**
 * The code screen's model: whether the user may see a payment code, must log in first, or must
 * first take a required step (verify the phone number, when the app requires a verified one).
 */
public final class CodeViewModel {

    /** What the model is asked to do. */
    public abstract static class Action {

        private Action() {
        }

        /** Work out the screen's state. */
        public static final class Load extends Action {

            public static final Load INSTANCE = new Load();

            private Load() {
            }
        }
    }

    /** The screen's state. */
    public abstract static class State {

        private State() {
        }

        /** The code cannot be shown yet. */
        public static final class Pending extends State {

            /** No session stands: the user must log in. */
            public final boolean needsLogin;

            public Pending(final boolean needsLogin) {
                this.needsLogin = needsLogin;
            }
        }

        /** A session stands: the code can be loaded, unless a required step comes first. */
        public static final class Ready extends State {

            /** The user must take a required step before paying. */
            public final boolean navigationRequired;

            public Ready(final boolean navigationRequired) {
                this.navigationRequired = navigationRequired;
            }
        }

        /** The user could not be read from the platform API. */
        public static final class Failure extends State {
        }
    }

    private final Context context;

    private final AccessTokenStore accessTokens;

    public CodeViewModel(final Context context, final AccessTokenStore accessTokens) {
        // Keeps only the application context, so the model can outlive the screen.
        this.context = context.getApplicationContext();
        this.accessTokens = accessTokens;
    }

    /** The states that the action leads to (reads the user: not on the main thread). */
    public Observable<State> process(final Action action) {
        // The callable runs on the subscribing thread, and UserLoader.fetch reads the user there,
        // so subscribe off the main thread.
        return Observable.fromCallable(() -> {
            // Without a session the user is not read, and login is needed.
            if (accessTokens.get() == null) {
                return new State.Pending(true);
            }
            final User user = UserLoader.fetch(context);
            // A user that cannot be read leads to Failure, not Pending.
            if (user == null) {
                return new State.Failure();
            }
            // True only when the app requires a verified phone number and this user's number is
            // not verified. When the requirement is false, this is false for any user.
            return new State.Ready(context.getResources().getBoolean(
                    BoolResources.levelup_require_verified_phone_number)
                    && !user.getPhoneIsVerified());
        });
    }
}
