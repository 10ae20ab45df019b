package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.meldelia.levelup.core.model.PaymentPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link PaymentPreference} from the platform API's JSON and writes one as a request
 * body.
 */
public final class PaymentPreferenceJsonFactory extends JsonModelFactory<PaymentPreference> {

    public PaymentPreferenceJsonFactory() {
        super(PaymentPreference.class);
    }

    /**
     * The preference as the body of a request, wrapped in its resource key; fields that are
     * null are left out.
     */
    public JsonRequestBody toRequestSerializer(final PaymentPreference preference) {
        try {
            final JSONObject body = new JSONObject();
            body.put(resourceKey(PaymentPreference.class),
                    new JSONObject(GSON.toJson(preference)));
            return new JsonRequestBody(body);
        } catch (final JSONException e) {
            throw new IllegalStateException("A payment preference is always valid JSON", e);
        }
    }
}
