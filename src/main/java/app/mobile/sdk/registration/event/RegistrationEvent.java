package app.mobile.sdk.registration.event;

/**
 * What happens in registration.
 */
public final class RegistrationEvent {

    /**
     * This class is only a namespace for the nested types.
     */
    private RegistrationEvent() {
    }

    /**
     * How loading the user after signing up or logging in ended.
     */
    public abstract static class Outcome {

        /** The user is loaded; {@code requiresAuth} tells whether the phone must be verified first. */
        public static final class AuthRequired extends Outcome {
            public final boolean requiresAuth;

            /**
             * False means the user may continue without verifying the phone.
             */
            public AuthRequired(final boolean requiresAuth) {
                this.requiresAuth = requiresAuth;
            }
        }

        /** Loading the user failed. */
        public static final class Failure extends Outcome {
            public final Throwable error;

            public Failure(final Throwable error) {
                // error is whatever the failed load of the user threw.
                this.error = error;
            }
        }
    }
}
