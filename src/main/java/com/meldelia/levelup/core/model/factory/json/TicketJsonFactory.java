package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.meldelia.levelup.core.model.Ticket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a support {@link Ticket} as a request body.
 */
public final class TicketJsonFactory extends JsonModelFactory<Ticket> {

    public TicketJsonFactory() {
        super(Ticket.class);
    }

    /** The ticket as the body of a request, wrapped in {@code ticket}; no category is left out. */
    public JsonRequestBody toRequestSerializer(final Ticket ticket) {
        try {
            final JSONObject body = new JSONObject();
            body.put("ticket", new JSONObject(GSON.toJson(ticket)));
            return new JsonRequestBody(body);
        } catch (final JSONException e) {
            throw new IllegalStateException("A ticket is always valid JSON", e);
        }
    }
}
