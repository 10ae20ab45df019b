package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.meldelia.levelup.core.model.Feedback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a {@link Feedback} on an order as a request body.
 */
public final class FeedbackJsonFactory extends JsonModelFactory<Feedback> {

    public FeedbackJsonFactory() {
        super(Feedback.class);
    }

    /**
     * The feedback as the body of a request, wrapped in {@code feedback}; a null comment is left
     * out.
     */
    public JsonRequestBody toRequestSerializer(final Feedback feedback) {
        try {
            final JSONObject body = new JSONObject();
            body.put("feedback", new JSONObject(GSON.toJson(feedback)));
            return new JsonRequestBody(body);
        } catch (final JSONException e) {
            throw new IllegalStateException("A feedback is always valid JSON", e);
        }
    }
}
