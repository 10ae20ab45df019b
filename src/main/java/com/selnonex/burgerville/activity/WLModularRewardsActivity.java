/*
 * Supplies this app's loyalty and status fragments to the modular rewards screen. Each one is
 * filled from the parent's campaign and info getters through a fresh argument bundle.
 */
package com.selnonex.burgerville.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnonex.burgerville.fragment.WLModularLoyaltyProgressFragment;
import com.selnonex.burgerville.fragment.WLModularStatusLevelFragment;
import com.meldelia.levelup.ui.activity.ModularRewardsActivity;

public final class WLModularRewardsActivity extends ModularRewardsActivity {

    /**
     * Returns a new loyalty fragment to use.
     *
     * @return Loyalty fragment
     */
    @Override
    public Fragment createLoyaltyFragment() {
        WLModularLoyaltyProgressFragment wlModularLoyaltyProgressFragment = new WLModularLoyaltyProgressFragment();
        // The loyalty fragment receives both campaign ids plus the rewards info description and
        // destination, all read from the parent activity.
        wlModularLoyaltyProgressFragment.putFragmentArguments(new Bundle(), this.getLoyaltyCampaignId(), this.getStatusCampaignId(), this.getMyRewardsInfoDescription(), this.getMyRewardsInfoDestination());
        return wlModularLoyaltyProgressFragment;
    }

    /**
     * Create the status component.
     *
     * @return the component
     */
    @Override
    public Fragment createStatusFragment() {
        WLModularStatusLevelFragment statusFragment = new WLModularStatusLevelFragment();
        // The status fragment receives only the status campaign id.
        statusFragment.putCampaignIdArgument(new Bundle(), this.getStatusCampaignId());
        return statusFragment;
    }
}
