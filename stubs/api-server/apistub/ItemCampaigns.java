/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The item-based loyalty campaign ({@link #CAMPAIGN_ID}): every {@link #REQUIRED_ITEMS}
 * cheeseburgers (menu item {@link #ITEM_ID}) the user bought in completed orders earn the next one
 * free. {@code GET v15/campaigns/{id}/item_based_loyalty_v1} answers the items bought toward it,
 * counted from the user's orders, how many it takes and the item's name.
 */
final class ItemCampaigns {

    /** The campaign's id (a test makes it the app's {@code loyalty_campaign_id}). */
    static final long CAMPAIGN_ID = 5;

    /** The menu item the campaign counts. */
    static final long ITEM_ID = 101;

    /** The items bought that earn the next one free. */
    static final int REQUIRED_ITEMS = 5;

    private ItemCampaigns() {
    }

    /** Whether the request asks for this campaign's item-based representation. */
    static boolean answers(final String key, final long campaignId) {
        return "GET v15/campaigns/{id}/item_based_loyalty_v1".equals(key) && campaignId == CAMPAIGN_ID;
    }

    /** Where the user with these orders stands in the campaign. */
    static JsonObject of(final List<Orders.Order> mine, final Menus menus) {
        long bought = 0;
        for (final Orders.Order order : mine) {
            if (!Orders.COMPLETED.equals(order.state)) {
                continue;
            }
            for (final JsonElement line : order.items) {
                final JsonObject item = line.getAsJsonObject();
                if (item.get("id").getAsLong() == ITEM_ID) {
                    bought += item.get("quantity").getAsLong();
                }
            }
        }
        final JsonObject json = new JsonObject();
        json.addProperty("progress_item_count", bought % REQUIRED_ITEMS);
        json.addProperty("required_item_count", REQUIRED_ITEMS);
        json.addProperty("required_item_singular", menus.item(ITEM_ID).name);
        return json;
    }
}
