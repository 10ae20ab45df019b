/*
 * Shows the user's loyalty progress in a LoyaltyProgressView2 by chaining two loaders. In onStart,
 * the pointsLoaderId loader delivers an int through AbstractMerchantIdLoaderCallbacks. That int
 * restarts the loyaltyLoaderId loader, which loads a Loyalty with that ID. The loaded Loyalty is
 * wrapped in a LoyaltyProgressItem for the progress view. Content stays hidden from onViewCreated
 * until a non-null Loyalty arrives.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import com.loyalty.client.ui.loader.callbacks.AbstractMerchantIdLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

@Deprecated
public final class RewardsProgressFragment extends AbstractContentFragment {

    /**
     * static loader ID used to load the merchant ID.
     */
    public static final int pointsLoaderId = LoaderIdProvider.nextId();
    /**
     * static loader ID used to load loyalty.
     */
    public static final int loyaltyLoaderId = LoaderIdProvider.nextId();

    /**
     * {@link LoyaltyProgressView2} associated with the progress bars.
     */
    public LoyaltyProgressView2 progressView;

    public RewardsProgressFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // attachToRoot is false; the fragment manager attaches the returned view.
        return inflater.inflate(Layout.levelup_fragment_rewards_progress, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        final LoaderManager loaderManager = LoaderManager.getInstance(this);

        // No args Bundle is passed. The int given to onMerchantIdLoaded is used as the loyalty
        // loader's ID.
        loaderManager.initLoader(pointsLoaderId, null, new AbstractMerchantIdLoaderCallbacks(requireContext()) {
            @Override
            public void onMerchantIdLoaded(final int points) {

                final LoaderManager loaderManager = LoaderManager.getInstance(RewardsProgressFragment.this);
                // restartLoader, not initLoader, so each new value creates a new LoyaltyLoader
                // with that ID; initLoader would keep an existing loader built with the old ID.
                loaderManager.restartLoader(loyaltyLoaderId, null, new LoyaltyLoaderCallbacks(points));
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden until LoyaltyLoaderCallbacks receives non-null data.
        setContentShown(false);

        // findViewById returns null if the layout lacks this ID, which is why later updates check
        // progressView for null.
        progressView = view.findViewById(Id.levelup_rewards_progress_view);
    }

    /**
     * Loader callbacks that load the {@link Loyalty} shown in the progress view.
     */
    public final class LoyaltyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {

        /**
         * ID passed to the {@link LoyaltyLoader}.
         */
        public final int loyaltyId;

        /**
         * Constructor.
         */
        public LoyaltyLoaderCallbacks(final int loyaltyId) {

            // Kept for onCreateLoader, because the loader is started with a null args Bundle.
            this.loyaltyId = loyaltyId;
        }

        @Override
        public void onLoadFinished(final Loader<Loyalty> loader, final Loyalty data) {

            final int id = loader.getId();

            // Null data leaves the content hidden and the view unchanged.
            if (null != data) {

                if (null != progressView) {
                    // A missing progress view skips the update, but content is still shown below.
                    final LoyaltyProgressItem linearProgress = new LoyaltyProgressItem(requireContext(), data, null);
                    progressView.updateProgress(linearProgress);
                }

                setContentShown(true);
            }
        }

        @Override
        public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {

            // Builds the loader from the stored loyaltyId; the id and args parameters are ignored.
            return new LoyaltyLoader(requireContext(), loyaltyId);
        }

        @Override
        public void onLoaderReset(final Loader<Loyalty> loader) {


        }
    }
}
