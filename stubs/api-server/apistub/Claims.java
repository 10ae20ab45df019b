/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Claims by code ({@code POST v15/codes/{code}/claims}): a signed-in user gives the code of a
 * campaign claimable by code and gets the campaign's value, once per campaign. Synchronized,
 * since the server answers on several threads.
 */
final class Claims {

    /** Each user's claims, by user id and then campaign id. */
    private final Map<Long, Map<Long, JsonObject>> claimsByUser = new HashMap<>();
    private long lastId;

    /** Whether the call is a claim by code: POST, version 15, {@code codes/{code}/claims}. */
    static boolean isCodeClaim(final String method, final String version, final List<String> path) {
        return "POST".equals(method) && "v15".equals(version) && path.size() == 3
                && "codes".equals(path.get(0)) && "claims".equals(path.get(2));
    }

    /**
     * Claims the campaign that {@code code} stands for, answered as
     * {@code {"claim": {"id", "campaign_id", "value_amount"}}}.
     *
     * @throws ApiError 404 when no campaign has the code, 422 when the user claimed it already.
     */
    synchronized JsonObject claim(final Catalog catalog, final Accounts.User user,
            final String code) throws ApiError {
        Catalog.Campaign campaign = null;
        for (final Catalog.Campaign candidate : catalog.campaigns.values()) {
            if (candidate.code != null && candidate.code.equalsIgnoreCase(code.trim())) {
                campaign = candidate;
            }
        }
        if (campaign == null) {
            throw ApiError.of(404, "code", null, "This code is not valid.");
        }
        final Map<Long, JsonObject> claims =
                claimsByUser.computeIfAbsent(user.id, id -> new HashMap<>());
        if (claims.containsKey(campaign.id)) {
            throw ApiError.of(422, "claim", null, "This campaign has already been claimed.");
        }
        final JsonObject claim = new JsonObject();
        claim.addProperty("id", ++lastId);
        claim.addProperty("campaign_id", campaign.id);
        claim.addProperty("value_amount", campaign.valueAmount);
        claims.put(campaign.id, claim);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("claim", claim);
        return wrapped;
    }
}
