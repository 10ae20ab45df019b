package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Claim;

/**
 * Reads a {@link Claim} from the platform API's JSON.
 */
public final class ClaimJsonFactory extends JsonModelFactory<Claim> {

    /**
     * Reads wrapped or bare JSON; the wrapping key comes from resourceKey(Claim.class).
     */
    public ClaimJsonFactory() {
        super(Claim.class);
    }
}
