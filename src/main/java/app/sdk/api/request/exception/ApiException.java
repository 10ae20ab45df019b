package app.sdk.api.request.exception;

/**
 * A request to the platform API could not be made, such as when its URL cannot be built.
 */
public class ApiException extends Exception {

    /**
     * A checked exception, so code that builds a request must catch or declare it.
     */
    public ApiException(final String message) {
        super(message);
    }
}
