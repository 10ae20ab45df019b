/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * How a user stands in a campaign, in one of its representations
 * ({@code GET v15/campaigns/{id}/{representation}}), worked out from what the user's completed
 * orders came to: the loyalty campaign as {@code spend_based_loyalty_v1}, the visit campaign as
 * {@code visit_based_loyalty_v1} (each completed order a visit) and the status campaign
 * ({@link #STATUS_CAMPAIGN_ID}) as {@code spend_based_status_v1}: Bronze from the start, Silver
 * from $100 spent, Gold from $250.
 */
final class CampaignRepresentations {

    /** The id of the app's status campaign (the app constants' {@code status_campaign_id}). */
    static final long STATUS_CAMPAIGN_ID = 4;

    /** The status levels above the baseline: name and the spend (cents) that reaches it. */
    private static final String[] LEVELS = {"Silver", "Gold"};
    private static final long[] LEVEL_SPEND = {10000, 25000};

    private CampaignRepresentations() {
    }

    /**
     * The representation of the campaign for a user who spent {@code spent} cents in
     * {@code visits} completed orders.
     */
    static JsonObject of(final Catalog catalog, final long campaignId, final String representation,
            final long spent, final int visits) throws ApiError {
        final Catalog.Campaign campaign = catalog.campaigns.get(campaignId);
        if (campaign == null && campaignId != STATUS_CAMPAIGN_ID) {
            throw ApiError.of(404, "campaign", null, "Campaign not found.");
        }
        final JsonObject json = new JsonObject();
        if (campaignId == Catalog.LOYALTY_CAMPAIGN_ID && "spend_based_loyalty_v1".equals(representation)) {
            json.add("earn_amount", Menus.money(campaign.valueAmount));
            json.add("progress_amount", Menus.money(spent % Catalog.LOYALTY_SPEND_AMOUNT));
            json.addProperty("progress_period_resets_at", "");
            json.add("required_spend_amount", Menus.money(Catalog.LOYALTY_SPEND_AMOUNT));
        } else if (campaignId == Catalog.VISIT_CAMPAIGN_ID && "visit_based_loyalty_v1".equals(representation)) {
            json.add("earn_amount", Menus.money(campaign.valueAmount));
            json.addProperty("progress_visit_count", visits % Catalog.VISITS_PER_REWARD);
            json.addProperty("required_visit_count", Catalog.VISITS_PER_REWARD);
        } else if (campaignId == STATUS_CAMPAIGN_ID && "spend_based_status_v1".equals(representation)) {
            json.add("baseline_goal", goal(0, "Bronze", null, true));
            json.add("progress_amount", Menus.money(spent));
            final JsonArray goals = new JsonArray();
            for (int i = 0; i < LEVELS.length; i++) {
                goals.add(goal(i + 1, LEVELS[i], LEVEL_SPEND[i], spent >= LEVEL_SPEND[i]));
            }
            json.add("spend_based_goals", goals);
        } else {
            throw ApiError.of(422, "campaign", null, "The campaign has no " + representation + " representation.");
        }
        return json;
    }

    /** A status level's goal: its name, whether it is reached and, when given, the spend it takes. */
    static JsonObject goal(final long id, final String name, final Long spend,
            final boolean accomplished) {
        final JsonObject goal = new JsonObject();
        goal.addProperty("id", id);
        goal.addProperty("accomplished", accomplished);
        goal.addProperty("concept_article", "a");
        goal.addProperty("concept_modifier", name);
        goal.addProperty("concept_type", "member");
        goal.addProperty("description", name + " members earn on every order.");
        if (spend != null) {
            goal.add("required_spend_amount", Menus.money(spend));
        }
        return goal;
    }
}
