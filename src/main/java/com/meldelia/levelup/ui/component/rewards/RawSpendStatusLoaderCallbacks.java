/*
 * Loads a campaign's raw spend-based status through the shared base callbacks, then passes each
 * loaded result, with the campaign id, to the progress fragment.
 */
package com.meldelia.levelup.ui.component.rewards;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.campaign.RawSpendBasedStatusV1;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

/**
 * Loads the campaign as {@code raw_spend_based_status_v1} and shows it with
 * {@link CampaignProgressFragment#onRawSpendBasedStatus}.
 */
public final class RawSpendStatusLoaderCallbacks extends CampaignRepresentationLoaderCallbacks<RawSpendBasedStatusV1> {

    public RawSpendStatusLoaderCallbacks(@NonNull final CampaignProgressFragment fragment, final long campaignId) {
        // The request path becomes campaigns/{id}/raw_spend_based_status_v1, and the body is
        // parsed into RawSpendBasedStatusV1.
        super(fragment, campaignId, "raw_spend_based_status_v1", RawSpendBasedStatusV1.class);
    }

    @Override
    void show(@NonNull final RawSpendBasedStatusV1 loaded) {
        // Reached only for non-null data while the fragment still has a view.
        fragment.onRawSpendBasedStatus(loaded, campaignId);
    }
}
