package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.PermissionsRequest;

/**
 * Reads a {@link PermissionsRequest} from the platform API's JSON.
 */
public final class PermissionsRequestJsonFactory extends JsonModelFactory<PermissionsRequest> {

    /**
     * Only the class is named; reading is left to the base factory.
     */
    public PermissionsRequestJsonFactory() {
        super(PermissionsRequest.class);
    }
}
