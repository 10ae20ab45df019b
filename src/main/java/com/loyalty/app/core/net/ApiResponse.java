package com.loyalty.app.core.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import lib.client.sdk.core.net.ResponseStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.meldelia.levelup.core.model.Error;

/**
 * The platform API's answer to a request: what became of it, the HTTP status code and the body.
 */
public final class ApiResponse implements Parcelable {

    /**
     * Reads status, code and body in writeToParcel's order. The error is not parcelled, and the
     * headers are not either, so they come back null and empty.
     */
    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(final Parcel source) {
            return new ApiResponse(ResponseStatus.valueOf(source.readString()), source.readInt(),
                    source.readString(), null);
        }

        @Override
        public ApiResponse[] newArray(final int size) {
            return new ApiResponse[size];
        }
    };

    /** What became of the request. */
    public final ResponseStatus status;

    /** The HTTP status code, or 0 when the server was not reached. */
    public final int statusCode;

    /** The body of the answer; null when the server was not reached. */
    public final String body;

    /** The errors the API listed in a refused answer's body; empty for any other body. */
    public final List<Error> errors;

    /** The failure behind an error status, if any; not kept across parcelling. */
    private final Exception error;

    /** The answer's headers by lower-case name, their first value; not kept across parcelling. */
    private final Map<String, String> headers;

    public ApiResponse(final ResponseStatus status, final int statusCode, final String body,
            final Exception error) {
        // Without server headers the map is empty, so getHeader returns null rather than failing.
        this(status, statusCode, body, error, Collections.<String, String>emptyMap());
    }

    private ApiResponse(final ResponseStatus status, final int statusCode, final String body,
            final Exception error, final Map<String, String> headers) {
        this.status = status;
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
        this.headers = headers;
        // Errors are parsed only for a non-OK status. An OK answer always has an empty list.
        this.errors = ResponseStatus.OK == status ? Collections.<Error>emptyList() : errorsOf(body);
    }

    /** The entries of the API's error list, {@code [{"error": {"message": .., "code": ..}}]}. */
    private static List<Error> errorsOf(final String body) {
        final List<Error> errors = new ArrayList<>();
        try {
            // A null body, as when the server was not reached, or any body that is not this list
            // lands in the catch. That gives no errors.
            final JSONArray list = new JSONArray(body);
            for (int i = 0; i < list.length(); i++) {
                final JSONObject error = list.getJSONObject(i).getJSONObject("error");
                errors.add(new Error(error.optString("message", null), error.optString("code", null)));
            }
        } catch (final JSONException | NullPointerException e) {
            // It is all or nothing: one malformed entry discards the entries already read.
            errors.clear();
        }
        return Collections.unmodifiableList(errors);
    }

    /** Whether the API listed any error. */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /** A copy of the given response. */
    public ApiResponse(final ApiResponse response) {
        this(response.status, response);
    }

    /** The given response with another status, such as when its body cannot be parsed. */
    public ApiResponse(final ResponseStatus status, final ApiResponse response) {
        // errors is recomputed from the body for the new status. Setting OK empties it.
        this(status, response.statusCode, response.body, response.error, response.headers);
    }

    /** The given response with the headers the server sent ({@code HttpURLConnection}'s fields). */
    public ApiResponse(final ApiResponse response, final Map<String, List<String>> headerFields) {
        this(response.status, response.statusCode, response.body, response.error,
                firstValues(headerFields));
    }

    private static Map<String, String> firstValues(final Map<String, List<String>> headerFields) {
        final Map<String, String> headers = new TreeMap<>();
        for (final Map.Entry<String, List<String>> field : headerFields.entrySet()) {
            // HttpURLConnection files the status line under a null key, so that entry is skipped
            // along with fields that have no values.
            if (field.getKey() != null && !field.getValue().isEmpty()) {
                // Only the first value is kept, under a lower-case name, so getHeader works in any
                // case.
                headers.put(field.getKey().toLowerCase(Locale.US), field.getValue().get(0));
            }
        }
        return headers;
    }

    /** The value of the named header (any case), or null when the answer has none. */
    public String getHeader(final String name) {
        return headers.get(name.toLowerCase(Locale.US));
    }

    public boolean isSuccessful() {
        return ResponseStatus.OK == status;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order must match CREATOR: status name, code, body.
        dest.writeString(status.name());
        dest.writeInt(statusCode);
        dest.writeString(body);
    }

    @Override
    public String toString() {
        return "ApiResponse{status=" + status + ", statusCode=" + statusCode + ", body=" + body + '}';
    }
}
