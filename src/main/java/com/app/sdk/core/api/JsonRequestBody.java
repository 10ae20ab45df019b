/*
 * Holds a request body as JSON text, taken from either an org.json or a Gson object by its
 * toString.
 */
package com.app.sdk.core.api;

import org.json.JSONObject;

/**
 * A JSON request body.
 */
public final class JsonRequestBody {

    public final String json;

    public JsonRequestBody(final JSONObject body) {
        this.json = body.toString();
    }

    public JsonRequestBody(final com.google.gson.JsonObject body) {
        this.json = body.toString();
    }
}
