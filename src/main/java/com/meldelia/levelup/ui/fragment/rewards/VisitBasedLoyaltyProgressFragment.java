package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.core.model.CampaignV15;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.UserState;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.levelup.sdk.progress.LoyaltyLevelsItem;
import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelupIntegerResources;
import app.levelup.sdk.ui.loader.CampaignLoader;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import app.levelup.sdk.ui.loader.UserStateLoader;
import com.loyalty.client.ui.loader.callbacks.AbstractMerchantIdLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.levelup.sdk.ui.widget.loyalty.VisitBasedLoyaltyProgressView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Displays a visit based loyalty progress tracker.
 */
@Deprecated
public final class VisitBasedLoyaltyProgressFragment extends AbstractContentFragment {

    /**
     * Loader ID for the visit count fetcher.
     */
    public static final int visitCountLoaderId = LoaderIdProvider.nextId();

    /**
     * Loader ID for the {@link CampaignLoaderCallbacks}.
     */
    public static final int campaignLoaderId = LoaderIdProvider.nextId();

    /**
     * Loader ID for the {@link LoyaltyLoaderCallbacks}.
     */
    public static final int loyaltyLoaderId = LoaderIdProvider.nextId();

    /**
     * Loader ID for the {@link UserStateLoaderCallbacks}.
     */
    public static final int userStateLoaderId = LoaderIdProvider.nextId();

    /**
     * The visit based loyalty campaign.
     */
    public CampaignV15 campaign;

    /**
     * The user's loyalty info for the campaign.
     */
    public Loyalty loyalty;

    /**
     * The user's state for the loyalty visit based loyalty campaign.
     */
    public UserState userState;

    /**
     * The progress view to set the levels and progress on.
     */
    public VisitBasedLoyaltyProgressView progressView;

    /**
     * Initializes and shows the progress view if all the required information
     * has been loaded.
     */
    public final void refreshProgress() {
        // Any of the four can still be null because the three loaders finish in any order and the
        // view exists only after onViewCreated; every callback calls this again, so the last piece
        // to arrive is the one that draws.
        if (userState == null || campaign == null || progressView == null
                || loyalty == null) {
            return;
        }

        // Levels need both the user state and the campaign, so this runs only once both loaders
        // have delivered.
        progressView.setLevels(new LoyaltyLevelsItem(userState, campaign));
        progressView.setProgress(new LoyaltyProgressItem(requireContext(), loyalty, null));
        // Content stays hidden, set so in onViewCreated, until all four pieces are present.
        setContentShown(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery; attaching here as
        // well would add it to the container twice.
        return inflater.inflate(Layout.levelup_fragment_visit_based_loyalty_progress,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loaders started here are kept by the fragment's loader manager, so a restart reuses
        // loaders that already exist rather than fetching again.
        final LoaderManager loaderManager = LoaderManager.getInstance(this);
        // The loyalty loader needs the visit count as input, so it is started only from this
        // callback rather than beside the other two.
        loaderManager.initLoader(visitCountLoaderId, null, new AbstractMerchantIdLoaderCallbacks(requireContext()) {
            @Override
            public void onMerchantIdLoaded(final int visitCount) {
                // This call restarts rather than reuses, so each new visit count discards the old
                // loyalty loader and builds one for the new count, whereas the other loaders here
                // are reused.
                loaderManager.restartLoader(loyaltyLoaderId, null,
                        new LoyaltyLoaderCallbacks(visitCount));
            }
        });
        loaderManager.initLoader(campaignLoaderId, null, new CampaignLoaderCallbacks());
        loaderManager.initLoader(userStateLoaderId, null, new UserStateLoaderCallbacks());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden until refreshProgress has all the data; the loader callbacks may already have
        // data and show it at once in the next line.
        setContentShown(false);
        progressView = view.findViewById(Id.levelup_visit_based_loyalty_progress_view);

        // Loaders that finished before the view existed stored their data but could not draw, so
        // the data is drawn now.
        refreshProgress();
    }

    /**
     * Loader callbacks for loading {@link Loyalty} object for the user.
     */
    public final class LoyaltyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {
        /**
         * The number of visits this user has to their name.
         */
        public final int visitCount;

        /**
         * Create a new {@link LoyaltyLoaderCallbacks}.
         *
         * @param visitCount the number of visits this user has.
         */
        public LoyaltyLoaderCallbacks(final int visitCount) {
            this.visitCount = visitCount;
        }

        @Override
        public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {
            // Built with the visit count given at construction; a new count needs a new callbacks
            // object, which onStart supplies through the restart.
            return new LoyaltyLoader(requireContext(), visitCount);
        }

        @Override
        public void onLoaderReset(final Loader<Loyalty> loyaltyLoader) {
            // No-op.
        }

        @Override
        public void onLoadFinished(final Loader<Loyalty> loyaltyLoader,
                final Loyalty loadedLoyalty) {
            // A null result is ignored, so earlier data stays and the content stays hidden if
            // nothing loaded.
            if (loadedLoyalty != null) {
                loyalty = loadedLoyalty;
                refreshProgress();
                // Shows the content even if refreshProgress returned early for lack of the other
                // data.
                setContentShown(true);
            }
        }
    }

    /**
     * Loader callbacks for loading {@link CampaignV15} object
     * for the user.
     */
    public final class CampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<CampaignV15> {

        @Override
        public Loader<CampaignV15> onCreateLoader(final int id, final Bundle args) {
            // The campaign id comes from an integer resource, so every app build shows one fixed
            // campaign.
            return new CampaignLoader(requireContext(),
                    getResources().getInteger(LevelupIntegerResources.levelup_visit_based_loyalty_campaign_id));
        }

        @Override
        public void onLoaderReset(final Loader<CampaignV15> campaignLoader) {
            // No-op.
        }

        @Override
        public void onLoadFinished(final Loader<CampaignV15> campaignLoader,
                final CampaignV15 loadedCampaign) {
            if (loadedCampaign != null) {
                campaign = loadedCampaign;
                refreshProgress();
                // Shows the content even if refreshProgress returned early for lack of the other
                // data.
                setContentShown(true);
            }
        }
    }

    /**
     * Loader callbacks for loading {@link UserState} object for
     * the user.
     */
    public final class UserStateLoaderCallbacks implements LoaderManager.LoaderCallbacks<UserState> {

        @Override
        public Loader<UserState> onCreateLoader(final int id, final Bundle args) {
            // Uses the same campaign id resource as the campaign loader, so the state and the
            // levels match.
            return new UserStateLoader(requireContext(),
                    getResources().getInteger(LevelupIntegerResources.levelup_visit_based_loyalty_campaign_id));
        }

        @Override
        public void onLoaderReset(final Loader<UserState> stateLoader) {
            // No-op.
        }

        @Override
        public void onLoadFinished(final Loader<UserState> stateLoader,
                final UserState loadedState) {
            if (loadedState != null) {
                userState = loadedState;
                refreshProgress();
                // Shows the content even if refreshProgress returned early for lack of the other
                // data.
                setContentShown(true);
            }
        }
    }
}
