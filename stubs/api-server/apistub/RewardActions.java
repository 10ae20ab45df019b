/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The rewards users have and what they do with them: the user's rewards at the merchants the app
 * shows, the app's store, the rewards a user earns from completed
 * orders (the visit-based campaign's, one for every {@link Catalog#VISITS_PER_REWARD}, and the
 * loyalty campaign's, one for every {@link Catalog#LOYALTY_SPEND_AMOUNT} they came to), the
 * store's, pausing and resuming one
 * ({@code PUT v15/merchants/{id}/rewards/{id}}), transferring one ({@code POST
 * v15/rewards/{id}/transfers}: the reward leaves the giver and waits under a code) and claiming a
 * transferred one by its code ({@code POST v15/codes/{code}/claims}, by another user).
 * Synchronized, since the server answers on several threads.
 */
final class RewardActions {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    /** A reward as the API gives it; {@code ownerId} and {@code transferCode} stay out of its JSON. */
    static final class Reward {
        String id;
        String createdAt;
        String description;
        boolean pausable = true;
        boolean paused;
        long sourceCampaignId;
        String title;
        boolean transferable = true;
        boolean transferRequired;
        boolean usable = true;
        boolean usableAsCredit = true;
        boolean usableNow = true;
        transient long ownerId;
        /** Set while the reward is transferred and not yet claimed; then it has no owner. */
        transient String transferCode;
    }

    /** A reward the store sells; the price is in cents. */
    static final class Purchasable {
        long id;
        String name;
        String description;
        long priceAmount;
        Map<String, String> customAttributes = new LinkedHashMap<>();
    }

    /** What the store sells, by id. */
    private final Map<Long, Purchasable> store = new LinkedHashMap<>();
    /** Each user's purchases, as "name price", oldest first, by user id. */
    private final Map<Long, List<String>> purchases = new LinkedHashMap<>();

    /** What the users' completed orders came to. */
    private final Transactions transactions;

    RewardActions(final Transactions transactions) {
        this.transactions = transactions;
        final Purchasable fries = new Purchasable();
        fries.id = 1;
        fries.name = "Free fries";
        fries.description = "A side of fries with any order.\\nAny size.";
        fries.priceAmount = 300;
        store.put(fries.id, fries);
        final Purchasable shake = new Purchasable();
        shake.id = 2;
        shake.name = "Free shake";
        shake.description = "Any shake on the menu.";
        shake.priceAmount = 500;
        shake.customAttributes.put("tier_display_name", "Gold");
        store.put(shake.id, shake);
    }

    /** Every reward, by id, in the order they were earned. */
    private final Map<String, Reward> rewards = new LinkedHashMap<>();
    /** How many rewards each user has earned so far, by user id and campaign id. */
    private final Map<String, Integer> earned = new LinkedHashMap<>();
    private long lastClaimId;

    /** The user's rewards (earned or claimed, not given away), oldest first. */
    synchronized List<Reward> of(final Catalog catalog, final Orders orders, final long userId) {
        earn(catalog, orders, userId);
        final List<Reward> list = new ArrayList<>();
        for (final Reward reward : rewards.values()) {
            if (reward.ownerId == userId && reward.transferCode == null) {
                list.add(reward);
            }
        }
        return list;
    }

    /** {@code PUT v15/merchants/{id}/rewards/{id}} with {@code {"reward": {"paused": b}}}. */
    synchronized JsonObject setPaused(final Catalog catalog, final Orders orders,
            final Accounts.User me, final long merchantId, final String rewardId,
            final JsonObject body) throws ApiError {
        if (merchantId != Catalog.MERCHANT_ID) {
            throw ApiError.of(404, "merchant", null, "Merchant not found.");
        }
        final Reward reward = mine(catalog, orders, me, rewardId);
        if (!body.has("paused") || !body.get("paused").isJsonPrimitive()) {
            throw ApiError.of(422, "reward", "paused", "Paused can't be blank.");
        }
        if (!reward.pausable) {
            throw ApiError.of(422, "reward", "paused", "This reward cannot be paused.");
        }
        reward.paused = body.get("paused").getAsBoolean();
        return wrap("reward", reward);
    }

    /**
     * {@code POST v15/rewards/{id}/transfers}: the reward leaves the user and waits under a new
     * code, which the answer's transfer URL carries.
     */
    synchronized JsonObject transfer(final Catalog catalog, final Orders orders,
            final Accounts.User me, final String rewardId, final String baseUrl) throws ApiError {
        final Reward reward = mine(catalog, orders, me, rewardId);
        if (!reward.transferable) {
            throw ApiError.of(422, "reward", null, "This reward cannot be transferred.");
        }
        reward.transferCode = "R" + UUID.randomUUID().toString().replace("-", "")
                .substring(0, 8).toUpperCase(Locale.US);
        final JsonObject transferred = new JsonObject();
        transferred.addProperty("transfer_url", baseUrl + "rewards/claim/" + reward.transferCode);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("transferred_reward", transferred);
        return wrapped;
    }

    /** {@code GET v15/merchants/{id}/rewards}: the user's rewards, each in {@code reward}. */
    JsonArray available(final Catalog catalog, final Orders orders, final long userId,
            final long merchantId) throws ApiError {
        shown(catalog, merchantId);
        final JsonArray list = new JsonArray();
        for (final Reward reward : of(catalog, orders, userId)) {
            list.add(wrap("reward", reward));
        }
        return list;
    }

    /** {@code GET v15/apps/{id}/purchasable_rewards}: the app's store, each in {@code purchasable_reward}. */
    synchronized JsonArray storeAt(final Catalog catalog, final long appId) throws ApiError {
        if (appId != catalog.app.id) {
            throw ApiError.of(404, "app", null, "App not found.");
        }
        final JsonArray list = new JsonArray();
        for (final Purchasable purchasable : store.values()) {
            list.add(wrap("purchasable_reward", purchasable));
        }
        return list;
    }

    /** The merchant's lists are those of the merchants the app shows. */
    private static void shown(final Catalog catalog, final long merchantId) throws ApiError {
        for (final long id : catalog.app.displayMerchantIds) {
            if (id == merchantId) {
                return;
            }
        }
        throw ApiError.of(404, "merchant", null, "Merchant not found.");
    }

    /** What the store sells, each as its JSON; for tests. */
    synchronized List<String> store() {
        final List<String> list = new ArrayList<>();
        for (final Purchasable purchasable : store.values()) {
            list.add(GSON.toJson(purchasable));
        }
        return list;
    }

    /** The user's purchases, as "name price", oldest first. */
    synchronized List<String> purchasesOf(final long userId) {
        return new ArrayList<>(purchases.getOrDefault(userId, new ArrayList<>()));
    }

    /**
     * {@code POST v15/purchasable_rewards/{id}/orders}: the user pays the price with the card on
     * file and has the reward.
     */
    synchronized JsonObject purchase(final Cards cards, final Accounts.User me, final long id,
            final String baseUrl) throws ApiError {
        final Purchasable purchasable = store.get(id);
        if (purchasable == null) {
            throw ApiError.of(404, "purchasable_reward", null, "Reward not found.");
        }
        if (cards.of(me.id).isEmpty()) {
            throw ApiError.of(422, "order", null, "A payment method is required to buy a reward.");
        }
        final Reward reward = new Reward();
        reward.id = UUID.randomUUID().toString();
        reward.createdAt = java.time.OffsetDateTime.now().withNano(0).toString();
        reward.title = purchasable.name;
        reward.description = purchasable.description;
        reward.ownerId = me.id;
        rewards.put(reward.id, reward);
        purchases.computeIfAbsent(me.id, user -> new ArrayList<>())
                .add(purchasable.name + " " + purchasable.priceAmount);
        final JsonObject purchased = new JsonObject();
        purchased.addProperty("price_amount", purchasable.priceAmount);
        purchased.addProperty("transfer_url", baseUrl + "rewards/" + reward.id);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("purchased_reward", purchased);
        return wrapped;
    }

    /** Whether the code is a transferred reward's that waits to be claimed. */
    synchronized boolean isTransferCode(final String code) {
        return pending(code) != null;
    }

    /**
     * {@code POST v15/codes/{code}/claims} with a transferred reward's code: the claimer becomes
     * the reward's owner; the one who gave it cannot claim it back.
     */
    synchronized JsonObject claim(final Catalog catalog, final Accounts.User me, final String code)
            throws ApiError {
        final Reward reward = pending(code);
        if (reward == null) {
            throw ApiError.of(404, "code", null, "This code is not valid.");
        }
        if (reward.ownerId == me.id) {
            throw ApiError.of(422, "claim", null, "You cannot claim a reward you gave away.");
        }
        reward.ownerId = me.id;
        reward.transferCode = null;
        reward.paused = false;
        final JsonObject claim = new JsonObject();
        claim.addProperty("id", ++lastClaimId);
        claim.addProperty("campaign_id", reward.sourceCampaignId);
        final Catalog.Campaign campaign = catalog.campaigns.get(reward.sourceCampaignId);
        claim.addProperty("value_amount", campaign == null ? 0 : campaign.valueAmount);
        return wrap("claim", claim);
    }

    private Reward pending(final String code) {
        for (final Reward reward : rewards.values()) {
            if (reward.transferCode != null && reward.transferCode.equalsIgnoreCase(code.trim())) {
                return reward;
            }
        }
        return null;
    }

    private Reward mine(final Catalog catalog, final Orders orders, final Accounts.User me,
            final String rewardId) throws ApiError {
        earn(catalog, orders, me.id);
        final Reward reward = rewards.get(rewardId);
        if (reward == null || reward.ownerId != me.id || reward.transferCode != null) {
            throw ApiError.of(404, "reward", null, "Reward not found.");
        }
        return reward;
    }

    /** Adds the rewards the user's completed orders have earned since the last time. */
    private void earn(final Catalog catalog, final Orders orders, final long userId) {
        final int visits = Transactions.paidCount(orders.of(userId));
        earn(catalog.campaigns.get(Catalog.VISIT_CAMPAIGN_ID), userId, visits / Catalog.VISITS_PER_REWARD,
                "Earned for " + Catalog.VISITS_PER_REWARD + " visits at " + Catalog.APP_NAME + ".");
        final long spend = Catalog.LOYALTY_SPEND_AMOUNT;
        earn(catalog.campaigns.get(Catalog.LOYALTY_CAMPAIGN_ID), userId,
                (int) (transactions.spent(orders.of(userId)) / spend),
                String.format(Locale.US, "Earned for each $%.2f spent at %s.", spend / 100.0, Catalog.APP_NAME));
    }

    /** Adds the campaign's rewards up to {@code due} for the user. */
    private void earn(final Catalog.Campaign campaign, final long userId, final int due, final String why) {
        final String key = userId + "/" + campaign.id;
        int count = earned.getOrDefault(key, 0);
        for (; count < due; count++) {
            final Reward reward = new Reward();
            reward.id = UUID.randomUUID().toString();
            reward.createdAt = java.time.OffsetDateTime.now().withNano(0).toString();
            reward.sourceCampaignId = campaign.id;
            reward.title = String.format(Locale.US, "$%.2f off", campaign.valueAmount / 100.0);
            reward.description = why + "\\nTaken off your next purchase while it is active.";
            reward.ownerId = userId;
            rewards.put(reward.id, reward);
        }
        earned.put(key, count);
    }

    private static JsonObject wrap(final String key, final Object value) {
        final JsonObject wrapped = new JsonObject();
        wrapped.add(key, GSON.toJsonTree(value));
        return wrapped;
    }
}
