package e.a.a.m.a;

import com.app.sdk.data.repository.UserService;
import com.meldelia.levelup.core.model.User;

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

    /** What a request came to. */
    public abstract static class Result {

        private Result() {
        }

        /** The new user was loaded and stored. */
        public static final class Success extends Result {

            public final User user;

            public Success(final User user) {
                this.user = user;
            }
        }

        /**
         * The API refused the new session's access token: the user has to authenticate again.
         */
        public static final class AuthRequired extends Result {

            public static final AuthRequired INSTANCE = new AuthRequired();

            private AuthRequired() {
            }
        }

        /** The new user could not be loaded. */
        public static final class Failure extends Result {

            public final Throwable error;

            public Failure(final Throwable error) {
                this.error = error;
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
    public Result execute(final Request request) {
        if (!(request instanceof Request.Load)) {
            throw new IllegalArgumentException("Unknown request: " + request); //$NON-NLS-1$
        }
        final UserService.Result result = userService.execute(UserService.Request.Fetch.INSTANCE);
        if (result instanceof UserService.Result.Success) {
            return new Result.Success(((UserService.Result.Success) result).user);
        } else if (result instanceof UserService.Result.AuthRequired) {
            return Result.AuthRequired.INSTANCE;
        }
        return new Result.Failure(((UserService.Result.Failure) result).error);
    }
}
