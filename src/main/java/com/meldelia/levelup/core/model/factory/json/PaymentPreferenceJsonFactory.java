package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.PaymentPreference;

/**
 * Reads a {@link PaymentPreference} from the platform API's JSON and writes one as a request
 * body.
 */
public final class PaymentPreferenceJsonFactory extends JsonModelFactory<PaymentPreference> {

    /**
     * Reading and writing both come from the base factory; nothing is overridden.
     */
    public PaymentPreferenceJsonFactory() {
        super(PaymentPreference.class);
    }
}
