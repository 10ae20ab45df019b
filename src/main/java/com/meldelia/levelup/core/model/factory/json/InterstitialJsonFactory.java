package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Interstitial;

/**
 * Reads an {@link Interstitial} from the platform API's JSON.
 */
public final class InterstitialJsonFactory extends JsonModelFactory<Interstitial> {

    public InterstitialJsonFactory() {
        super(Interstitial.class);
    }
}
