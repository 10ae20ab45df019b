package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonParseException;
import com.meldelia.levelup.core.model.Reward;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Reads a {@link Reward} (or a list of them) from the API's {@code reward} JSON.
 */
public final class RewardJsonFactory extends JsonModelFactory<Reward> {

    public RewardJsonFactory() {
        super(Reward.class);
    }

    /** The rewards of a JSON array, each wrapped in {@code reward} or not. */
    public List<Reward> fromList(final String json) {
        try {
            return fromList(new JSONArray(json));
        } catch (final JSONException e) {
            throw new JsonParseException(e);
        }
    }
}
