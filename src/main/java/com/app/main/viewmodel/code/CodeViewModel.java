package com.app.main.viewmodel.code;

import app.sdk.base.storage.AccessTokenStore;
import io.reactivex.Observable;

/**
 * The code screen's model: whether the user may see a payment code, or must log in first.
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

        /** A session stands: the code can be loaded. */
        public static final class Ready extends State {

            public static final Ready INSTANCE = new Ready();

            private Ready() {
            }
        }
    }

    private final AccessTokenStore accessTokens;

    public CodeViewModel(final AccessTokenStore accessTokens) {
        this.accessTokens = accessTokens;
    }

    /** The states that the action leads to. */
    public Observable<State> process(final Action action) {
        return Observable.fromCallable(() -> accessTokens.get() == null
                ? new State.Pending(true) : State.Ready.INSTANCE);
    }
}
