/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The rewards lists of the merchants the app shows: {@code GET v15/merchants/{id}/rewards} lists
 * the user's rewards and {@code GET v15/merchants/{id}/purchasable_rewards} the store's items with
 * their prices, both as {@link RewardActions} keeps them (the rewards the user earned from
 * completed orders, bought or claimed, and what the store sells).
 */
final class UserRewards {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    /** {@code GET v15/merchants/{id}/rewards}: the user's rewards, each in {@code reward}. */
    static JsonElement available(final Catalog catalog, final RewardActions actions, final Orders orders,
            final long userId, final long merchantId) throws ApiError {
        shown(catalog, merchantId);
        final JsonArray list = new JsonArray();
        for (final RewardActions.Reward reward : actions.of(catalog, orders, userId)) {
            list.add(wrap("reward", GSON.toJsonTree(reward)));
        }
        return list;
    }

    /** {@code GET v15/merchants/{id}/purchasable_rewards}: the store, each in {@code purchasable_reward}. */
    static JsonElement storeAt(final Catalog catalog, final RewardActions actions, final long merchantId)
            throws ApiError {
        shown(catalog, merchantId);
        final JsonArray list = new JsonArray();
        for (final String item : actions.store()) {
            list.add(wrap("purchasable_reward", JsonParser.parseString(item)));
        }
        return list;
    }

    private static void shown(final Catalog catalog, final long merchantId) throws ApiError {
        for (final long id : catalog.app.displayMerchantIds) {
            if (id == merchantId) {
                return;
            }
        }
        throw ApiError.of(404, "merchant", null, "Merchant not found.");
    }

    private static JsonObject wrap(final String key, final JsonElement value) {
        final JsonObject wrapped = new JsonObject();
        wrapped.add(key, value);
        return wrapped;
    }
}
