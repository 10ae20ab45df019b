package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.CreditCard;

/**
 * Reads a {@link CreditCard} from the platform API's JSON.
 */
public final class CreditCardJsonFactory extends JsonModelFactory<CreditCard> {

    /**
     * Reads wrapped or bare JSON; the wrapping key comes from resourceKey(CreditCard.class).
     */
    public CreditCardJsonFactory() {
        super(CreditCard.class);
    }
}
