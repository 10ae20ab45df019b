package app.levelup.sdk.progress;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.CampaignV15;
import com.meldelia.levelup.core.model.UserState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The levels of a visit-based loyalty campaign as the user stands in them: the user's state, the
 * campaign's reward at the visit that earns the next one and the progress through the current
 * cycle of visits.
 */
public final class LoyaltyLevelsItem {

    /** The user's state in the campaign. */
    @NonNull
    public final UserState userState;

    /**
     * The campaign's reward that the next rewarded visit earns, as a JSON object with its
     * {@code visit_number} and {@code reward_description} (the campaign's name).
     */
    @NonNull
    public final JSONArray rewards = new JSONArray();

    /** The progress through the current cycle, 0.0 to 1.0. */
    public final double progress;

    public LoyaltyLevelsItem(@NonNull final UserState userState, @NonNull final CampaignV15 campaign) {
        this.userState = userState;
        try {
            // Holds only one entry: the next rewarded visit's number and the campaign's name.
            rewards.put(new JSONObject()
                    .put("visit_number", userState.getVisitNumberOfNextReward())
                    .put("reward_description", campaign.getName()));
        } catch (final JSONException e) {
            // put throws only for a null key or a non-finite number. The exception is rethrown
            // unchecked, so the constructor declares nothing.
            throw new IllegalStateException(e);
        }
        // Percent to fraction: 40 gives 0.4. Dividing by 100.0 rather than 100 keeps the fraction,
        // so 25 gives 0.25, not 0.
        progress = userState.getCurrentCyclePercentComplete() / 100.0;
    }
}
