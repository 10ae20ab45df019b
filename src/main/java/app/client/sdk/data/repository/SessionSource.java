package app.client.sdk.data.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.AppConstants;

import app.client.sdk.ui.loader.AppConstantsLoader;
import io.reactivex.Observable;

/**
 * The session's app constants (the white-label app's settings on the platform): the stored ones,
 * else those the platform API gives, which are then stored.
 */
public final class SessionSource {

    /** What is known of the session's app constants. */
    public abstract static class State {
        /**
         * The private constructor keeps Loaded and Failed the only states.
         */
        private State() {
        }

        /** The constants are loaded. */
        public static final class Loaded extends State {
            @NonNull
            public final AppConstants constants;

            public Loaded(@NonNull final AppConstants constants) {
                this.constants = constants;
            }
        }

        /** The constants could not be had. */
        public static final class Failed extends State {
            public final Throwable error;

            public Failed(final Throwable error) {
                this.error = error;
            }
        }
    }

    private final Context context;

    public SessionSource(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the constants once per subscription; emits one state and completes. */
    public Observable<State> observe() {
        // This runs on the subscriber's thread, since no scheduler is set. Exceptions become
        // Failed, so the stream never errors.
        return Observable.fromCallable(() -> {
            // This call blocks while the constants are read or fetched.
            final AppConstants constants = AppConstantsLoader.loadOrFetch(context);
            // Null constants become Failed. The cast gives the conditional the type State.
            return constants != null ? (State) new State.Loaded(constants)
                    : new State.Failed(new IllegalStateException("No app constants")); //$NON-NLS-1$
        }).onErrorReturn(State.Failed::new);
    }
}
