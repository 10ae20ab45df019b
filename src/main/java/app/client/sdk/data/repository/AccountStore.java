package app.client.sdk.data.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.loader.UserLoader;
import io.reactivex.Observable;

/**
 * The signed-in user's account, as the platform API gives it ({@code GET v15/users}).
 */
public final class AccountStore {

    /** What is known of the account. */
    public abstract static class State {
        /**
         * The private constructor means only the nested Loaded and Failed can extend State.
         */
        private State() {
        }

        /** The account is loaded. */
        public static final class Loaded extends State {
            @NonNull
            public final User user;

            public Loaded(@NonNull final User user) {
                this.user = user;
            }
        }

        /** The account could not be loaded (no session, or the request failed). */
        public static final class Failed extends State {
        }
    }

    private final Context context;

    public AccountStore(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the account once per subscription; emits one state and completes. Blocking source. */
    public Observable<State> observe() {
        // fromCallable runs on the subscribing thread, so subscribe off the main thread. Each
        // subscription fetches again.
        return Observable.fromCallable(() -> {
            final User user = UserLoader.fetch(context);
            // A null user and any thrown error both become Failed, so the observable never signals
            // an error.
            return user != null ? (State) new State.Loaded(user) : new State.Failed();
        }).onErrorReturnItem(new State.Failed());
    }
}
