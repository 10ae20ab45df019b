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
 * The rewards screen's campaign answers: a campaign as version 15 gives it (with its type and
 * steps) and the user's state in a visit-based campaign, counted from the user's completed
 * orders.
 */
final class Rewards {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Rewards() {
    }

    /** {@code GET v15/campaigns/{id}}: {@code {"campaign": {..., campaign_type, steps}}}. */
    static JsonElement campaignV15(final Catalog catalog, final long id) throws ApiError {
        final Catalog.Campaign campaign = catalog.campaigns.get(id);
        if (campaign == null) {
            throw ApiError.of(404, "campaign", null, "Campaign not found.");
        }
        final JsonObject json = GSON.toJsonTree(campaign).getAsJsonObject();
        json.remove("type");
        json.addProperty("campaign_type", campaign.type);
        json.addProperty("steps", isVisitBased(campaign) ? Catalog.VISITS_PER_REWARD : 0);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("campaign", json);
        return wrapped;
    }

    /**
     * {@code GET v15/campaigns/{id}/user_state}: where the user stands in a visit-based campaign.
     * Each completed order is a qualified visit; every {@link Catalog#VISITS_PER_REWARD} visits
     * earn a reward.
     */
    static JsonElement userState(final Catalog catalog, final Orders orders,
            final Accounts.User me, final long campaignId) throws ApiError {
        final Catalog.Campaign campaign = catalog.campaigns.get(campaignId);
        if (campaign == null) {
            throw ApiError.of(404, "campaign", null, "Campaign not found.");
        }
        if (!isVisitBased(campaign)) {
            throw ApiError.of(422, "campaign", null, "The campaign does not count visits.");
        }
        final int visits = Transactions.paidCount(orders.of(me.id));
        final int steps = Catalog.VISITS_PER_REWARD;
        final int inCycle = visits % steps;
        final JsonObject state = new JsonObject();
        state.addProperty("current_cycle_percent_complete", 100.0 * inCycle / steps);
        state.addProperty("current_cycle_visit_number", inCycle);
        state.addProperty("num_qualified_visits", visits);
        state.addProperty("num_visits_from_next_reward", steps - inCycle);
        state.addProperty("visit_number_of_next_reward", (visits / steps + 1) * steps);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("user_state", state);
        return wrapped;
    }

    private static boolean isVisitBased(final Catalog.Campaign campaign) {
        return Catalog.VISIT_BASED_LOYALTY.equals(campaign.type);
    }
}
