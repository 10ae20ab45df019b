package com.meldelia.levelup.core.net;

import com.loyalty.app.core.net.ApiResponse;

import lib.client.sdk.core.net.ResponseStatus;

/**
 * Reads the platform API's HTTP status codes into a response status.
 */
public class ApiResponseHandler {

    /**
     * @param authenticated whether the request carried an access token: a 401 answer then means
     * the session is no longer valid; without one, the credentials sent were refused.
     */
    public ApiResponse handle(final int statusCode, final String body, final boolean authenticated) {
        ResponseStatus status = statusOf(statusCode);
        // Without an access token, a 401 means the credentials were refused, not that the session
        // ended, so no login is asked for.
        if (ResponseStatus.LOGIN_REQUIRED == status && !authenticated) {
            status = ResponseStatus.ERROR_BAD_REQUEST;
        }
        return new ApiResponse(status, statusCode, body, null);
    }

    public static ResponseStatus statusOf(final int statusCode) {
        // Any 2xx is OK, as in 201 or 204.
        if (statusCode >= 200 && statusCode < 300) {
            return ResponseStatus.OK;
        } else if (statusCode == 401) {
            return ResponseStatus.LOGIN_REQUIRED;
        } else if (statusCode == 404) {
            return ResponseStatus.ERROR_NOT_FOUND;
        } else if (statusCode == 426) {
            return ResponseStatus.UPGRADE;
        } else if (statusCode >= 500) {
            return ResponseStatus.ERROR_SERVER;
        } else if (statusCode >= 400) {
            return ResponseStatus.ERROR_BAD_REQUEST;
        }
        // Codes below 200 and from 300 to 399 end here.
        return ResponseStatus.ERROR_UNKNOWN;
    }
}
