package com.meldelia.levelup.ui.fragment.rewards;

import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1;

import java.util.Comparator;

/**
 * Orders visit-based status levels by the visits that reach them, fewest first.
 */
public final class VisitBasedGoalComparator<T extends CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal>
        implements Comparator<T> {

    @Override
    public int compare(final T first, final T second) {
        // This compares the counts directly, so no subtraction can overflow.
        return Long.compare(first.getRequiredVisitCount(), second.getRequiredVisitCount());
    }
}
