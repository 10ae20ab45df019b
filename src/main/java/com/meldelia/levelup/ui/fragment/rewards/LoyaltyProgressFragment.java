package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Loyalty;
import app.sdk.core.model.LoyaltyProgressItem;
import com.meldelia.levelup.ui.R;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

/**
 * Show UI for a user's loyalty campaign progress.
 */
@Deprecated
public final class LoyaltyProgressFragment extends AbstractContentFragment {

    /**
     * Loader ID for the app constants.
     */
    public static final int LOYALTY_LOADER_ID;

    static {
        // Despite the doc above, this ID is for the constants loader; the loyalty itself uses
        // LOYALTY_DETAILS_LOADER_ID.
        LOYALTY_LOADER_ID = LoaderIdProvider.nextId();
    }

    /**
     * Loader ID for the loyalty details.
     */
    public static final int LOYALTY_DETAILS_LOADER_ID;

    static {
        LOYALTY_DETAILS_LOADER_ID = LoaderIdProvider.nextId();
    }

    /**
     * The loyalty details for the user.
     */
    public Loyalty mLoyalty;

    /**
     * The merchant loyalty progress view.
     */
    public LoyaltyProgressView2 mProgressView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_loyalty_progress, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads the app constants, then the loyalty for the loaded ID.
        final LoaderManager loaderManager = LoaderManager.getInstance(this);
        loaderManager.initLoader(LOYALTY_LOADER_ID, null, new ConstantsLoaderCallbacks(requireContext()) {
            @Override
            public void onIdLoaded(final int id) {
                // restartLoader so a different loaded ID replaces the previous loyalty loader.
                LoaderManager.getInstance(LoyaltyProgressFragment.this).restartLoader(
                        LOYALTY_DETAILS_LOADER_ID, null, new LoyaltyLoaderCallbacks(id));
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content stays hidden until the first non-null loyalty arrives in onLoadFinished.
        setContentShown(false);
        mProgressView = (LoyaltyProgressView2) view.findViewById(R.id.levelup_loyalty_progress_view);
    }

    /**
     * Updates the UI with the result of the loyalty loader.
     */
    public final class LoyaltyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {
        public final int mLoaderId;

        public LoyaltyLoaderCallbacks(final int loaderId) {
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
            final int loaderId = loader.getId();
            // A null result keeps the content hidden and the previous loyalty in place.
            if (data == null) {
                return;
            }
            updateLoyalty(LoyaltyProgressFragment.this, data);
            setContentShown(true);
        }
    }

    /**
     * Update {@link #mLoyalty} of the fragment with the supplied {@link Loyalty}.
     *
     * @param fragment the fragment to update.
     * @param newLoyalty the loyalty to set.
     */
    public static void updateLoyalty(final LoyaltyProgressFragment fragment,
            final Loyalty newLoyalty) {
        // Built from both the new and the previous loyalty, so it must be created before mLoyalty
        // is overwritten.
        LoyaltyProgressItem item = new LoyaltyProgressItem(fragment.requireContext(),
                newLoyalty, fragment.mLoyalty);
        final LoyaltyProgressView2 progressView = fragment.mProgressView;
        // The view may be absent; the loyalty is still recorded so the next update has a previous
        // value.
        if (progressView != null) {
            progressView.updateProgress(item);
        }

        fragment.mLoyalty = newLoyalty;
    }
}
