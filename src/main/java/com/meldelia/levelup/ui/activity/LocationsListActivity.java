/*
 * Shows a paged list of locations together with each one's distance from a point. On first
 * creation the activity adds the list fragment under the AbstractNearbyLocationsListFragment class
 * name tag. LocationListNextPagingCallback finds the fragment by that same tag on each page result
 * and each request finish. The callback gathers every page into one list and passes the whole list
 * to the fragment. The static isLoading flag is raised when a request starts and lowered when it
 * finishes, and the callback is saved and restored under PAGING_CALLBACK_KEY.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpLocationsListFragment;

import app.client.sdk.location.provider.DeviceLocationProvider;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import app.client.sdk.net.api.paging.requests.AbstractPagingRequest;
import app.client.sdk.net.api.paging.requests.LocationsPagingRequest;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.PagingRequestActivity;
import app.client.sdk.ui.model.LocationWithDistance;
import app.client.sdk.ui.worker.WorkerCallback;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that displays a list of locations.
 */
@Deprecated
public class LocationsListActivity extends PagingRequestActivity {

    /**
     * Key used to save the paging callback.
     */
    public static final String PAGING_CALLBACK_KEY =
            FragmentKeyUtils.getStateKey(LocationsListActivity.class, "mPagingCallback");

    /**
     * Static, so it is shared by every instance of this activity, and it is set by the callback
     * rather than by the activity.
     */
    public static boolean isLoading;

    public LocationListNextPagingCallback pagingCallback;

    @NonNull
    @Override
    public AbstractPagingRequest createRequest(@NonNull final Context context) {
        // The request reads the device's location and the app id, and carries the inherited
        // requestOptions.
        return new LocationsPagingRequest(context, new ApiResponseHandler(),
                new DeviceLocationProvider(),
                FragmentKeyUtils.getAppId(context),
                requestOptions);
    }

    /**
     * Creates the fragment to display the current locations.
     *
     * @return the newly created fragment
     */
    public LevelUpLocationsListFragment createFragment() {
        // Public and non-final, so a subclass can supply its own fragment; the result must still
        // be a LevelUpLocationsListFragment because the callback casts to that type.
        return new LevelUpLocationsListFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_locations_list);
        setTitle(Strings.levelup_title_locations_list);

        if (null == savedInstanceState) {
            final LevelUpLocationsListFragment fragment = createFragment();

            final FragmentManager fragmentManager = getSupportFragmentManager();
            // The tag is the AbstractNearbyLocationsListFragment class name, not the concrete
            // fragment's; both callback methods look the fragment up by this exact tag.
            fragmentManager
                    .beginTransaction()
                    .add(Id.levelup_activity_content,
                            fragment,
                            AbstractNearbyLocationsListFragment.class.getName())
                    .commit();

        } else {
            // On restore the fragment already exists, so only the callback is read back; it is
            // null if none was saved.
            pagingCallback = savedInstanceState.getParcelable(PAGING_CALLBACK_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no callback has been assigned.
        outState.putParcelable(PAGING_CALLBACK_KEY, pagingCallback);
    }

    /**
     * A paging callback that adds each loaded page of locations, with their distances, to the
     * locations list fragment.
     */
    public static final class LocationListNextPagingCallback
            extends PagingLevelUpWorkerWrapperCallback {

        /**
         * Required {@link Parcelable.Creator} implementation.
         */
        public static final Parcelable.Creator<LocationListNextPagingCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(LocationListNextPagingCallback.class);

        /**
         * Grows across pages and is never cleared here, so each page's result redisplays every
         * location loaded so far.
         */
        public List<LocationWithDistance> locationsWithDistance;

        /**
         * Together with longitude, the point that every distance is measured from.
         */
        public double latitude;

        public double longitude;

        /**
         * @param wrappedCallback the callback to dispatch to
         */
        public LocationListNextPagingCallback(
                @NonNull final WorkerCallback wrappedCallback) {
            super(wrappedCallback);
            locationsWithDistance = new ArrayList<>();
        }

        @Override
        public void onResult(@NonNull final FragmentActivity activity,
                @NonNull final ApiResponse callbackHandler,
                @Nullable final Parcelable response,
                final boolean more) {
            // A null response is allowed: the wrapped callback still gets it, and the fragment is
            // shown the list unchanged.
            final LocationList locations = (LocationList) response;
            wrappedCallback.onResult(activity, callbackHandler, locations, more);

            final LevelUpLocationsListFragment locationsListFragment =
                    (LevelUpLocationsListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());

            // If the fragment isn't found, this page's locations are neither measured nor stored.
            if (null != locationsListFragment) {
                if (null != locations) {
                    for (final Location location : locations) {
                        final float[] distanceBetween = new float[1];
                        // distanceBetween writes the distance in meters into the first slot of the
                        // one-element array.
                        android.location.Location.
                                distanceBetween(latitude, longitude, location.getLatitude(),
                                        location.getLongitude(), distanceBetween);
                        locationsWithDistance.add(new LocationWithDistance(
                                location, distanceBetween[0]));
                    }
                }
                locationsListFragment.showLocations(locationsWithDistance);
            }
        }

        @Override
        public void onRequestFinished(@NonNull final FragmentActivity activity) {
            wrappedCallback.onRequestFinished(activity);

            isLoading = false;
            // Unlike onResult, this path uses the fragment without a null check, so the fragment
            // must be present when a request finishes.
            final LevelUpLocationsListFragment fragment =
                    (LevelUpLocationsListFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());
            // At the end of paging, an empty list shows the empty view. Data rows are the count
            // minus header and footer views, so a count of 1 with one footer and no headers gives
            // 0 rows.
            if (endOfPages) {
                final ListView listView =
                        (ListView) FragmentKeyUtils.requireViewById(fragment.getView(), android.R.id.list);
                if (0 == listView.getCount() - listView.getFooterViewsCount()
                        - listView.getHeaderViewsCount()) {
                    final View emptyView =
                            FragmentKeyUtils.requireViewById(fragment.getView(), android.R.id.empty);
                    emptyView.setVisibility(View.VISIBLE);
                    fragment.setContentShown(true);
                }
            }
            final int visibility;
            if (endOfPages) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            // The visibility is recorded on the fragment as well as applied to the spinner view,
            // which may not exist yet; the spinner is hidden once the last page is reached and
            // shown otherwise.
            fragment.loadingSpinnerVisibility = visibility;
            final View spinner = fragment.loadingSpinner;
            if (spinner != null) {
                spinner.setVisibility(visibility);
            }
        }

        @Override
        public void onRequestStarted(@NonNull final FragmentActivity activity) {
            wrappedCallback.onRequestStarted(activity);
            isLoading = true;
        }

        /**
         * @param in the parcel to read from
         */
        public LocationListNextPagingCallback(@NonNull final Parcel in) {
            super(in);
            // A callback read from a parcel starts with an empty list, so locations gathered
            // before saving aren't restored by this constructor.
            locationsWithDistance = new ArrayList<>();
        }
    }
}
