package app.client.sdk.ui.util;

import com.meldelia.levelup.core.model.Loyalty;

/**
 * The number the reward badge shows.
 */
public final class BadgeCounts {

    private BadgeCounts() {
    }

    /**
     * How many rewards the user's credit at the merchant holds: the credit divided by what one
     * reward is worth (the merchant's earn amount); 0 when the merchant gives none.
     */
    public static int count(final Loyalty loyalty) {
        // A zero or negative earn amount would make the division below meaningless or fail, so it
        // counts as no rewards.
        if (loyalty == null || loyalty.getMerchantEarnAmount() <= 0) {
            return 0;
        }
        // The cast cuts the quotient toward zero: a credit of 2500 over an earn amount of 1000
        // gives 2.
        return (int) (loyalty.getPotentialCreditAmount() / loyalty.getMerchantEarnAmount());
    }
}
