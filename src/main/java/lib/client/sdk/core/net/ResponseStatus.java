package lib.client.sdk.core.net;

/**
 * What became of a request to the platform API.
 */
public enum ResponseStatus {
    /** A 2xx answer. */
    OK,
    /** The server refused the request's content (400 and 422). */
    ERROR_BAD_REQUEST,
    /** The request needs a logged-in user and has no valid access token (401). */
    LOGIN_REQUIRED,
    /** The requested resource does not exist (404). */
    ERROR_NOT_FOUND,
    /** The server wants a newer app (426). */
    UPGRADE,
    /** The server failed (5xx). */
    ERROR_SERVER,
    /** The server could not be reached. */
    ERROR_NETWORK,
    /** The answer could not be parsed. */
    ERROR_PARSING,
    /** The answer was larger than the app reads. */
    ERROR_RESPONSE_TOO_LARGE,
    /** Anything else. */
    ERROR_UNKNOWN
}
