package com.meldelia.levelup.core.model.factory.json.orderahead;

import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/** Reads the suggested orders (the user's past orders at a location) from the platform's JSON. */
public final class SuggestedOrderJsonFactory extends JsonModelFactory<SuggestedOrder> {

    public SuggestedOrderJsonFactory() {
        super(SuggestedOrder.class);
    }

    /** The suggested orders of a JSON array. */
    public List<SuggestedOrder> fromList(final String json) {
        try {
            return fromList(new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad suggested orders", e);
        }
    }
}
