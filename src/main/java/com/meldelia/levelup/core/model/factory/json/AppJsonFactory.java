package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.App;

/**
 * Reads an {@link App} from the platform API's JSON.
 */
public final class AppJsonFactory extends JsonModelFactory<App> {

    /**
     * Reads wrapped or bare JSON; the wrapping key comes from resourceKey(App.class).
     */
    public AppJsonFactory() {
        super(App.class);
    }
}
