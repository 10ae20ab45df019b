/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonObject;

/**
 * The raw status representations that the older campaign progress screens read
 * ({@code GET v15/campaigns/{id}/raw_spend_based_status_v1}, {@code raw_visit_based_status_v1}):
 * the status as {@link CampaignRepresentations} works it out (the levels' name parts, colour and
 * description unformatted, as the non-raw one already carries them); every other representation
 * is {@link CampaignRepresentations}' own.
 */
final class RawCampaignRepresentations {

    private static final String RAW = "raw_";

    private RawCampaignRepresentations() {
    }

    static JsonObject of(final Catalog catalog, final long campaignId, final String representation,
            final long spent, final int visits) throws ApiError {
        final String status = representation.startsWith(RAW) && representation.endsWith("_status_v1")
                ? representation.substring(RAW.length()) : representation;
        return CampaignRepresentations.of(catalog, campaignId, status, spent, visits);
    }
}
