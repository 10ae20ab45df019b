package com.meldelia.levelup.core.net;

/**
 * The HTTP methods the platform API is called with.
 */
public enum HttpMethod {
    /**
     * Only these four methods can be sent; there is no PATCH.
     */
    GET,
    POST,
    PUT,
    DELETE
}
