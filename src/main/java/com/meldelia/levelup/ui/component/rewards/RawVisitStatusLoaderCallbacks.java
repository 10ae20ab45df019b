/*
 * Loads a campaign's raw visit-based status through the shared base callbacks, then passes each
 * loaded result, with the campaign id, to the progress fragment.
 */
package com.meldelia.levelup.ui.component.rewards;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.campaign.RawVisitBasedStatusV1;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

/**
 * Loads the campaign as {@code raw_visit_based_status_v1} and shows it with
 * {@link CampaignProgressFragment#onRawVisitBasedStatus}.
 */
public final class RawVisitStatusLoaderCallbacks extends CampaignRepresentationLoaderCallbacks<RawVisitBasedStatusV1> {

    public RawVisitStatusLoaderCallbacks(@NonNull final CampaignProgressFragment fragment, final long campaignId) {
        // The request path becomes campaigns/{id}/raw_visit_based_status_v1, and the body is
        // parsed into RawVisitBasedStatusV1.
        super(fragment, campaignId, "raw_visit_based_status_v1", RawVisitBasedStatusV1.class);
    }

    @Override
    void show(@NonNull final RawVisitBasedStatusV1 loaded) {
        // Reached only for non-null data while the fragment still has a view.
        fragment.onRawVisitBasedStatus(loaded, campaignId);
    }
}
