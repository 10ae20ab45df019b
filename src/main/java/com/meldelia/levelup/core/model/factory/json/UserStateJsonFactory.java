package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.UserState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a {@link UserState} from the platform API's JSON; the state belongs to the campaign it was
 * requested for, which the JSON does not name.
 */
public final class UserStateJsonFactory extends JsonModelFactory<UserState> {

    /**
     * Set once per factory, so a factory serves a single campaign.
     */
    private final long campaignId;

    /**
     * @param campaignId the campaign whose user state is read.
     */
    public UserStateJsonFactory(final long campaignId) {
        super(UserState.class);
        this.campaignId = campaignId;
    }

    @Override
    public UserState from(final JSONObject json) throws JSONException {
        final UserState state = super.from(json);
        // The parsed state is rebuilt to carry campaignId, which the JSON lacks; every other field
        // is copied as read.
        return new UserState(campaignId, state.getCurrentCyclePercentComplete(),
                state.getCurrentCycleVisitNumber(), state.getNumQualifiedVisits(),
                state.getNumVisitsFromNextReward(), state.getVisitNumberOfNextReward());
    }
}
