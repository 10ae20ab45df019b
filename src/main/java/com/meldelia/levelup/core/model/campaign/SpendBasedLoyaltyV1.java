package com.meldelia.levelup.core.model.campaign;

import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.util.Date;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A spend-based loyalty campaign as the user stands in it
 * ({@code GET v15/campaigns/{id}/spend_based_loyalty_v1}, read by the campaign progress screens):
 * spending the required amount earns the earn amount; the progress amount is the spend toward the
 * next reward, counted until the progress period resets.
 */
public final class SpendBasedLoyaltyV1 {

    private MonetaryValue earnAmount = new MonetaryValue(0);
    private MonetaryValue progressAmount = new MonetaryValue(0);
    /**
     * This has no default, unlike the amounts, so it may be null as well as empty.
     */
    private String progressPeriodResetsAt;
    private MonetaryValue requiredSpendAmount = new MonetaryValue(0);

    public MonetaryValue getEarnAmount() {
        return earnAmount;
    }

    public MonetaryValue getProgressAmount() {
        return progressAmount;
    }

    public MonetaryValue getRequiredSpendAmount() {
        return requiredSpendAmount;
    }

    /** When the progress starts again from nothing; null when it never does. */
    @Nullable
    public Date getProgressPeriodResetDate() {
        // Null and empty both mean the progress never resets, so parseIsoDate only ever sees
        // non-empty text.
        if (progressPeriodResetsAt == null || progressPeriodResetsAt.isEmpty()) {
            return null;
        }
        return FragmentKeyUtils.parseIsoDate(progressPeriodResetsAt);
    }
}
