package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.PaymentOptionsSummary;

/**
 * Reads a {@link PaymentOptionsSummary} from the platform API's JSON.
 */
public final class PaymentOptionsSummaryJsonFactory extends JsonModelFactory<PaymentOptionsSummary> {

    /**
     * Nothing is overridden; the base factory reads the summary as mapped.
     */
    public PaymentOptionsSummaryJsonFactory() {
        super(PaymentOptionsSummary.class);
    }
}
