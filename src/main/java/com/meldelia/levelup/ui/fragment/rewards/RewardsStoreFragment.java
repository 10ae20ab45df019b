/*
 * Lists a merchant's purchasable rewards and opens the purchase or send-gift-card screens, passing
 * along the merchant ID. In onStart, a loader delivers the merchant ID. Its callback stores the
 * ID, creates a PurchasableRewardsStateSource once per fragment instance (backed by a repository,
 * an API data source and an API client), and registers a PurchasableRewardsObserver. onPause
 * removes the source's observers and clears rewardsObserver, so the next merchant ID delivery
 * registers a new observer on the same source. The view binding is stored in onCreateView and read
 * through getBinding.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.api.request.ApiClient;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.datasource.ApiDataSource;
import com.loyalty.client.data.repository.PurchasableRewardRepository;
import com.loyalty.client.state.source.PurchasableRewardsStateSource;
import com.loyalty.client.state.source.StateSource;
import app.sdk.base.ui.StringResources;
import com.loyalty.client.ui.adapter.RewardsStoreAdapter;
import com.loyalty.client.ui.feature.rewards.PurchasableRewardsObserver;
import com.loyalty.client.ui.loader.callbacks.AbstractMerchantIdLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.meldelia.levelup.core.model.GiftCard;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PurchasableReward;
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity;
import com.meldelia.levelup.ui.activity.PurchaseRewardActivity;
import com.meldelia.levelup.ui.activity.SendGiftCardActivity;
import com.meldelia.levelup.ui.databinding.LevelupFragmentRewardsStoreBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;

import rx.Observer;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * This fragment shows available purchasable rewards for a merchant.
 */
public class RewardsStoreFragment extends AbstractContentFragment implements RewardsStoreAdapter.Listener {
    /**
     * Kotlin property descriptor for "binding", built through Kotlin's Reflection helpers; index 0
     * is the key used with bindingDelegate.
     */
    public static final KProperty[] bindingProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(RewardsStoreFragment
            .class, "binding", "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentRewardsStoreBinding;", 0))};

    /**
     * static loader ID used to load the merchant ID.
     */
    public static final int storeLoaderId = LoaderIdProvider.nextId();

    /**
     * Delegate handling view binding in this {@code Fragment}.
     */
    @NonNull
    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.viewBinding(this);

    /**
     * Observer registered with the source of purchasable rewards.
     */
    @Nullable
    public Observer<List<PurchasableReward>> rewardsObserver;

    /**
     * Adapter for rewards list.
     */
    public RewardsStoreAdapter storeAdapter;

    /**
     * The ID of the Merchant whose rewards we are displaying.
     */
    public long merchantId;
    /**
     * Constructor.
     */
    public RewardsStoreFragment() {

    }

    /**
     * The source of purchasable reward data.
     */
    @Nullable
    public StateSource<List<PurchasableReward>> purchasableRewardsSource;

    /**
     * Launches the Purchase Reward Activity.
     *
     * @param reward The reward to purchase.
     */
    @Override
    public void onPurchaseClicked(@NonNull final PurchasableReward reward) {

        // merchantId holds the last value delivered by the loader, or 0 if none has arrived yet.
        final Intent intent =
                FragmentKeyUtils.
                        getActivityIntent(requireContext(),
                                StringResources.levelup_activity_purchase_reward);

        intent.putExtra(PurchaseRewardActivity.EXTRA_PURCHASABLE_REWARD, reward);
        intent.putExtra(AbstractRewardDetailsActivity.merchantIdKey, merchantId);

        startActivity(intent);
    }

    /**
     * Launches the Send Gift Card Activity.
     */
    @Override
    public void onSendGiftCardClicked() {

        final Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(), StringResources.levelup_activity_send_gift_card);
        // Passes a new GiftCard built around a fresh MonetaryValue, along with the merchant ID.
        intent.putExtra(SendGiftCardActivity.EXTRA_GIFT_CARD, new GiftCard(new MonetaryValue(), true));
        intent.putExtra(AbstractRewardDetailsActivity.merchantIdKey, merchantId);

        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        final LevelupFragmentRewardsStoreBinding binding =
                LevelupFragmentRewardsStoreBinding.inflate(inflater, container, false);
        bindingDelegate.setValue(this, bindingProperties[0], binding);

        return getBinding().rootView;
    }

    @Override
    public void onPause() {

        super.onPause();

        // Copies the nullable field into a local so the null check and the call use the same
        // reference.
        final StateSource<List<PurchasableReward>> stateSource = purchasableRewardsSource;
        if (null != stateSource) {
            // Detaches every observer from the source; the source itself is kept for reuse.
            stateSource.removeObservers();
        }

        // Clearing this marker lets onMerchantIdLoaded register an observer again after the
        // fragment resumes.
        rewardsObserver = null;
    }

    @Override
    public void onStart() {

        super.onStart();

        final LoaderManager loaderManager = LoaderManager.getInstance(this);

        // initLoader keeps an existing loader across repeated onStart calls and only attaches the
        // new callbacks.
        loaderManager.initLoader(storeLoaderId, new Bundle(), new AbstractMerchantIdLoaderCallbacks(requireContext()){
            @Override
            public void onMerchantIdLoaded(final int merchantId) {
                // The int ID is widened to the long field.
                RewardsStoreFragment.this.merchantId = merchantId;
                // The source is built only once and then survives pauses; only its observers are
                // removed in onPause.
                if ((null == purchasableRewardsSource)){
                    // The raw casts make the concrete source and observer fit the generic field
                    // types.
                    final StateSource<List<PurchasableReward>> stateSource =
                            (StateSource) new PurchasableRewardsStateSource(FragmentKeyUtils.getAppId(requireContext()),
                                    new PurchasableRewardRepository(new ApiDataSource(requireContext(),
                                            new ApiClient(requireContext(), new ApiResponseHandler()))));
                    purchasableRewardsSource = stateSource;
                }
                // rewardsObserver marks that an observer has been added since the last onPause,
                // which prevents a second registration on repeated deliveries.
                if (null == rewardsObserver) {
                    final Observer<List<PurchasableReward>> observer =
                            (Observer) new PurchasableRewardsObserver(RewardsStoreFragment.this);
                    rewardsObserver = observer;

                    // Re-reads the field, which the block above has just set if it was null.
                    final StateSource<List<PurchasableReward>> stateSource = purchasableRewardsSource;
                    if (null != stateSource) {
                        stateSource.addObserver(new PurchasableRewardsObserver(RewardsStoreFragment.this));
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The list content starts hidden when the view is created.
        setContentShown(false);

        // This fragment is the adapter's listener, so purchase and gift-card clicks come back to
        // the two click methods above.
        storeAdapter = new RewardsStoreAdapter(requireActivity(), this);

        final RecyclerView storeListView = getBinding().levelupRewardsStoreRecyclerView;
        storeListView.setLayoutManager(new LinearLayoutManager(getContext()));

        storeListView.setAdapter(storeAdapter);

        final TextView storeHeader = getBinding().levelupRewardsStoreHeader;
        // The app name is formatted into the header's format string.
        storeHeader.setText(getString(StringResources.levelup_rewards_store_header_formatted,
                getString(StringResources.app_name)));
    }

    /**
     * @return The view binding associated with this fragment.
     */
    @NonNull
    public final LevelupFragmentRewardsStoreBinding getBinding() {
        // Reads the binding with the same descriptor key that onCreateView used to store it.
        return (LevelupFragmentRewardsStoreBinding) bindingDelegate.getValue(this,
                bindingProperties[0]);
    }
}
