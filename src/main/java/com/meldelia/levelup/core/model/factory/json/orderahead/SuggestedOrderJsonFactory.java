package com.meldelia.levelup.core.model.factory.json.orderahead;

import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

/** Reads the suggested orders (the user's past orders at a location) from the platform's JSON. */
public final class SuggestedOrderJsonFactory extends JsonModelFactory<SuggestedOrder> {

    /**
     * Suggested orders are read as mapped; this factory overrides nothing of the base.
     */
    public SuggestedOrderJsonFactory() {
        super(SuggestedOrder.class);
    }
}
