package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.GiftCardValueOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link GiftCardValueOrder} from the platform API's JSON and writes one as a request
 * body.
 */
public final class GiftCardValueOrderJsonFactory extends JsonModelFactory<GiftCardValueOrder> {

    public GiftCardValueOrderJsonFactory() {
        super(GiftCardValueOrder.class);
    }

    /**
     * The order as the API takes it: wrapped in {@code gift_card_value_order}, the value as its
     * amount in minor units; fields not set are left out.
     */
    public JsonRequestBody toRequestSerializer(final GiftCardValueOrder order) {
        final JsonObject fields = GSON.toJsonTree(order).getAsJsonObject();
        // Sets value_amount to the plain minor-unit number, replacing anything Gson wrote under
        // that key; 25.00 in a two-decimal currency is sent as 2500.
        fields.addProperty("value_amount", order.getValueAmount().getAmount());
        final JsonObject wrapped = new JsonObject();
        wrapped.add(resourceKey(GiftCardValueOrder.class), fields);
        try {
            // The text is Gson's own output, so a parse failure is rethrown unchecked.
            return new JsonRequestBody(new JSONObject(wrapped.toString()));
        } catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
