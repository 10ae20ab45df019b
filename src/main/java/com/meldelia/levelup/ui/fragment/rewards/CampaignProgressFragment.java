package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.ItemBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.RawSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.RawVisitBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.SpendBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.VisitBasedLoyaltyV1;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.component.rewards.ItemBasedLoaderCallbacks;
import com.meldelia.levelup.ui.component.rewards.RawSpendStatusLoaderCallbacks;
import com.meldelia.levelup.ui.component.rewards.RawVisitStatusLoaderCallbacks;
import com.meldelia.levelup.ui.component.rewards.SpendBasedLoaderCallbacks;
import com.meldelia.levelup.ui.component.rewards.VisitBasedLoaderCallbacks;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import java.util.Map;

/**
 * Base for fragments that show campaign progress; subclasses override the campaign callbacks they
 * care about, and the defaults do nothing.
 */
public abstract class CampaignProgressFragment extends AbstractContentFragment {

    /**
     * Loader IDs for the app constants, the campaign details and the potential credit.
     */
    public static final int CONSTANTS_LOADER_ID = LoaderIdProvider.nextId();
    /**
     * Each ID comes from LoaderIdProvider.nextId(), so the IDs differ from each other and from
     * other fragments' loaders sharing the provider.
     */
    public static final int ITEM_BASED_LOYALTY_LOADER_ID = LoaderIdProvider.nextId();
    public static final int POTENTIAL_MONETARY_CREDIT_LOADER_ID = LoaderIdProvider.nextId();
    public static final int SPEND_BASED_LOYALTY_LOADER_ID = LoaderIdProvider.nextId();
    public static final int RAW_SPEND_BASED_STATUS_LOADER_ID = LoaderIdProvider.nextId();
    public static final int VISIT_BASED_LOYALTY_LOADER_ID = LoaderIdProvider.nextId();
    public static final int RAW_VISIT_BASED_STATUS_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Starts one loader per recognised representation name; unknown names are ignored, and a
     * duplicate name reuses the same loader ID, so initLoader keeps the existing loader.
     */
    public static void startCampaignLoaders(final CampaignProgressFragment fragment,
            final Map<String, String> appConstants, final String[] campaignRepresentations) {
        // A missing key yields null and its campaigns are skipped; a present but non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        final Integer loyaltyCampaignId = (appConstants
                .get("loyalty_campaign_id") != null)
                        ? Integer.valueOf(appConstants
                                .get("loyalty_campaign_id"))
                        : null;
        final Integer statusCampaignId = (appConstants
                .get("status_campaign_id") != null)
                        ? Integer.valueOf(appConstants
                                .get("status_campaign_id"))
                        : null;

        // The order of campaignRepresentations is the order the loaders are started; an empty
        // array starts none.
        for (final String campaignRep : campaignRepresentations) {
            switch (campaignRep) {
                case "item_based_loyalty_v1":
                    // Loyalty representations use loyalty_campaign_id, while the raw status ones
                    // below use status_campaign_id.
                    if (loyaltyCampaignId != null) {
                        LoaderManager.getInstance(fragment).initLoader(ITEM_BASED_LOYALTY_LOADER_ID, null,
                                new ItemBasedLoaderCallbacks(fragment, loyaltyCampaignId));
                    }
                    break;
                case "spend_based_loyalty_v1":
                    if (loyaltyCampaignId != null) {
                        LoaderManager.getInstance(fragment).initLoader(SPEND_BASED_LOYALTY_LOADER_ID, null,
                                new SpendBasedLoaderCallbacks(fragment, loyaltyCampaignId));
                    }
                    break;
                case "raw_spend_based_status_v1":
                    if (statusCampaignId != null) {
                        LoaderManager.getInstance(fragment).initLoader(RAW_SPEND_BASED_STATUS_LOADER_ID, null,
                                new RawSpendStatusLoaderCallbacks(fragment, statusCampaignId));
                    }
                    break;
                case "visit_based_loyalty_v1":
                    if (loyaltyCampaignId != null) {
                        LoaderManager.getInstance(fragment).initLoader(VISIT_BASED_LOYALTY_LOADER_ID, null,
                                new VisitBasedLoaderCallbacks(fragment, loyaltyCampaignId));
                    }
                    break;
                case "raw_visit_based_status_v1":
                    if (statusCampaignId != null) {
                        LoaderManager.getInstance(fragment).initLoader(RAW_VISIT_BASED_STATUS_LOADER_ID, null,
                                new RawVisitStatusLoaderCallbacks(fragment, statusCampaignId));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads the app constants, then starts the loaders for the configured campaigns.
        final LoaderManager loaderManager = LoaderManager.getInstance(this);
        // initLoader keeps an existing constants loader across onStart calls, so the constants are
        // not reloaded when the fragment restarts.
        loaderManager.initLoader(CONSTANTS_LOADER_ID, null,
                new ConstantsLoaderCallbacks(requireContext()) {
                    @Override
                    public void onConstantsLoaded(final AppConstants constants) {
                        final String[] campaignRepresentations = CampaignProgressFragment.this.getResources()
                                .getStringArray(R.array.levelup_rewards_campaign_representations);
                        // Without custom attributes there are no campaign IDs, so no campaign
                        // loaders start.
                        if (constants.getCustomAttributes() != null) {
                            startCampaignLoaders(CampaignProgressFragment.this,
                                    constants.getCustomAttributes(), campaignRepresentations);
                        }
                    }

                    @Override
                    public void onIdLoaded(final int id) {
                        // restartLoader, not initLoader, so a newly loaded ID replaces any
                        // previous credit loader that used a different ID.
                        LoaderManager.getInstance(CampaignProgressFragment.this).restartLoader(
                                POTENTIAL_MONETARY_CREDIT_LOADER_ID, null,
                                new PotentialCreditCallbacks(id));
                    }
                });
    }

    /**
     * Show the potential monetary credit remaining.
     *
     * @param credit the credit remaining. This will not be {@code null}.
     */
    public abstract void showPotentialCredit(final MonetaryValue credit);

    /**
     * Shows the potential credit of the loaded {@link Loyalty}.
     */
    public final class PotentialCreditCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {
        public final int mLoaderId;

        /**
         * The ID passed to LoyaltyLoader, distinct from the LoaderManager loader ID.
         */
        public PotentialCreditCallbacks(final int loaderId) {
            super();
            this.mLoaderId = loaderId;
        }

        @Override
        public void onLoaderReset(final Loader<Loyalty> loader) {
            // Do nothing.
        }

        @Override
        public Loader<Loyalty> onCreateLoader(final int loaderId, final Bundle args) {
            return new LoyaltyLoader(requireContext(), mLoaderId);
        }

        @Override
        public void onLoadFinished(final Loader<Loyalty> loader, final Loyalty data) {
            // A null result or a null potential credit leaves the UI unchanged, which keeps the
            // non-null promise of showPotentialCredit.
            if (data == null) {
                return;
            }
            final MonetaryValue credit = data.getPotentialCredit();
            if (credit == null) {
                return;
            }
            showPotentialCredit(credit);
        }
    }

    /**
     * Show UI for a user's item based loyalty campaign progress.
     *
     * @param loyalty the item based loyalty.
     * @param locationId the location ID associated with the loyalty.
     */
    public void onItemBasedLoyalty(final ItemBasedLoyaltyV1 loyalty, final long locationId) {
        // do nothing
    }

    /**
     * Show UI for a user's spend based loyalty campaign progress.
     *
     * @param loyalty the spend based loyalty.
     * @param locationId the location ID associated with the loyalty.
     */
    public void onSpendBasedLoyalty(final SpendBasedLoyaltyV1 loyalty, final long locationId) {
        // do nothing
    }

    /**
     * Show UI for a user's spend based status.
     *
     * @param status the spend based status.
     * @param locationId the location ID associated with the status.
     */
    public void onRawSpendBasedStatus(final RawSpendBasedStatusV1 status, final long locationId) {
        // do nothing
    }

    /**
     * Show UI for a user's visit based loyalty campaign progress.
     *
     * @param loyalty the visit based loyalty.
     * @param locationId the location ID associated with the loyalty.
     */
    public void onVisitBasedLoyalty(final VisitBasedLoyaltyV1 loyalty, final long locationId) {
        // do nothing
    }

    /**
     * Show UI for a user's visit based status.
     *
     * @param status the visit based status.
     * @param locationId the location ID associated with the status.
     */
    public void onRawVisitBasedStatus(final RawVisitBasedStatusV1 status, final long locationId) {
        // do nothing
    }

}
