package e.a.a.m.a;

import com.app.sdk.data.repository.UserService;

import app.mobile.sdk.registration.event.RegistrationEvent;

/**
 * What the sign-up step does once the new account is logged in: it loads the new user, through
 * {@link UserService}, which also stores it. The application's dependency injection holds the one
 * instance.
 */
public class SignUpService {

    /** What the service is asked to do. */
    public abstract static class Request {

        private Request() {
        }

        /** Load and store the newly signed-up user. */
        public static final class Load extends Request {

            public static final Load INSTANCE = new Load();

            private Load() {
            }
        }
    }

    private final UserService userService;

    public SignUpService(final UserService userService) {
        this.userService = userService;
    }

    /**
     * Carries out the request on the calling thread.
     */
    public RegistrationEvent.Outcome execute(final Request request) {
        // Load is the only request type. Anything else, null included, is rejected before the user
        // service is called.
        if (!(request instanceof Request.Load)) {
            throw new IllegalArgumentException("Unknown request: " + request); //$NON-NLS-1$
        }
        // The user service's outcome is returned unchanged.
        return userService.execute(UserService.Request.Fetch.INSTANCE);
    }
}
