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

    /** The id of the campaign users share with friends (the app's refer-a-friend campaign). */
    static final long REFERRAL_CAMPAIGN_ID = 3;

    /** The code that claims the referral campaign, as a friend's invitation carries it. */
    static final String REFERRAL_CODE = "GIVE5";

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
        /** The code that claims the campaign ({@code POST v15/codes/{code}/claims}); null when
         * it is not claimable by code. Not part of the campaign's JSON. */
        transient String code;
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
        app.customAttributes.put("status_campaign_id", String.valueOf(CampaignRepresentations.STATUS_CAMPAIGN_ID));
        // The older FAQ landing's FAQs, in the order of their keys: a question with where it leads
        // (a support ticket when empty, a web page, or the support email address).
        app.customAttributes.put("sorting_question_1",
                "{\"question\":\"My order was wrong\",\"destination\":\"\"}");
        app.customAttributes.put("sorting_question_2",
                "{\"question\":\"Where are you open?\",\"destination\":\"https://www.example.com/locations\"}");
        app.customAttributes.put("sorting_question_10",
                "{\"question\":\"Write to us\",\"destination\":\"support@example.com\"}");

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

        final Campaign referral = new Campaign();
        referral.id = REFERRAL_CAMPAIGN_ID;
        referral.appliesToAllMerchants = true;
        referral.name = "Give $5, get $5";
        referral.type = "referral";
        referral.sponsor = APP_NAME;
        referral.offerHtml = "Give a friend $5.00 off their first order.\nWhen they pay, you get $5.00 too.";
        referral.shareable = true;
        referral.messageForEmailSubject = "$5.00 off at " + APP_NAME;
        referral.messageForEmailBody = "Here is $5.00 off your first order at " + APP_NAME + ".";
        referral.messageForFacebook = referral.messageForEmailBody;
        referral.messageForTwitter = referral.messageForEmailBody;
        referral.valueAmount = 500;
        referral.confirmationHtml = "<p>$5.00 is yours to spend at " + APP_NAME + ".</p>";
        referral.code = REFERRAL_CODE;
        campaigns.put(referral.id, referral);

        final Campaign visits = new Campaign();
        visits.id = VISIT_CAMPAIGN_ID;
        visits.appliesToAllMerchants = true;
        visits.name = APP_NAME + " Visits";
        visits.type = VISIT_BASED_LOYALTY;
        visits.sponsor = APP_NAME;
        visits.offerHtml = "<p>Earn a $5.00 reward every " + VISITS_PER_REWARD + " visits.</p>";
        visits.shareable = false;
        visits.valueAmount = 500;
        visits.confirmationHtml = "<p>A reward from " + APP_NAME + " is yours.</p>";
        campaigns.put(visits.id, visits);

        // The status, item-based and visit-based status campaigns, which their representations
        // answer, are held too.
        hold(CampaignRepresentations.STATUS_CAMPAIGN_ID, APP_NAME + " Status", "spend_based_status",
                "<p>Become a Silver member at $100.00 spent, a Gold member at $250.00.</p>");
        hold(ItemCampaigns.CAMPAIGN_ID, "Cheeseburger Club", "item_based_loyalty",
                "<p>Buy " + ItemCampaigns.REQUIRED_ITEMS + " cheeseburgers, get the next one free.</p>");
        hold(VisitStatusCampaigns.CAMPAIGN_ID, APP_NAME + " Regulars", "visit_based_status",
                "<p>Become a Silver member at 5 visits, a Gold member at 10.</p>");
    }

    private void hold(final long id, final String name, final String type, final String offerHtml) {
        final Campaign campaign = new Campaign();
        campaign.id = id;
        campaign.appliesToAllMerchants = true;
        campaign.name = name;
        campaign.type = type;
        campaign.sponsor = APP_NAME;
        campaign.offerHtml = offerHtml;
        campaigns.put(id, campaign);
    }

    /**
     * The campaign as the user sees it: a shareable campaign carries the user's own share links,
     * which name the user as the referrer; without a user it has none.
     */
    Campaign sharedBy(final Campaign campaign, final Accounts.User user) {
        if (!campaign.shareable || user == null) {
            return campaign;
        }
        final Campaign shared = new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(campaign), Campaign.class);
        final String link = "https://share.example.com/c/" + campaign.id + "?referrer=" + user.id + "&via=";
        shared.shareUrlEmail = link + "email";
        shared.shareUrlFacebook = link + "facebook";
        shared.shareUrlTwitter = link + "twitter";
        return shared;
    }
}
