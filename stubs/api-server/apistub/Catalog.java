/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The merchant side the server is started with: one white-label app (its constants) and the
 * loyalty campaign its constants name. Serialized with snake_case names.
 */
final class Catalog {

    /** The app's name; the same as the app's {@code app_name} string. */
    static final String APP_NAME = "Rewards";

    /** The id of the one merchant the app shows. */
    static final long MERCHANT_ID = 1;

    /** The id of the app's loyalty campaign. */
    static final long LOYALTY_CAMPAIGN_ID = 1;

    /** What a user spends (cents) to earn the loyalty campaign's value once. */
    static final long LOYALTY_SPEND_AMOUNT = 5000;

    /** The id of the app's visit-based loyalty campaign (the app's visit campaign setting). */
    static final long VISIT_CAMPAIGN_ID = 2;

    /** The type of a visit-based loyalty campaign. */
    static final String VISIT_BASED_LOYALTY = "visit_based_loyalty";

    /** The visits (completed orders) that earn the visit campaign's reward once. */
    static final int VISITS_PER_REWARD = 5;

    /** The constants of a white-label app. */
    static final class App {
        long id;
        String name;
        String menuUrl;
        String onlineOrderUrl;
        boolean enablePhoneNumberVerification;
        long[] displayMerchantIds;
        Map<String, String> customAttributes = new LinkedHashMap<>();
    }

    /** A campaign; the value is in the currency's minor units (cents). */
    static final class Campaign {
        long id;
        boolean appliesToAllMerchants;
        String confirmationHtml;
        String messageForEmailBody;
        String messageForEmailSubject;
        String messageForFacebook;
        String messageForTwitter;
        String name;
        String offerHtml;
        String type;
        boolean shareable;
        String shareUrlEmail;
        String shareUrlFacebook;
        String shareUrlTwitter;
        String sponsor;
        long valueAmount;
    }

    final App app = new App();
    final Map<Long, Campaign> campaigns = new LinkedHashMap<>();

    Catalog(final long appId) {
        app.id = appId;
        app.name = APP_NAME;
        app.menuUrl = "https://menu.example.com/apps/" + appId;
        // The app turns each %@ into %s and fills in the access token, latitude and longitude.
        app.onlineOrderUrl = "https://order.example.com/apps/" + appId
                + "?access_token=%@&lat=%@&lng=%@";
        app.enablePhoneNumberVerification = false;
        app.displayMerchantIds = new long[] {MERCHANT_ID};
        app.customAttributes.put("loyalty_campaign_id", String.valueOf(LOYALTY_CAMPAIGN_ID));

        final Campaign loyalty = new Campaign();
        loyalty.id = LOYALTY_CAMPAIGN_ID;
        loyalty.appliesToAllMerchants = true;
        loyalty.name = APP_NAME + " Loyalty";
        loyalty.type = "loyalty";
        loyalty.sponsor = APP_NAME;
        loyalty.offerHtml = "<p>Earn $5.00 for every $50.00 spent.</p>";
        loyalty.confirmationHtml = "<p>Your points have moved to " + APP_NAME + ".</p>";
        loyalty.shareable = false;
        loyalty.valueAmount = 500;
        campaigns.put(loyalty.id, loyalty);

        final Campaign visits = new Campaign();
        visits.id = VISIT_CAMPAIGN_ID;
        visits.appliesToAllMerchants = true;
        visits.name = APP_NAME + " Visits";
        visits.type = VISIT_BASED_LOYALTY;
        visits.sponsor = APP_NAME;
        visits.offerHtml = "<p>Earn a $5.00 reward every " + VISITS_PER_REWARD + " visits.</p>";
        visits.shareable = false;
        visits.valueAmount = 500;
        campaigns.put(visits.id, visits);
    }
}
