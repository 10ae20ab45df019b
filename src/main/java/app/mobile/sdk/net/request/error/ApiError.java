package app.mobile.sdk.net.request.error;

/**
 * One problem the platform API reports: the object and property it concerns and its message.
 */
public final class ApiError {

    /**
     * Any field may be null when the response left it out.
     */
    public final String object;
    public final String property;
    private final String message;

    public ApiError(final String object, final String property, final String message) {
        this.object = object;
        this.property = property;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
