package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.model.Interstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an {@link Interstitial} from the platform API's JSON; its {@code action} is read by the
 * interstitial's type.
 */
public final class InterstitialJsonFactory extends JsonModelFactory<Interstitial> {

    public InterstitialJsonFactory() {
        super(Interstitial.class);
    }

    @Override
    public Interstitial from(final JSONObject json) throws JSONException {
        final String key = resourceKey(Interstitial.class);
        // A bare object is accepted when the resource key is absent. If the key is present, its
        // value must be an object, or getJSONObject throws.
        final JSONObject object = json.has(key) ? json.getJSONObject(key) : json;
        // Converting to a Gson tree lets a missing field and a JSON null both read as null in
        // text().
        final JsonObject fields = JsonParser.parseString(object.toString()).getAsJsonObject();
        // The type is read first, because actionOf needs it to decide how to read the action.
        final String type = text(fields, "type");
        return new Interstitial(type, text(fields, "callout_text"), text(fields, "title"),
                text(fields, "description_html"), text(fields, "image_url"),
                Interstitial.actionOf(type, fields.get("action")));
    }

    /** The named text field, or null when it is missing or null. */
    private static String text(final JsonObject fields, final String name) {
        final JsonElement value = fields.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
