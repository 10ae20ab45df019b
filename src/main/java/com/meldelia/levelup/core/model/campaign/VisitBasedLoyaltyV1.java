package com.meldelia.levelup.core.model.campaign;

import com.meldelia.levelup.core.model.MonetaryValue;

/**
 * A visit-based loyalty campaign as the user stands in it
 * ({@code GET v15/campaigns/{id}/visit_based_loyalty_v1}, read by the campaign progress screens):
 * the required visits earn the earn amount; the progress visits are those toward the next reward.
 */
public final class VisitBasedLoyaltyV1 {

    /**
     * The earn amount starts at zero so its getter never returns null before it is filled; the
     * counts start at 0.
     */
    private MonetaryValue earnAmount = new MonetaryValue(0);
    private long progressVisitCount;
    private long requiredVisitCount;

    public MonetaryValue getEarnAmount() {
        return earnAmount;
    }

    public long getProgressVisitCount() {
        return progressVisitCount;
    }

    public long getRequiredVisitCount() {
        return requiredVisitCount;
    }
}
