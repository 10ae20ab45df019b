/*
 * Shows the rewards for a single merchant and lets the user pause or resume them. In onStart, the
 * first subscription reads the app constants and sets merchantId from them. It then either starts
 * a location lookup, handing this fragment to the success and error actions, or calls
 * loadRewards(null) directly. loadRewards and setRewardPaused each queue an API request through
 * LevelUpWorkerFragment. A separate RewardsSource subscription passes each emitted list to
 * showRewards, which stores it and rebuilds the adapter. The view binding, adapter, merchantId,
 * rewards and subscriptions are shared fields, so the view must exist before onStart and
 * merchantId must be set before a pause request.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.client.core.net.api.ApiRequest;
import com.app.sdk.core.api.JsonRequestBody;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory;
import app.client.sdk.data.repository.LocationRepository;
import app.client.sdk.data.repository.LocationDataSource;
import com.meldelia.levelup.rx.ObservableUtils;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.adapter.RewardsAdapter;
import com.meldelia.levelup.ui.adapter.rewards.listener.RewardPauseListener;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.callback.RewardRefreshCallback;
import com.meldelia.levelup.ui.databinding.LevelupFragmentModularRewardsBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.source.AppConstantsSource;
import com.meldelia.levelup.ui.source.RewardsSource;
import com.meldelia.levelup.ui.util.location.LocationErrorAction;
import com.meldelia.levelup.ui.util.location.LocationSuccessAction;

import client.util.common.base.helpers.FragmentKeyUtils;
import com.meldelia.levelup.ui.util.RewardCacheUtil;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment for allowing user to browse merchant rewards.
 */
public class ModularMerchantRewardsFragment
        extends AbstractContentFragment
        implements RewardPauseListener {

    /**
     * Callback that parses the updated reward from the response and stores it.
     */
    public static final class PausableRewardRequestCallback
            extends AbstractSubmitRequestCallback {

        /**
         * Parcelable creator.
         */
        @NonNull
        public static final Parcelable.Creator CREATOR = new ParcelCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Turns a pause response into a Reward, writes it to the local reward store, and returns
         * it as this request's Parcelable result.
         */
        @Override
        public Parcelable parseResponse(Context context,
                                        ApiResponse response)
                throws LevelUpWorkerFragment.ResponseException {
            Reward sReward;

            String responseData = response.body;
            // With no body there is nothing to parse, so the call fails with a ResponseException
            // built from the response.
            if (responseData == null) {
                throw new LevelUpWorkerFragment.ResponseException(response,
                        null);
            }

            sReward = new RewardJsonFactory().from(responseData);

            // Updates the cached row through the database's reward queries, so readers of the
            // local store see the new paused state.
            RewardCacheUtil.updateReward(DatabaseProvider.get().rewardQueries(), sReward);

            return sReward;
        }

        @Override
        public void writeToParcel(Parcel parcel,
                                  int flags) {
            // The callback carries no fields, so a single int 1 is written as a marker;
            // createFromParcel returns null when it reads 0 and a fresh callback otherwise.
            parcel.writeInt(1);
        }

        /***
         * Code to handle parsing {@link PausableRewardRequestCallback}
         */
        public static final class ParcelCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                if (in.readInt() == 0) {
                    return null;
                }
                return new PausableRewardRequestCallback();
            }

            @NonNull
            @Override
            public final Object[] newArray(int i) {
                return new PausableRewardRequestCallback[i];
            }
        }
    }

    /**
     * Holds one KProperty for the binding property; index 0 is the key passed to bindingDelegate
     * by both onCreateView and getBinding.
     */
    public static final /* synthetic */ KProperty[]
            delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            ModularMerchantRewardsFragment.class, "binding", "getBinding()Lcom/meldelia/levelup" +
            "/ui/databinding/LevelupFragmentModularRewardsBinding;", 0))};

    /**
     * Holds the view binding that onCreateView stores and getBinding reads back.
     */
    public final ReadWriteProperty bindingDelegate =
            FragmentKeyUtils.viewBinding(this);

    /**
     * Collects the constants, location and rewards subscriptions so onStop can end them together.
     */
    @NonNull
    public final CompositeSubscription disposables = new CompositeSubscription();

    /**
     * Rewards adapter.
     */
    public RewardsAdapter adapter;

    /**
     * Rewards for the current merchant.
     */
    public List<Reward> rewards;

    /***
     * Merchant ID to use for merchant rewards API call.
     */
    public Long merchantId;

    /**
     * Sends a PUT that sets one reward's paused flag. It throws IllegalStateException if called
     * before the constants subscription in onStart has set merchantId.
     */
    @Override
    public void setRewardPaused(@NonNull String rewardId,
                                boolean isPaused) {
        Long merchantId;
        merchantId = this.merchantId;
        if (merchantId == null) {
            throw new IllegalStateException("Missing merchant ID");
        }

        Context context = requireContext();
        ApiResponseHandler retriever = new ApiResponseHandler();
        Context applicationContext = context.getApplicationContext();
        // For merchant 42 and reward id "abc", this yields "merchants/42/rewards/abc".
        String path = FragmentKeyUtils.format("merchants/%d/rewards/%s", merchantId, rewardId);
        JsonObject body = new JsonObject();
        JsonObject reward = new JsonObject();
        // Builds the body {"reward":{"paused":true}} when isPaused is true.
        JsonPrimitive paused = new JsonPrimitive(Boolean.valueOf(isPaused));
        reward.add("paused", paused);
        body.add("reward", reward);
        ApiRequest request = new ApiRequest(applicationContext, HttpMethod.PUT, "v15", path, null,
                new JsonRequestBody(body), retriever);
        PausableRewardRequestCallback callback = new PausableRewardRequestCallback();
        // Queues the request on the parent fragment manager; PausableRewardRequestCallback then
        // parses the response and updates the cache.
        LevelUpWorkerFragment.add(getParentFragmentManager(), request,
                callback);
    }

    public final RecyclerView getRewardList() {
        RecyclerView rewardsList = getBinding().levelupModularRewardsList;
        return rewardsList;
    }

    /**
     * Loads rewards for a particular merchant.
     *
     * @param location Current location sent with the request, may be null.
     */
    public void loadRewards(Location location) {
        Long merchantId;
        merchantId = this.merchantId;
        // When merchantId is still null, no request is made and the method returns quietly.
        if (merchantId != null) {
            Context context = requireContext();
            ApiResponseHandler retriever = new ApiResponseHandler();
            Context applicationContext = context.getApplicationContext();
            String path = FragmentKeyUtils.format("merchants/%d/rewards", merchantId);
            HashMap<String, String> query = new HashMap<>();
            // A null location sends no query parameters. For example, latitude 40.5 becomes the
            // string "40.5" under "lat".
            if (location != null) {
                query.put("lat", Double.toString(location.getLatitude()));
                query.put("lng", Double.toString(location.getLongitude()));
            }
            ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15", path, query,
                    null, retriever);
            // The refresh callback receives the request together with its own class name.
            RewardRefreshCallback callback = new RewardRefreshCallback(request,
                    RewardRefreshCallback.class.getName());
            LevelUpWorkerFragment.add(getParentFragmentManager(), request,
                    callback);
        }
    }

    /**
     * Stores and renders a list of merchant rewards in the fragment.
     *
     * @param rewards list of rewards.
     */
    public void showRewards(@NonNull List<Reward> rewards) {
        // The list is kept in the field first, because refreshAdapter reads this.rewards rather
        // than taking the list as a parameter.
        this.rewards = rewards;
        int rewardCount = rewards.size();
        // rewardCount is passed twice: once to select the plural form and once as the format
        // argument, so 3 rewards picks the form for 3 and shows the number 3.
        getBinding().levelupModularRewardsAvailableRewards.setText(
                getResources().getQuantityString(R.plurals.levelup_modular_rewards_available_rewards,
                rewardCount,
                rewardCount));

        refreshAdapter();

        // An empty list hides the RecyclerView and shows the empty view; any other list does the
        // reverse.
        if (rewards.isEmpty()) {
            getRewardList().setVisibility(View.GONE);
            FrameLayout emptyView = getBinding().emptyView;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            getRewardList().setVisibility(View.VISIBLE);
            FrameLayout emptyView = getBinding().emptyView;
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the adapter's items with the current rewards and shows the content.
     */
    public void refreshAdapter() {
        // Requires that onViewCreated has created the adapter and that rewards is non-null;
        // otherwise this throws NullPointerException.
        RewardsAdapter adapter = this.adapter;
        List<Reward> items = this.rewards;
        adapter.items.clear();
        adapter.items.addAll(items);
        // The whole item list was replaced, so the adapter is told to rebind every row.
        adapter.notifyDataSetChanged();

        // Switches the base content fragment from its loading state to the content.
        setContentShown(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        LevelupFragmentModularRewardsBinding binding =
                LevelupFragmentModularRewardsBinding.inflate(inflater, container, false);

        // The binding must be stored before getBinding is called on the next line, since
        // getBinding reads only from the delegate.
        bindingDelegate.setValue(this, delegatedProperties[0], binding);

        return getBinding().getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop ends the constants, location and rewards subscriptions. onStart adds
        // them again, so they do not pile up.
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);

        // Tints the empty-list image with the color filter resource.
        ImageView emptyListImage = getBinding().levelupModularRewardsEmptyListImage;
        emptyListImage.setColorFilter(ContextCompat.getColor(requireActivity(),
                R.color.levelup_modular_reward_image_color_filter));
        // The fragment passes itself to the adapter, so pause actions in a row come back to
        // setRewardPaused.
        adapter = new RewardsAdapter(this);
        getRewardList().setLayoutManager(new LinearLayoutManager(requireContext()));
        getRewardList().setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the app constants emit, merchantId is recomputed and a new location lookup or
        // reward load starts.
        disposables.add(ObservableUtils.toObservable(new AppConstantsSource(requireContext()))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        AppConstants appConstants = (AppConstants) value;
                        // Use the first display merchant, or 0 when none is configured.
                        long[] displayMerchantIds = appConstants.getDisplayMerchantIds();
                        // For display merchant ids {42, 7}, merchantId becomes 42. A null or empty
                        // array gives 0, which is non-null, so loadRewards still requests merchant
                        // 0.
                        merchantId = displayMerchantIds != null && displayMerchantIds.length > 0 ? (long) ArraysKt.first(displayMerchantIds) : 0L;

                        Activity activity = requireActivity();
                        boolean finishing = activity.isFinishing();
                        // Look up the location only while the activity is not finishing;
                        // otherwise load the rewards without a location.
                        if (!finishing) {
                            Context applicationContext = requireContext().getApplicationContext();
                            // The location subscription goes into the same composite as the
                            // constants subscription, so onStop also cancels a lookup that is
                            // still pending.
                            disposables.add(new LocationRepository(new LocationDataSource(applicationContext), LocationServices.getFusedLocationProviderClient(applicationContext)).observeLocation().subscribe(new LocationSuccessAction<>(ModularMerchantRewardsFragment.this),
                                    new LocationErrorAction<>(ModularMerchantRewardsFragment.this)));
                        } else {
                            loadRewards(null);
                        }
                    }
                }));
        // Every list this source emits goes straight to showRewards, which replaces the displayed
        // rewards.
        disposables.add(ObservableUtils.toObservable(new RewardsSource(requireContext())).subscribe(new Action1() {
            @Override
            public void call(Object value) {
                List<Reward> loadedRewards = (List<Reward>) value;
                showRewards(loadedRewards);
            }
        }));
    }

    /**
     * Reads the binding back from the delegate and casts it; this is only meaningful after
     * onCreateView has stored it.
     */
    public final LevelupFragmentModularRewardsBinding getBinding() {
        return (LevelupFragmentModularRewardsBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }
}
