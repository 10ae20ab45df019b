package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.net.api.UserAddressPostBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {@link UserAddress}es from the platform API's JSON and writes a new address as a request
 * body.
 */
public final class UserAddressJsonFactory extends JsonModelFactory<UserAddress> {

    public UserAddressJsonFactory() {
        super(UserAddress.class);
    }

    /** The new address as the API takes it: wrapped in {@code user_address}. */
    public JsonRequestBody toRequestBody(final UserAddressPostBody body) {
        final JsonObject wrapped = new JsonObject();
        // The wrapper key comes from UserAddressPostBody's class, not UserAddress, as the body is
        // written.
        wrapped.add(resourceKey(UserAddressPostBody.class), GSON.toJsonTree(body));
        try {
            // The round trip through text turns the Gson tree into the org.json object
            // JsonRequestBody takes.
            return new JsonRequestBody(new JSONObject(wrapped.toString()));
        } catch (final JSONException e) {
            // Rethrown unchecked, so callers need not handle JSONException for text Gson made.
            throw new IllegalStateException(e);
        }
    }
}
