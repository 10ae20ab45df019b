package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.PaymentToken;

/**
 * Reads a {@link PaymentToken} from the platform API's JSON.
 */
public final class PaymentTokenJsonFactory extends JsonModelFactory<PaymentToken> {

    /**
     * The token is read as mapped, with nothing overridden here.
     */
    public PaymentTokenJsonFactory() {
        super(PaymentToken.class);
    }
}
