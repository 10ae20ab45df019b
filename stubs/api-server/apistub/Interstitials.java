/*
 * Stand-in for the platform API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders' interstitials: the screen offered after an order (its type, title, description, image
 * and action), set for an order by a test, and what their actions send: the feedback posted on an
 * order ({@code POST v15/orders/{uuid}/feedback}).
 */
final class Interstitials {

    private final Map<String, JsonObject> byOrder = new HashMap<>();
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();

    /** Sets the order's interstitial; {@code action} is null for one without an action. */
    synchronized void set(final String orderUuid, final String type, final String title,
            final String descriptionHtml, final String imageUrl, final JsonObject action) {
        final JsonObject interstitial = new JsonObject();
        interstitial.addProperty("type", type);
        interstitial.addProperty("title", title);
        interstitial.addProperty("description_html", descriptionHtml);
        interstitial.addProperty("image_url", imageUrl);
        if (action != null) {
            interstitial.add("action", action);
        }
        byOrder.put(orderUuid, interstitial);
    }

    /** The order's interstitial wrapped in {@code interstitial}; 404 when it has none. */
    synchronized JsonElement of(final String orderUuid) throws ApiError {
        final JsonObject interstitial = byOrder.get(orderUuid);
        if (interstitial == null) {
            throw ApiError.of(404, "interstitial", null, "This order has no interstitial.");
        }
        final JsonObject wrapped = new JsonObject();
        wrapped.add("interstitial", interstitial.deepCopy());
        return wrapped;
    }

    /**
     * Keeps the feedback on an order: a rating from 1 to 5 (else 422), the question it answers
     * and an optional comment.
     */
    synchronized JsonElement feedback(final String orderUuid, final JsonObject body)
            throws ApiError {
        final JsonElement rating = body.get("rating");
        if (rating == null || rating.isJsonNull() || rating.getAsInt() < 1
                || rating.getAsInt() > 5) {
            throw ApiError.of(422, "feedback", "rating", "Rating must be between 1 and 5.");
        }
        feedback.computeIfAbsent(orderUuid, k -> new ArrayList<>()).add(body.deepCopy());
        final JsonObject wrapped = new JsonObject();
        wrapped.add("feedback", body);
        return wrapped;
    }

    /** The feedback received on the order, oldest first. */
    synchronized List<JsonObject> feedbackOf(final String orderUuid) {
        return new ArrayList<>(feedback.getOrDefault(orderUuid, new ArrayList<>()));
    }
}
