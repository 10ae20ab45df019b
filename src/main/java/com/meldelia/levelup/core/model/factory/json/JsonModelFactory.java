package com.meldelia.levelup.core.model.factory.json;

import com.app.sdk.core.api.JsonRequestBody;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.net.json.annotation.ResourceKey;

/**
 * Reads a model from the platform API's JSON, where it stands wrapped in its resource key
 * ({@code {"user": {...}}}) with snake-case field names.
 */
public class JsonModelFactory<T> {

    /**
     * Shared by every factory: firstName maps to first_name, so renaming a field changes the JSON
     * key it reads and writes.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private final Class<T> type;

    public JsonModelFactory(final Class<T> type) {
        this.type = type;
    }

    /** The model in the given JSON, wrapped or not. */
    public T from(final JSONObject json) throws JSONException {
        final String key = resourceKey(type);
        // If the key is present, its value must be an object, or getJSONObject throws. A bare
        // object is read whole.
        final JSONObject object = json.has(key) ? json.getJSONObject(key) : json;
        return GSON.fromJson(object.toString(), type);
    }

    /** The model in the given JSON text, wrapped or not. */
    public T from(final String json) {
        try {
            return from(new JSONObject(json));
        } catch (final JSONException e) {
            // Wrapped as the unchecked JsonParseException so the string overloads declare no
            // checked exception.
            throw new JsonParseException(e);
        }
    }

    /** The models in the given JSON array, each wrapped or not. */
    public List<T> fromList(final JSONArray json) throws JSONException {
        // Every element must be an object, or getJSONObject throws. An empty array gives an empty
        // list.
        final List<T> models = new ArrayList<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            models.add(from(json.getJSONObject(i)));
        }
        return models;
    }

    /** The models in the given JSON array text, each wrapped or not. */
    public List<T> fromList(final String json) {
        try {
            return fromList(new JSONArray(json));
        } catch (final JSONException e) {
            throw new JsonParseException(e);
        }
    }

    /** The model as the body of a request, wrapped in its resource key; null fields are left out. */
    public JsonRequestBody toRequestSerializer(final T model) {
        try {
            final JSONObject body = new JSONObject();
            // Gson leaves out null fields unless serializeNulls is set, which this builder does
            // not do.
            body.put(resourceKey(type), new JSONObject(GSON.toJson(model)));
            return new JsonRequestBody(body);
        } catch (final JSONException e) {
            throw new IllegalStateException("A model is always valid JSON", e);
        }
    }

    /** The key the API wraps the given model type in. */
    public static String resourceKey(final Class<?> type) {
        final ResourceKey annotation = type.getAnnotation(ResourceKey.class);
        // An annotation with an empty key falls back to the derived name.
        if (annotation != null && !annotation.key().isEmpty()) {
            return annotation.key();
        }
        // An underscore goes before each capital that follows a lower-case letter or digit, so
        // AccessToken becomes access_token and CampaignV15 becomes campaign_v15. Locale.US keeps
        // the lower-casing the same on every device locale.
        return type.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.US);
    }
}
