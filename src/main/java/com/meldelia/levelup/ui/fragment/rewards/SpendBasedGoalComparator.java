package com.meldelia.levelup.ui.fragment.rewards;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1;

import java.util.Comparator;

/**
 * Orders spend-based status levels by the spend that reaches them, least first; a level without a
 * required spend counts as 0.
 */
public final class SpendBasedGoalComparator<T extends CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal>
        implements Comparator<T> {

    @Override
    public int compare(final T first, final T second) {
        // Long.compare is used instead of subtraction, so very large amounts cannot overflow the
        // result.
        return Long.compare(amount(first.getRequiredSpendAmount()), amount(second.getRequiredSpendAmount()));
    }

    /**
     * A level without a spend sorts together with levels whose spend is 0.
     */
    private static long amount(final MonetaryValue value) {
        return value == null ? 0 : value.getAmount();
    }
}
