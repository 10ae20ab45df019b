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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The rewards users earn and the merchant's rewards store. A user earns one reward of the loyalty
 * campaign's value for each {@link Catalog#LOYALTY_SPEND_AMOUNT} the merchant's completed orders
 * came to; an earned reward keeps its state (available until it is redeemed or transferred).
 * {@code GET v15/merchants/{id}/rewards} lists the user's available rewards,
 * {@code GET v15/merchants/{id}/purchasable_rewards} the store's items with their prices.
 */
final class UserRewards {

    static final String AVAILABLE = "available";
    static final String REDEEMED = "redeemed";
    static final String TRANSFERRED = "transferred";

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /** An amount in cents. */
    static final class Amount {
        long amount;
        String currencyCode = "USD";

        Amount(final long amount) {
            this.amount = amount;
        }
    }

    /** One reward a user earned; {@code state} is not part of the reward's JSON. */
    static final class Reward {
        String id;
        String title;
        String description;
        String createdAt;
        long sourceCampaignId;
        Amount valueRemainingAmount;
        boolean usable = true;
        boolean usableNow = true;
        boolean transferable = true;
        transient String state = AVAILABLE;
    }

    /** An item of the merchant's rewards store, bought for its price. */
    static final class StoreItem {
        long id;
        String name;
        String description;
        long priceAmount;

        StoreItem(final long id, final String name, final String description, final long priceAmount) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.priceAmount = priceAmount;
        }
    }

    /** Each user's earned rewards by user id, oldest first. */
    final Map<Long, List<Reward>> earned = new HashMap<>();

    /** The merchant's rewards store. */
    final List<StoreItem> store = new ArrayList<>();

    UserRewards() {
        store.add(new StoreItem(1, "Free Fries", "A side of fries on us.", 300));
        store.add(new StoreItem(2, "Free Shake", "Any hand-spun shake.", 450));
        store.add(new StoreItem(3, "Free Burger", "Any burger from the menu.", 700));
    }

    /**
     * The user's earned rewards, brought up to what the user spent: new ones are added for each
     * full loyalty goal reached since, the earlier ones keep their state.
     */
    synchronized List<Reward> of(final Catalog catalog, final long userId, final long spent) {
        List<Reward> rewards = earned.get(userId);
        if (rewards == null) {
            rewards = new ArrayList<>();
            earned.put(userId, rewards);
        }
        final Catalog.Campaign campaign = catalog.campaigns.get(Catalog.LOYALTY_CAMPAIGN_ID);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (long n = rewards.size() + 1; n <= spent / Catalog.LOYALTY_SPEND_AMOUNT; n++) {
            final Reward reward = new Reward();
            reward.id = userId + "-" + campaign.id + "-" + n;
            reward.title = String.format(Locale.US, "$%d.%02d off", campaign.valueAmount / 100,
                    campaign.valueAmount % 100);
            reward.description = "Earned with " + campaign.name + ".";
            reward.createdAt = format.format(new Date());
            reward.sourceCampaignId = campaign.id;
            reward.valueRemainingAmount = new Amount(campaign.valueAmount);
            rewards.add(reward);
        }
        return rewards;
    }

    /** The user's earned reward with this id, or null. */
    synchronized Reward find(final long userId, final String rewardId) {
        final List<Reward> rewards = earned.get(userId);
        if (rewards != null) {
            for (final Reward reward : rewards) {
                if (reward.id.equals(rewardId)) {
                    return reward;
                }
            }
        }
        return null;
    }

    /** The store's item with this id, or null. */
    synchronized StoreItem storeItem(final long id) {
        for (final StoreItem item : store) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** {@code GET v15/merchants/{id}/rewards}: the user's available rewards, each in {@code reward}. */
    synchronized JsonElement available(final Catalog catalog, final long userId, final long merchantId,
            final long spent) throws ApiError {
        shown(catalog, merchantId);
        final JsonArray list = new JsonArray();
        for (final Reward reward : of(catalog, userId, spent)) {
            if (AVAILABLE.equals(reward.state)) {
                list.add(wrap("reward", GSON.toJsonTree(reward)));
            }
        }
        return list;
    }

    /** {@code GET v15/merchants/{id}/purchasable_rewards}: the store, each in {@code purchasable_reward}. */
    synchronized JsonElement storeAt(final Catalog catalog, final long merchantId) throws ApiError {
        shown(catalog, merchantId);
        final JsonArray list = new JsonArray();
        for (final StoreItem item : store) {
            list.add(wrap("purchasable_reward", GSON.toJsonTree(item)));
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
