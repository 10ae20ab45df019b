package com.app.main.data.repository;

import app.client.sdk.util.SchedulerProvider;
import app.sdk.base.storage.AccessTokenStore;
import io.reactivex.Observable;

/**
 * The app's configuration for the user: whether a session stands (the user is logged in) or not.
 */
public final class ConfigRepository {

    /** The configuration. */
    public abstract static class State {

        /**
         * The constructor is private, so only the nested states can extend State.
         */
        private State() {
        }

        /** No session stands. */
        public static final class LoggedOut extends State {

            /**
             * There is a single instance of each state, so states can be compared by identity.
             */
            public static final LoggedOut INSTANCE = new LoggedOut();

            private LoggedOut() {
            }
        }

        /** A session stands. */
        public static final class LoggedIn extends State {

            public static final LoggedIn INSTANCE = new LoggedIn();

            private LoggedIn() {
            }
        }
    }

    private final AccessTokenStore source;

    private final SchedulerProvider schedulers;

    public ConfigRepository(final AccessTokenStore source, final SchedulerProvider schedulers) {
        this.source = source;
        this.schedulers = schedulers;
    }

    /** The configuration as it stands on subscription, on the main thread. */
    public Observable<State> observeState() {
        // Reads the token store once per subscription, on the subscribing thread; only delivery
        // moves to the main thread. A null token means logged out. Subscribe again to see a later
        // log in or log out.
        return Observable.<State>fromCallable(() -> source.get() == null
                ? State.LoggedOut.INSTANCE : State.LoggedIn.INSTANCE)
                .observeOn(schedulers.mainThread());
    }
}
