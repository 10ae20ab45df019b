/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Making one of the user's cards the one payments are charged to
 * ({@code PUT v15/credit_cards/{id}} with {@code {"credit_card": {"promoted": true}}}), on the
 * user's {@link Cards}.
 */
final class CardPromotions {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create();

    private final Cards cards;

    CardPromotions(final Cards cards) {
        this.cards = cards;
    }

    /**
     * Promotes the user's card: it becomes the charged one and no other card is; answers the card,
     * wrapped in {@code credit_card}.
     *
     * @throws ApiError 404 when the user has no such card, 422 when the body does not ask for the
     * card to be promoted.
     */
    JsonObject update(final long userId, final long cardId, final JsonObject body) throws ApiError {
        final JsonElement promoted = body == null ? null : body.get("promoted");
        if (promoted == null || !promoted.isJsonPrimitive() || !promoted.getAsBoolean()) {
            throw ApiError.of(422, "credit_card", "promoted", "Promoted must be true.");
        }
        synchronized (cards) {
            Cards.Card found = null;
            for (final Cards.Card card : cards.of(userId)) {
                if (card.id == cardId) {
                    found = card;
                }
            }
            if (found == null) {
                throw ApiError.of(404, "credit_card", null, "Credit card not found.");
            }
            for (final Cards.Card card : cards.of(userId)) {
                card.promoted = card == found;
            }
            final JsonObject wrapped = new JsonObject();
            wrapped.add("credit_card", GSON.toJsonTree(found));
            return wrapped;
        }
    }
}
