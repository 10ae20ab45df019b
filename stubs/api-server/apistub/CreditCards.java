/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The user's card list as the edit cards screen manages it ({@code v15/credit_cards}): listing
 * the cards and removing one, on the user's {@link Cards}.
 */
final class CreditCards {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create();

    private final Cards cards;

    CreditCards(final Cards cards) {
        this.cards = cards;
    }

    /** {@code GET v15/credit_cards}: the user's cards, oldest first, each wrapped in {@code credit_card}. */
    JsonArray list(final long userId) {
        final JsonArray list = new JsonArray();
        for (final Cards.Card card : cards.of(userId)) {
            list.add(wrap(card));
        }
        return list;
    }

    /**
     * {@code DELETE v15/credit_cards/{id}}: removes the user's card.
     *
     * @throws ApiError 404 when the user has no such card.
     */
    void remove(final long userId, final long cardId) throws ApiError {
        if (!cards.remove(userId, cardId)) {
            throw ApiError.of(404, "credit_card", null, "Credit card not found.");
        }
    }

    private static JsonObject wrap(final Cards.Card card) {
        final JsonObject wrapped = new JsonObject();
        wrapped.add("credit_card", GSON.toJsonTree(card));
        return wrapped;
    }
}
