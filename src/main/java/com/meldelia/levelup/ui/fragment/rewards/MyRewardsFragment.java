/*
 * Shows the rewards the user has earned at one merchant in a RecyclerView, and swaps in an empty
 * view when the loaded list is empty. onStart starts two loaders. The first uses
 * MerchantRewardsLoaderCallbacks, which receives this fragment. The second is a RewardListLoader
 * whose results reach onRewardsLoadFinished. loadRewards sends a GET for the merchant's rewards
 * through LevelUpWorkerFragment. onRewardPausedChanged reloads the list and sends a PUT with the
 * new paused flag; PausableRewardRequestCallback parses that response into a Reward and writes it
 * into the reward store. While merchantId is 0, loadRewards and onRewardClicked do nothing.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.tools.outline.OutlineSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import app.sdk.android.di.component.access.ComponentHolder;
import app.sdk.base.ui.StringResources;
import com.loyalty.client.ui.adapter.MyRewardsAdapter;
import com.loyalty.client.ui.feature.rewards.MerchantRewardsLoaderCallbacks;
import app.levelup.sdk.ui.support.RewardListLoader;
import com.loyalty.client.ui.loader.callbacks.BaseLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory;
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity;
import com.meldelia.levelup.ui.activity.TransferRewardActivity;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.callback.RewardRefreshCallback;
import com.meldelia.levelup.ui.databinding.LevelupFragmentMyRewardsBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import com.meldelia.levelup.ui.util.RewardCacheUtil;

import java.util.HashMap;
import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * This class displays rewards the user has earned.
 */
public class MyRewardsFragment extends AbstractContentFragment implements MyRewardsAdapter.Listener {

    /**
     * Kotlin property descriptor for "binding", used as the key in every getValue and setValue
     * call on bindingDelegate; index 0 is the only entry.
     */
    public static final KProperty[] bindingProperties = {OutlineSupport.mutableProperty(MyRewardsFragment.class, "binding",
            "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentMyRewardsBinding;", 0)};

    /**
     * Loader ID used to load the merchant.
     */
    public static final int requestLoaderId = LoaderIdProvider.nextId();
    /**
     * Loader ID that is reserved but not used by this fragment.
     */
    public static final int sharedLoaderId = LoaderIdProvider.nextId();

    /**
     * Loader ID used to load the list of rewards.
     */
    public static final int rewardsListLoaderId = LoaderIdProvider.nextId();

    /**
     * Delegate handling view binding in this {@code Fragment}.
     */
    @NonNull
    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.viewBinding(this);

    /**
     * Adapter for rewards list.
     */
    public MyRewardsAdapter rewardsAdapter;

    /**
     * The ID of the Merchant whose rewards we are displaying.
     */
    public long merchantId;

    /**
     * Empty constructor as required by the {@code Fragment} contract.
     */
    public MyRewardsFragment() {}

    /**
     * @return The {@link RecyclerView} which displays the list of rewards.
     */
    @NonNull
    public final RecyclerView getRecyclerView() {
        // Reads through getBinding, so this works only after onCreateView has stored the binding
        // in the delegate.
        final RecyclerView recyclerView = getBinding().levelupMyRewardsRecyclerView;
        return recyclerView;
    }

    /**
     * Retrieves the rewards for the selected merchant.
     *
     * @param location The geographic location to use, in case the results vary by location. May be
     *         {@code null}.
     */
    public void loadRewards(@Nullable final Location location) {
        // A merchantId of 0 means no merchant is set, so no request is built or sent.
        if (0 != merchantId) {

            final Context context = requireContext();
            final ApiResponseHandler responseHandler = new ApiResponseHandler();
            // The request gets the application context, which lives longer than this fragment's
            // context.
            final Context applicationContext = context.getApplicationContext();
            // The %d placeholder is filled with merchantId, which gives a path of the form
            // merchants/<id>/rewards.
            final String path = FragmentKeyUtils.format("merchants/%d/rewards", merchantId);
            final HashMap<String, String> queryParams = new HashMap<>();
            // With no location the query map stays empty. Otherwise coordinates are sent as
            // Double.toString text; a latitude of 40.5 becomes "40.5".
            if (location != null) {
                queryParams.put("lat", Double.toString(location.getLatitude()));
                queryParams.put("lng", Double.toString(location.getLongitude()));
            }

            // GET against API version "v15" with the optional lat/lng query and no body; the
            // handler is given to the request.
            final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15", path,
                    queryParams, null, responseHandler);

            // The callback keeps the request and is tagged with its own class name.
            final RewardRefreshCallback callback =
                    new RewardRefreshCallback(request, RewardRefreshCallback.class.getName());

            // The request and its callback are handed to LevelUpWorkerFragment through the parent
            // fragment manager rather than this fragment's child manager.
            LevelUpWorkerFragment.addAllowingStateLoss(getParentFragmentManager(),
                    request,
                    callback);
        }
    }

    /**
     * Handles clicks of an Item by starting {@link TransferRewardActivity}.
     *
     * @param reward that was clicked
     */
    @Override
    public void onRewardClicked(@NonNull final Reward reward) {

        // Without a merchant ID no transfer screen is opened.
        if (0 != merchantId) {

            final Intent intent =
                    FragmentKeyUtils.getActivityIntent(requireContext(),
                            StringResources.levelup_activity_transfer_reward);

            // The clicked reward goes in as a Parcelable extra and the merchant ID as a long
            // extra; these are the two inputs the transfer activity receives from here.
            intent.putExtra(TransferRewardActivity.EXTRA_PARCELABLE_REWARD, reward);
            intent.putExtra(AbstractRewardDetailsActivity.merchantIdKey, merchantId);

            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        final LevelupFragmentMyRewardsBinding binding =
                LevelupFragmentMyRewardsBinding.inflate(inflater, container, false);
        // The binding must be stored before the next line reads it back through getBinding.
        bindingDelegate.setValue(this, bindingProperties[0], binding);

        return getBinding().rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // LoaderManager scoped to this fragment, so its loaders follow this fragment's lifecycle.
        final LoaderManager manager = LoaderManager.getInstance(this);

        // initLoader reuses an existing loader with this ID and only swaps in the new callbacks,
        // so repeated onStart calls do not restart the load.
        manager.initLoader(requestLoaderId, new Bundle(), new MerchantRewardsLoaderCallbacks(requireContext(),  this));
        // The rewards list loader's results are delivered to onRewardsLoadFinished.
        manager.initLoader(rewardsListLoaderId, new Bundle(), new RewardsLoaderCallbacks());
    }

    /**
     * Sets up the list of rewards and hides the content until it is loaded.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Content stays hidden until onRewardsLoadFinished calls setContentShown(true).
        setContentShown(false);
        // This fragment is the adapter's listener, so item clicks come back to onRewardClicked and
        // pause toggles to onRewardPausedChanged.
        rewardsAdapter = new MyRewardsAdapter(requireActivity(),  this);
        getRecyclerView().setAdapter(rewardsAdapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Unlike loadRewards, this method has no merchantId check, so the PUT is sent even when
     * merchantId is 0.
     */
    @Override
    public void onRewardPausedChanged(@NonNull final String id, final boolean isPaused) {

        final LoaderManager loaderManager = LoaderManager.getInstance(this);

        // restartLoader drops any existing rewards loader and starts a fresh RewardListLoader, so
        // the list reloads; this happens before the PUT below is sent.
        loaderManager.restartLoader(rewardsListLoaderId, new Bundle(), new RewardsLoaderCallbacks());

        final Context context = requireContext();
        final ApiResponseHandler responseHandler = new ApiResponseHandler();
        final Context applicationContext = context.getApplicationContext();
        // Builds the path merchants/<merchantId>/rewards/<id> for the single reward being toggled.
        final String path = FragmentKeyUtils.format("merchants/%d/rewards/%s", merchantId, id);
        // The body nests the flag under "reward"; pausing gives {"reward":{"paused":true}}.
        final JsonObject rewardJson = new JsonObject();
        final JsonObject pausedJson = new JsonObject();
        pausedJson.add("paused", new JsonPrimitive(Boolean.valueOf(isPaused)));
        rewardJson.add("reward", pausedJson);

        // PUT to "v15" with no query parameters and the JSON body.
        final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.PUT, "v15", path, null,
                new JsonRequestBody(rewardJson), responseHandler);

        // The callback holds no fields; it parses the server's updated reward and writes it into
        // the cache.
        final PausableRewardRequestCallback callback = new PausableRewardRequestCallback();

        LevelUpWorkerFragment.addAllowingStateLoss(getParentFragmentManager(), request, callback);
    }

    /**
     * @return The view binding associated with this fragment.
     */
    @NonNull
    public final LevelupFragmentMyRewardsBinding getBinding() {
        // The same bindingProperties[0] key that onCreateView used with setValue.
        return (LevelupFragmentMyRewardsBinding) bindingDelegate.getValue(this,
                bindingProperties[0]);
    }

    public final class EmptyRewardsCallback extends BaseLoaderCallbacks {
    }

    /**
     * Loader callbacks that provide a {@link RewardListLoader} to load the rewards.
     */
    public final class RewardsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Reward>> {

        /**
         * Forwards the loaded list straight to the outer fragment, which updates the views.
         */
        @Override
        public void onLoadFinished(final Loader<List<Reward>> loader,
                                   final List<Reward> rewards) {
            MyRewardsFragment.this.onRewardsLoadFinished(rewards);
        }

        @NonNull
        @Override
        public Loader<List<Reward>> onCreateLoader(final int loaderId,
                                                   @Nullable final Bundle args) {
            // The loader ID and args are ignored; every load creates a RewardListLoader from the
            // current context.
            return new RewardListLoader(requireContext());
        }

        @Override
        public void onLoaderReset(final Loader<List<Reward>> loader) {
        }
    }

    /**
     * @param rewards The rewards which were loaded. Will not be {@code null}, but may be empty.
     */
    void onRewardsLoadFinished(@NonNull final List<Reward> rewards) {

        // Content is shown for both empty and non-empty results.
        setContentShown(true);

        // On an empty list the adapter's items are left as they were; only the visibility of the
        // list and the empty view changes.
        if (rewards.isEmpty()) {
            final RelativeLayout emptyRewardsView = getBinding().levelupMyRewardsEmptyView;
            emptyRewardsView.setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.GONE);
        } else {
            final RelativeLayout emptyRewardsView = getBinding().levelupMyRewardsEmptyView;
            emptyRewardsView.setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            MyRewardsAdapter adapter = rewardsAdapter;
            // The adapter's item list is replaced in place: it is cleared, refilled with the
            // loaded rewards, then the adapter is notified.
            adapter.items.clear();
            adapter.items.addAll(rewards);
            adapter.notifyDataSetChanged();
            MyRewardsAdapter recyclerAdapter = rewardsAdapter;
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Submit callback for the pause PUT; it carries no state, so it parcels as a single marker
     * int.
     */
    public static final class PausableRewardRequestCallback extends AbstractSubmitRequestCallback {

        /**
         * Parcelable creator used to rebuild this callback from a Parcel; see ParcelCreator.
         */
        public static final Parcelable.Creator CREATOR = new ParcelCreator();

        @NonNull
        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                                        @NonNull final ApiResponse response)
                throws LevelUpWorkerFragment.ResponseException {

            // A missing response body is reported as a ResponseException that carries the
            // response.
            final String data = response.body;
            if (null == data) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            // The response JSON is parsed into a Reward.
            final Reward reward = new RewardJsonFactory().from(data);

            // The updated reward is written into the app-wide reward store obtained from
            // ComponentHolder.
            RewardCacheUtil.updateReward(ComponentHolder.get().rewardStore(), reward);

            // The parsed Reward is returned as the callback's Parcelable result.
            return reward;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is the correct flag.
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel parcel, final int i) {

            // Writes only the marker value 1; there are no fields to save.
            parcel.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(final Parcel source) {

                // A non-zero marker yields a new callback and 0 yields null. Because writeToParcel
                // always writes 1, a round trip always produces an instance.
                final int flag = source.readInt();
                Object pausableRewardRequestCallback = null;

                if (0 != flag) {
                    pausableRewardRequestCallback = new PausableRewardRequestCallback();
                }

                return pausableRewardRequestCallback;
            }

            @Override
            public final Object[] newArray(final int size) {
                // Typed array used when Parcel reads arrays of this callback.
                return new PausableRewardRequestCallback[size];
            }
        }
    }
}
