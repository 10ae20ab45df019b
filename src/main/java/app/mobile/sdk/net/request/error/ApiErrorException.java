package app.mobile.sdk.net.request.error;

import com.loyalty.app.core.net.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request that the platform API refused, with the problems it reported.
 */
public final class ApiErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The list is transient and not serialized, so a deserialized exception has null errors.
     */
    public final transient List<ApiError> errors;

    public ApiErrorException(final List<ApiError> errors) {
        // The message is the first error's message, which may itself be null. With no errors it is
        // "API error".
        super(errors.isEmpty() ? "API error" : errors.get(0).getMessage());
        // The list cannot be changed through this field.
        this.errors = Collections.unmodifiableList(errors);
    }

    /** The problems in a failed response's body (none when the body is not the API's list). */
    public static ApiErrorException from(final ApiResponse response) {
        final List<ApiError> errors = new ArrayList<>();
        try {
            // The body must be a JSON array whose items each hold an "error" object.
            final JSONArray list = new JSONArray(response.body);
            for (int i = 0; i < list.length(); i++) {
                final JSONObject error = list.getJSONObject(i).getJSONObject("error");
                errors.add(new ApiError(error.optString("object", null),
                        error.optString("property", null), error.optString("message", null)));
            }
        } catch (final JSONException | NullPointerException e) {
            // One malformed item clears every error, so the result is either the full list or an
            // empty one, never part of it.
            errors.clear();
        }
        return new ApiErrorException(errors);
    }
}
