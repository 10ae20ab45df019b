package base.app.core.api.request.builder.user;

import android.content.Context;

import com.app.sdk.core.api.JsonRequestBody;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import lib.client.sdk.core.net.AbstractRequest;

/**
 * Builds the request that updates the signed-in user's profile:
 * {@code PUT v15/users} with {@code {"user": {...fields, "custom_attributes": {...}}}}.
 */
public final class UserUpdateBuilder {

    /** The custom attributes to send; filled in by the caller. */
    public final JSONObject customAttributes = new JSONObject();

    private final Context context;
    private final ApiResponseHandler responseHandler;
    /**
     * The plain fields; the custom attributes are kept apart and joined in only by build().
     */
    private final JSONObject user = new JSONObject();

    public UserUpdateBuilder(final Context context, final ApiResponseHandler responseHandler) {
        this.context = context.getApplicationContext();
        this.responseHandler = responseHandler;
    }

    /**
     * Sets a field of the user, such as {@code first_name}; null sends a JSON null, which clears
     * the field.
     */
    public UserUpdateBuilder put(final String field, final String value) {
        try {
            // JSONObject.put with a null value removes the key, so JSONObject.NULL is put instead
            // to send the key with a JSON null.
            user.put(field, value == null ? JSONObject.NULL : value);
        } catch (final JSONException e) {
            // With a string value, org.json throws here only for a null field name.
            throw new IllegalArgumentException("A field name is required", e);
        }
        return this;
    }

    /** Sets the phone number. */
    public UserUpdateBuilder setPhone(final String phone) {
        return put("phone", phone);
    }

    /** The update request. */
    public AbstractRequest build() {
        final JSONObject body = new JSONObject();
        try {
            // A copy, so adding custom_attributes leaves user untouched and build() can run again
            // after more changes.
            final JSONObject fields = new JSONObject(user.toString());
            // An empty attribute object is left out, so the body then has no custom_attributes key
            // at all.
            if (customAttributes.length() > 0) {
                fields.put("custom_attributes", customAttributes);
            }
            body.put("user", fields);
        } catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ApiRequest(context, HttpMethod.PUT, "v15", "users", null,
                new JsonRequestBody(body), responseHandler);
    }
}
