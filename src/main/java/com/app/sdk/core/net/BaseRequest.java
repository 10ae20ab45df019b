package com.app.sdk.core.net;

/**
 * The base of the SDK's requests; here only the failure of building one.
 */
public final class BaseRequest {

    /**
     * Only holds the nested exception; never instantiated.
     */
    private BaseRequest() {
    }

    /**
     * A request that cannot be built (such as a URL that does not parse).
     */
    public static final class ApiException extends RuntimeException {

        /**
         * Unchecked, so callers need not declare it.
         */
        public ApiException(final String message) {
            super(message);
        }
    }
}
