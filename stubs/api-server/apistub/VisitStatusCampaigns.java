/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The visit-based status campaign ({@link #CAMPAIGN_ID}): a user starts a Regular member and
 * becomes Silver after 5 visits (completed orders) and Gold after 10.
 * {@code GET v15/campaigns/{id}/raw_visit_based_status_v1} answers the levels, which of them the
 * user reached and the user's visits.
 */
final class VisitStatusCampaigns {

    /** The campaign's id (a test makes it the app's {@code status_campaign_id}). */
    static final long CAMPAIGN_ID = 6;

    /** The levels above the baseline: name and the visits that reach it. */
    private static final String[] LEVELS = {"Silver", "Gold"};
    private static final int[] LEVEL_VISITS = {5, 10};

    private VisitStatusCampaigns() {
    }

    /** Whether the request asks for this campaign's visit-based status. */
    static boolean answers(final String key, final long campaignId) {
        return "GET v15/campaigns/{id}/raw_visit_based_status_v1".equals(key) && campaignId == CAMPAIGN_ID;
    }

    /** Where a user with this many visits stands in the campaign. */
    static JsonObject of(final int visits) {
        final JsonObject json = new JsonObject();
        json.add("baseline_goal", goal(0, "Regular", 0, true));
        json.addProperty("progress_visit_count", visits);
        final JsonArray goals = new JsonArray();
        for (int i = 0; i < LEVELS.length; i++) {
            goals.add(goal(i + 1, LEVELS[i], LEVEL_VISITS[i], visits >= LEVEL_VISITS[i]));
        }
        json.add("visit_based_goals", goals);
        return json;
    }

    private static JsonObject goal(final long id, final String name, final int requiredVisits,
            final boolean accomplished) {
        final JsonObject goal = CampaignRepresentations.goal(
                id == 0 ? "baseline_goals" : "visit_based_goals", id, name, null, accomplished);
        goal.addProperty("required_visit_count", requiredVisits);
        return goal;
    }
}
