package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.AccessToken;

/**
 * Reads a {@link AccessToken} from the platform API's JSON.
 */
public final class AccessTokenJsonFactory extends JsonModelFactory<AccessToken> {

    /**
     * Reads wrapped or bare JSON; the wrapping key comes from resourceKey(AccessToken.class).
     */
    public AccessTokenJsonFactory() {
        super(AccessToken.class);
    }
}
