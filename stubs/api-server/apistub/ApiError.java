/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * An API failure: an HTTP error status with the error list body the app parses,
 * {@code [{"error": {"object": ..., "property": ..., "message": ...}}]}, one entry per problem.
 */
final class ApiError extends Exception {

    /** The HTTP status to answer with (400, 401, 404, 422). */
    final int status;

    /** The error entries, each wrapped in its {@code error} key. */
    final JsonArray body = new JsonArray();

    ApiError(final int status) {
        super(null, null, false, false);
        this.status = status;
    }

    /** An error with one entry. */
    static ApiError of(final int status, final String object, final String property,
            final String message) {
        return new ApiError(status).add(object, property, message);
    }

    /** Adds one problem; {@code property} may be null when the problem is not about one field. */
    ApiError add(final String object, final String property, final String message) {
        final JsonObject error = new JsonObject();
        error.addProperty("object", object);
        if (property == null) {
            error.add("property", JsonNull.INSTANCE);
        } else {
            error.addProperty("property", property);
        }
        error.addProperty("message", message);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("error", error);
        body.add(wrapped);
        return this;
    }

    /** Gives the last problem added the API's error code (why, in a word the app matches). */
    ApiError withCode(final String code) {
        body.get(body.size() - 1).getAsJsonObject().getAsJsonObject("error").addProperty("code", code);
        return this;
    }

    /** Whether any problem was added. */
    boolean hasErrors() {
        return body.size() > 0;
    }
}
