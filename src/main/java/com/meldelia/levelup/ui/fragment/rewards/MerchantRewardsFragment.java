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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.location.LocationServices;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory;
import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.sdk.wrapper.core.LevelUpWrapper;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.adapter.RewardsAdapter;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.callback.RewardRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import app.levelup.sdk.ui.support.RewardListLoader;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import client.util.common.base.helpers.FragmentKeyUtils;
import com.meldelia.levelup.ui.util.RewardCacheUtil;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Shows available rewards for a user at a merchant.
 */
public final class MerchantRewardsFragment extends AbstractContentFragment implements
        RewardsAdapter.Listener {

    /**
     * The callback that monitors the status of the request for a reward.
     */
    public static class PausableRewardRequestCallback extends
            AbstractSubmitRequestCallback {

        /**
         * Required field for {@link Parcelable} objects.
         */
        public static final Parcelable.Creator<PausableRewardRequestCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(PausableRewardRequestCallback.class);

        /**
         * Creates an empty callback.
         */
        public PausableRewardRequestCallback() {
            super();
        }

        /**
         * Parcelable constructor. Calls superclass.
         *
         * @param in the parcel to read from.
         */
        public PausableRewardRequestCallback(final Parcel in) {
            super(in);
        }

        /**
         * Parse the body from a reward redemption request into a {@link Reward}.
         *
         * @param context a {@link Context} that the request was called from.
         * @param response the response from the reward request.
         */
        @Override
        public Parcelable parseResponse(final Context context, final ApiResponse response)
                throws LevelUpWorkerFragment.ResponseException {
            // Returning the parsed reward delivers it to the callback as a Parcelable.
            return parseReward(response);
        }

        /**
         * Parse the body from a reward redemption request, store the reward and return it.
         *
         * @param response the {@link ApiResponse} from the reward redemption request.
         * @return the reward object.
         */
        public Reward parseReward(final ApiResponse response)
                throws LevelUpWorkerFragment.ResponseException {
            final String body = response.body;

            // A response without a body is reported as a ResponseException rather than parsed.
            if (body == null) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            final Reward reward = new RewardJsonFactory().from(body);
            // The reward is stored in the wrapper's shared preferences before it is returned.
            RewardCacheUtil.updateReward(LevelUpWrapper.getInstance().getSharedPreferences(), reward);
            return reward;
        }
    }

    /**
     * Loader IDs for the merchant ID and rewards.
     */
    public static final int MERCHANT_ID_LOADER_ID;
    public static final int REWARDS_LOADER_ID;

    static {
        MERCHANT_ID_LOADER_ID = LoaderIdProvider.nextId();
        REWARDS_LOADER_ID = LoaderIdProvider.nextId();
    }

    /**
     * A null list is ignored and leaves the content hidden; an empty list shows a zero count and
     * the list's empty view.
     */
    public static void showRewards(final MerchantRewardsFragment fragment,
            final List<Reward> rewards) {
        if (rewards != null) {
            fragment.rewards = rewards;
            final int size = rewards.size();

            // size is passed twice: once to pick the plural form and once as the format argument.
            final String availableRewardsStr = fragment.getResources().getQuantityString(
                    R.plurals.levelup_merchant_rewards_available_rewards, size, size);
            final TextView availableRewards = (TextView) FragmentKeyUtils.requireViewById(
                    fragment.getView(), R.id.levelup_merchant_rewards_available_rewards);
            availableRewards.setText(availableRewardsStr);
            fragment.adapter.setRewards(fragment.rewards);

            // Done loading, show the content.
            fragment.setContentShown(true);
        }
    }

    /**
     * The adapter that displays rewards.
     */
    public RewardsAdapter adapter;
    /**
     * The merchant ID.
     */
    public Long merchantId;
    /**
     * The available rewards for this merchant.
     */
    public List<Reward> rewards;
    /**
     * The subscription retrieving the user's current location. It is released in
     * {@link #onStop()}.
     */
    public Subscription subscription;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_merchant_rewards, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retrieve the merchant ID, then request its rewards.
        LoaderManager.getInstance(this).initLoader(MERCHANT_ID_LOADER_ID, null,
                new ConstantsLoaderCallbacks(requireContext()) {
                    @Override
                    public void onIdLoaded(final int id) {

                        // Stored before requesting rewards, because requestRewards does nothing
                        // while merchantId is null.
                        merchantId = Long.valueOf(id);

                        // Do not attempt location-based look-ups if the activity is already
                        // finishing or does not exist.
                        final Activity activity = MerchantRewardsFragment.this.getActivity();
                        // With no activity, or one that is finishing, rewards are requested
                        // immediately without a location.
                        if ((activity == null) || activity.isFinishing()) {
                            // Request rewards without a location.
                            requestRewards(null);
                        } else if (subscription == null) {
                            // Use the application context for the location look-up.
                            final Context context = requireContext()
                                    .getApplicationContext();
                            final LocationDataSource locationSource = new LocationDataSource(context);
                            final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
                            final LocationRepository locationObservable = new LocationRepository(
                                    locationSource, locationClient);
                            // Each emitted location sends a rewards request; an error falls back
                            // to a request without a location.
                            subscription = locationObservable.observeLocation().subscribe(
                                    location -> requestRewards(location),
                                    throwable -> onRewardsError(throwable));
                        }
                    }
                });

        // The rewards loader shows whatever RewardsLoader supplies, separately from the network
        // request started above.
        LoaderManager.getInstance(this).initLoader(REWARDS_LOADER_ID, null,
                new RewardsLoaderCallbacks());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing and clearing the field lets the next onStart subscribe again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView listView = (ListView) FragmentKeyUtils.requireViewById(view,
                android.R.id.list);
        final View emptyView = FragmentKeyUtils.requireViewById(view,
                android.R.id.empty);
        listView.setEmptyView(emptyView);

        // The ID spelling must match the layout resource as it is declared.
        ImageView emptyImage = (ImageView) FragmentKeyUtils.requireViewById(view,
                R.id.levleup_merchant_rewards_empty_list_image);
        int color = ContextCompat.getColor(requireActivity(),
                R.color.levelup_merchant_reward_image_color_filter);
        emptyImage.setColorFilter(color);

        // Set up the list view.
        adapter = new RewardsAdapter(requireActivity(), this);
        listView.setAdapter(adapter);
    }

    public void onRewardsError(final Throwable e) {
        requestRewards(null);
    }

    /**
     * Update the UI with the result of the rewards loader callback.
     */
    public class RewardsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Reward>> {
        @Override
        public void onLoaderReset(final Loader<List<Reward>> loader) {

            // Not needed.
        }

        @Override
        public Loader<List<Reward>> onCreateLoader(final int id, final Bundle args) {

            // Create a new rewards loader.
            return new RewardListLoader(requireContext());
        }

        @Override
        public void onLoadFinished(final Loader<List<Reward>> loader, final List<Reward> data) {
            showRewards(MerchantRewardsFragment.this, data);
        }
    }

    /** Retrieve rewards from the server using a given location, which may be {@code null}. */
    public final void requestRewards(final Location location) {
        // Nothing is requested until the merchant ID is known.
        if (merchantId != null) {
            final Context context = requireContext();
            final ApiResponseHandler handler = new ApiResponseHandler();
            final Context applicationContext = context.getApplicationContext();
            final String restResourceStr = "merchants/%d/rewards";
            final String restResource = FragmentKeyUtils.format(restResourceStr,
                    merchantId.longValue());
            final HashMap<String, String> params = new HashMap<>();
            // Latitude and longitude are sent only when a location is known; otherwise the
            // parameters are empty.
            if (location != null) {
                params.put("lat", Double.toString(location.getLatitude()));
                params.put("lng", Double.toString(location.getLongitude()));
            }
            final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15",
                    restResource, params, null, handler);
            final RewardRefreshCallback callback = new RewardRefreshCallback(
                    request, RewardRefreshCallback.class
                    .getName());
            // Allows state loss, so a request can be queued even after the fragment's state has
            // been saved.
            LevelUpWorkerFragment.addAllowingStateLoss(getParentFragmentManager(), request, callback);
        }
    }

}
