package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.AppConstants;

/**
 * Reads a {@link AppConstants} from the platform API's JSON.
 */
public final class AppConstantsJsonFactory extends JsonModelFactory<AppConstants> {

    /**
     * Reads wrapped or bare JSON; the wrapping key comes from resourceKey(AppConstants.class).
     */
    public AppConstantsJsonFactory() {
        super(AppConstants.class);
    }
}
