/*
 * Shows either a merchant's loyalty progress or a "no orders" panel, filled from a loader.
 * loadLoyalty shows the no-orders panel for a null merchant, and otherwise starts or restarts a
 * LoyaltyLoader. The loader's result goes through LoyaltyLoaderCallbacks and onLoyaltyLoaded to
 * showLoyalty, which swaps the panels and updates the progress view. The last shown loyalty is
 * kept in a field and saved to the instance state, so onViewCreated can rebuild the right panel
 * without waiting for a load. The panel methods find their views through getView(), which is null
 * until onCreateView has returned.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Loyalty;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import shared.client.sdk.ui.loaders.LoyaltyLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class CafeteriaModeRewardsProgressFragment extends AbstractContentFragment {

    /**
     * Taken from LoaderIdProvider once, when the class loads, so every instance uses the same id;
     * reusing one id is what lets restartLoader replace the existing loader instead of adding a
     * second one.
     */
    public static final int LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Bundle key under which the last shown loyalty is saved and later read back in onViewCreated.
     */
    public static final String STATE_LOYALTY = FragmentKeyUtils.getStateKey(CafeteriaModeRewardsProgressFragment.class, "mLoyalty");

    /**
     * Last loyalty shown. It is passed to the next LoyaltyProgressItem as the earlier value and is
     * written to the saved state.
     */
    @Nullable
    public Loyalty loyalty;
    /**
     * Looked up with plain findViewById, so it can be null; showLoyalty then skips the progress
     * update but still switches the panels.
     */
    @Nullable
    public LoyaltyProgressView2 progressView;
    /**
     * Merchant to load for; onCreateLoader reads it whenever the LoaderManager builds a new
     * loader.
     */
    @Nullable
    public Long merchantId;

    public static void onLoyaltyLoaded(@NonNull CafeteriaModeRewardsProgressFragment cafeteriaModeRewardsProgressFragment, @NonNull Loyalty loyalty) {
        cafeteriaModeRewardsProgressFragment.showLoyalty(loyalty);
    }

    /**
     * Example: the first call with 5 finds no stored id, so merchantChanged is false and
     * initLoader runs. Calling again with 5 reuses that loader and its data. Calling with 7
     * restarts the loader for merchant 7. A null id shows the no-orders panel and keeps the stored
     * merchant.
     */
    public void loadLoyalty(@Nullable Long merchantId) {
        if (merchantId == null) {
            showNoOrders();
        } else {
            boolean merchantChanged = this.merchantId != null && !this.merchantId.equals(merchantId);
            // Stored before the LoaderManager call because onCreateLoader reads this field when it
            // creates the loader.
            this.merchantId = merchantId;
            if (merchantChanged) {
                LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, new LoyaltyLoaderCallbacks());
            } else {
                LoaderManager.getInstance(this).initLoader(LOADER_ID, null, new LoyaltyLoaderCallbacks());
            }
        }
    }

    public final void showNoOrders() {
        setContentShown(true);
        FragmentKeyUtils.requireViewById(getView(), Id.levelup_cafeteria_mode_rewards_no_orders).setVisibility(View.VISIBLE);
        FragmentKeyUtils.requireViewById(getView(), Id.levelup_cafeteria_mode_rewards_view).setVisibility(View.GONE);
    }

    public final void showLoyalty(@NonNull Loyalty loyalty) {
        setContentShown(true);
        FragmentKeyUtils.requireViewById(getView(), Id.levelup_cafeteria_mode_rewards_no_orders).setVisibility(View.GONE);
        FragmentKeyUtils.requireViewById(getView(), Id.levelup_cafeteria_mode_rewards_view).setVisibility(View.VISIBLE);
        // Built from the new loyalty and the one shown before it, which is null the first time.
        LoyaltyProgressItem loyaltyProgressItem = new LoyaltyProgressItem(requireContext(), loyalty, this.loyalty);
        if (progressView != null) {
            progressView.updateProgress(loyaltyProgressItem);
        }
        // Updated only after the item is built, so the next call passes this loyalty as the
        // earlier one.
        this.loyalty = loyalty;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(Layout.levelup_fragment_cafeteria_mode_rewards, viewGroup, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A null loyalty is saved too; on restore it selects the no-orders panel.
        bundle.putParcelable(STATE_LOYALTY, loyalty);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        progressView = (LoyaltyProgressView2) view.findViewById(Id.levelup_loyalty_progress_view);
        TextView textView = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_rewards_no_order_text);
        // Both texts are formatted with the app name.
        textView.setText(getString(StringRes.levelup_cafeteria_mode_rewards_no_order_text_format, getString(StringRes.app_name)));
        Button button = (Button) FragmentKeyUtils.requireViewById(view, Id.levelup_rewards_no_order_button);
        button.setText(getString(StringRes.levelup_cafeteria_mode_no_order_button_text, getString(StringRes.app_name)));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The no-orders button only closes the hosting activity.
                requireActivity().finish();
            }
        });
        // Without saved state the content stays hidden until loadLoyalty or a loader result picks
        // a panel.
        if (bundle == null) {
            setContentShown(false);
            return;
        }
        Loyalty loyalty = (Loyalty) bundle.getParcelable(STATE_LOYALTY);
        if (loyalty != null) {
            showLoyalty(loyalty);
        } else {
            showNoOrders();
        }
    }

    /**
     * Passes loader results to the fragment; a null result is ignored and the current panel stays
     * as it is.
     */
    public final class LoyaltyLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {

        public LoyaltyLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(Loader<Loyalty> loader, @Nullable Loyalty loyalty) {
            int id = loader.getId();
            if (loyalty != null) {
                CafeteriaModeRewardsProgressFragment.onLoyaltyLoaded(CafeteriaModeRewardsProgressFragment.this, loyalty);
            }
        }

        @Override
        public Loader<Loyalty> onCreateLoader(int id, Bundle bundle) {
            // Uses merchantId as it is at creation time; loadLoyalty sets it before calling the
            // LoaderManager.
            return new LoyaltyLoader(requireContext(), merchantId);
        }

        @Override
        public void onLoaderReset(Loader<Loyalty> loader) {
        }
    }

}
