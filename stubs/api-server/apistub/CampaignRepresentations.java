/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * How a user stands in a campaign, in one of its representations
 * ({@code GET v15/campaigns/{id}/{representation}}), worked out from what the user's completed
 * orders came to: the loyalty campaign as {@code spend_based_loyalty_v1}, the visit campaign as
 * {@code visit_based_loyalty_v1} (each completed order a visit) and the status campaign
 * ({@link #STATUS_CAMPAIGN_ID}) as {@code spend_based_status_v1}: Bronze from the start, Silver
 * from $100 spent, Gold from $250. Each level has an image ({@code v15/{goals}/{id}/image}, see
 * {@link #image}).
 */
final class CampaignRepresentations {

    /** The id of the app's status campaign (the app constants' {@code status_campaign_id}). */
    static final long STATUS_CAMPAIGN_ID = 4;

    /** The status levels above the baseline: name and the spend (cents) that reaches it. */
    private static final String[] LEVELS = {"Silver", "Gold"};
    private static final long[] LEVEL_SPEND = {10000, 25000};
    /** The colour of each level's image, by the level's id: bronze, silver, gold. */
    private static final int[] LEVEL_COLORS = {0xCD7F32, 0xC0C0C0, 0xFFD700};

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
            json.add("baseline_goal", goal("baseline_goals", 0, "Bronze", null, true));
            json.add("progress_amount", Menus.money(spent));
            final JsonArray goals = new JsonArray();
            for (int i = 0; i < LEVELS.length; i++) {
                goals.add(goal("spend_based_goals", i + 1, LEVELS[i], LEVEL_SPEND[i], spent >= LEVEL_SPEND[i]));
            }
            json.add("spend_based_goals", goals);
        } else {
            throw ApiError.of(422, "campaign", null, "The campaign has no " + representation + " representation.");
        }
        return json;
    }

    /**
     * A status level's goal of the list {@code goals}: its name, image, whether it is reached and,
     * when given, the spend it takes.
     */
    static JsonObject goal(final String goals, final long id, final String name, final Long spend,
            final boolean accomplished) {
        final JsonObject goal = new JsonObject();
        goal.addProperty("id", id);
        goal.addProperty("image_url", "v15/" + goals + "/" + id + "/image");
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

    /** {@code GET v15/{goals}/{id}/image}: the level's image, a square of its colour, as PNG. */
    static void image(final HttpExchange exchange) throws IOException {
        try {
            final String[] path = exchange.getRequestURI().getPath().split("/");
            final int id = path.length == 5 && "image".equals(path[4]) && path[3].matches("\\d")
                    ? Integer.parseInt(path[3]) : LEVEL_COLORS.length;
            if (id >= LEVEL_COLORS.length) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            final BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) {
                for (int y = 0; y < 32; y++) {
                    image.setRGB(x, y, LEVEL_COLORS[id]);
                }
            }
            final ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        } finally {
            exchange.close();
        }
    }
}
