/*
 * Shows a pageable list of pickup locations and hands the tapped one to the hosting order-ahead
 * activity. On a start with no paging state, it waits up to five seconds for one device location
 * result. It then requests the first page, adding lat and lng when a location is known; further
 * pages are requested as the list scrolls. Each request runs in a headless worker fragment whose
 * paging callback wraps a list callback. The list callback appends items with distances to
 * pickupLocations and feeds the adapter, and the paging callback drops the loading footer after
 * the last page. Both callbacks get their fragment reference in onStart and lose it in onStop, and
 * the list, paging state, callbacks and location go through the saved instance state.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.ui.activity.OrderAheadActivity;
import com.meldelia.levelup.ui.callback.AbstractLocationListRefreshCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import app.client.sdk.domain.task.LocationStatus;
import app.client.sdk.domain.task.LocationStatusFunctions;
import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.mobile.sdk.ui.adapter.LocationsListAdapter;
import app.client.sdk.ui.adapter.PickupLocationsAdapter;
import app.mobile.sdk.ui.model.LocationListItem;
import app.client.sdk.ui.util.PagingScrollHelper;
import app.client.sdk.ui.worker.WorkerCallback;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class AbstractPickupLocationPickerFragment extends AbstractContentFragment {
    /**
     * Instance-state keys, each derived from this class and a field name; onSaveInstanceState
     * writes them and onCreate reads the same keys back.
     */
    public static final String DONE_LOADING_PAGES_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mDoneLoadingPages");
    public static final String PICKUP_LOCATIONS_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mPickupLocations");
    public static final String LAST_PAGE_REQUESTED_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mLastPageRequested");
    public static final String LOCATION_LIST_CALLBACK_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mLocationListCallback");
    public static final String PAGING_CALLBACK_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mPagingCallback");
    public static final String USER_LOCATION_KEY = FragmentKeyUtils.getStateKey(
            AbstractPickupLocationPickerFragment.class, "mUserLocation");
    /**
     * Holds the last result of computing the distance between two locations.
     */
    public final float[] distanceResults = new float[1];

    /**
     * Called by PagingScrollHelper from the list's scroll listener; acts only once a paging
     * callback exists and has not reached the end of pages.
     */
    public final PagingScrollHelper.OnLoadMoreListener pagingListener =
            new PagingScrollHelper.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            if (pagingCallback != null && !pagingCallback.endOfPages) {

                if (pagingCallback != null) {
                    // Recorded before the request starts so that a saved state keeps the page in
                    // flight. When there is no next page URI, or that page was already requested,
                    // nothing is requested.
                    if (pagingCallback.nextPageUri != null
                            && !pagingCallback.nextPageUri.equals(lastPageRequested)) {
                        lastPageRequested = pagingCallback.nextPageUri;
                        // A later page is fetched with a plain GET of the URI taken from the
                        // previous response, with no extra parameters; startLocationWorker
                        // attaches it to a worker fragment.
                        startLocationWorker(
                                new ApiRequest(
                                        requireContext(),
                                        HttpMethod.GET,
                                        lastPageRequested,
                                        null,
                                        new ApiResponseHandler()
                                )
                        );
                    }
                }
            }
        }
    };


    /**
     * Set by the paging callback when the last page arrives; while true, onViewCreated adds no
     * loading footer, so a rebuilt view after all pages shows none.
     */
    public boolean doneLoadingPages;
    /**
     * Created in onViewCreated and null before that, in which case addLocations only stores items
     * and leaves display to onViewCreated.
     */
    public LocationsListAdapter locationsAdapter;

    public ListView listView;
    /**
     * Non-null only while the footer is attached to the list; the paging callback removes it and
     * sets this back to null.
     */
    public View loadingFooter;
    /**
     * The one-shot location lookup started in onStart; unsubscribing in onStop stops a late result
     * from triggering a request on a stopped fragment.
     */
    public Subscription locationSubscription;

    /**
     * Built with pagingCallback in startLocationWorker; onStart and onStop set and clear its
     * fragment reference.
     */
    public LocationListCallback locationListCallback;

    /**
     * Items from every page in arrival order; null means no response has arrived yet, which
     * onViewCreated shows as hidden content.
     */
    public ArrayList<LocationListItem> pickupLocations;
    /**
     * Wraps locationListCallback and carries the next page URI and end-of-pages flag; being
     * non-null is what tells onStart not to repeat the location lookup.
     */
    public PickupLocationsPagingCallback pagingCallback;

    /**
     * Saved and restored across recreation; onLoadMore reads it so a page is requested only once.
     */
    public Uri lastPageRequested;

    /**
     * Once set it is not overwritten by a later lookup; while null, distances are -1 and the first
     * request carries no coordinates.
     */
    public Location userLocation;


    /**
     * Builds the first-page request: a GET of apps/{appId}/locations on API version v15 with
     * fulfillment_types=pickup. When a user location is known, lat and lng are added as decimal
     * strings, e.g. lat=42.36 and lng=-71.06.
     */
    public final void requestPickupLocations() {
        final Context context = requireContext();

        ApiResponseHandler responseHandler = new ApiResponseHandler();
        final Context applicationContext = context.getApplicationContext();
        final long appId = FragmentKeyUtils.getAppId(requireContext());
        // Read once here, so the coordinates match the location known when the request was built.
        final Location location = userLocation;

        final HashMap<String, String> params = new HashMap<>();

        if (null != location) {
            params.put("lat", Double.toString(location.getLatitude()));
            params.put("lng", Double.toString(location.getLongitude()));
        }

        params.put("fulfillment_types", "pickup");

        // The app id fills %d, so an id of 7 gives apps/7/locations.
        String url = FragmentKeyUtils.format("apps/%d/locations",
                appId);
        ApiRequest request = new ApiRequest(applicationContext,
                HttpMethod.GET, "v15", url, params, null, responseHandler);
        startLocationWorker(request);
    }

    /**
     * Receives the single status emitted by the lookup in onStart. Only an Available status sets
     * userLocation, and only when none was restored. The request is made for every status, so a
     * missing location still yields a list, just with -1 distances.
     */
    public void onUserLocationLoaded(LocationStatus locationStatus) {
        if (locationStatus instanceof LocationStatus.Available && null == userLocation) {
            userLocation = ((LocationStatus.Available) locationStatus).location;
        }

        requestPickupLocations();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set here so it is applied each time the fragment's activity is created,
        // including after recreation.
        requireActivity().setTitle(
                Strings.levelup_order_ahead_location_picker_title);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each value comes back exactly as saved, null included; a restored non-null
        // pagingCallback keeps onStart from starting a new lookup.
        if (savedInstanceState != null) {
            doneLoadingPages = savedInstanceState.getBoolean(DONE_LOADING_PAGES_KEY);
            lastPageRequested = savedInstanceState.getParcelable(LAST_PAGE_REQUESTED_KEY);
            locationListCallback =
                    savedInstanceState.getParcelable(LOCATION_LIST_CALLBACK_KEY);
            pagingCallback = savedInstanceState.getParcelable(PAGING_CALLBACK_KEY);
            pickupLocations = savedInstanceState
                    .getParcelableArrayList(PICKUP_LOCATIONS_KEY);

            userLocation = savedInstanceState.getParcelable(USER_LOCATION_KEY);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_location_picker, container, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The callbacks are parcelled so paging state such as the next page URI survives
        // recreation; onStart attaches them to the new instance.
        super.onSaveInstanceState(outState);
        outState.putBoolean(DONE_LOADING_PAGES_KEY, doneLoadingPages);
        outState.putParcelable(LAST_PAGE_REQUESTED_KEY, lastPageRequested);
        outState.putParcelable(LOCATION_LIST_CALLBACK_KEY, locationListCallback);
        outState.putParcelable(PAGING_CALLBACK_KEY, pagingCallback);
        outState.putParcelableArrayList(PICKUP_LOCATIONS_KEY, pickupLocations);
        outState.putParcelable(USER_LOCATION_KEY, userLocation);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Points the callbacks at this instance so results delivered from now on update its list
        // and views.
        if (pagingCallback != null) {
            pagingCallback.fragment = this;
        }

        if (locationListCallback != null) {
            locationListCallback.fragment = this;
        }

        // pagingCallback is set only once startLocationWorker has run, so a stop before the first
        // request starts a fresh lookup on the next start.
        if (pagingCallback == null) {
            final Context applicationContext = requireContext().getApplicationContext();
            final LocationDataSource datasourceFactory =
                    new LocationDataSource(applicationContext);
            final com.google.android.gms.location.FusedLocationProviderClient locationProviderClient =
                    LocationServices.getFusedLocationProviderClient(applicationContext);

            // Upstream errors turn into a status through onErrorReturn, while the later timeout
            // ends with an error, whose handler requests locations without a user location.
            // Results are moved to the main thread before they touch the fragment.
            final LocationRepository locationRepository =
                    new LocationRepository(datasourceFactory, locationProviderClient);

            // Waits up to five seconds for the user's location, then loads pickup locations
            // with or without it.
            locationSubscription = locationRepository.observeLocation()
                    .filter(LocationStatusFunctions.FilterFunction.INSTANCE)
                    .take(1)
                    .map(LocationStatusFunctions.FlatMapFunction.INSTANCE)
                    .onErrorReturn(LocationStatusFunctions.MapFunction.INSTANCE)
                    .timeout(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .observeOn(com.app.sdk.scheduler.DefaultSchedulerProvider.INSTANCE.mainScheduler())
                    .subscribe(this::onUserLocationLoaded, err -> requestPickupLocations());
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // If the lookup had not delivered yet, pagingCallback is still null and the next onStart
        // begins a new lookup.
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }

        // With the references cleared, addLocations returns at once and onRequestFinished leaves
        // the views and the done flag alone.
        if (pagingCallback != null) {
            pagingCallback.fragment = null;
        }

        if (locationListCallback != null) {
            locationListCallback.fragment = null;
        }
    }

    /**
     * Start fetching locations.
     *
     */
    public final void startLocationWorker(AbstractRequest request) {
        // Runs a request in a headless LevelUpWorkerFragment tagged with the paging callback's
        // class name. If a worker with that tag is found, its paging callback is reused so the
        // page state carries over. Otherwise a new list callback and paging callback pair is built
        // around this request. A new worker fragment is added on every call.
        final FragmentManager fm = getParentFragmentManager();

        final LevelUpWorkerFragment workerFragment =
                (LevelUpWorkerFragment) fm.findFragmentByTag(PickupLocationsPagingCallback.class.getName());
        if (workerFragment != null) {
            pagingCallback = (PickupLocationsPagingCallback) workerFragment.getCallback();
        } else {
            // The list callback keeps this request as its original request.
            locationListCallback = new LocationListCallback((ApiRequest) request, this);
            pagingCallback = new PickupLocationsPagingCallback(locationListCallback, this);
        }

        final LevelUpWorkerFragment workerFragmentForPaging = LevelUpWorkerFragment.newRawInstance(request, pagingCallback);
        final FragmentTransaction ft = fm.beginTransaction();
        // Adds the worker fragment without a container view.
        ft.add(workerFragmentForPaging, PickupLocationsPagingCallback.class.getName());
        // Allows the add after onSaveInstanceState, for example when a late location result or a
        // scroll triggers a request. In that case the transaction is not part of the saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        listView = (ListView) FragmentKeyUtils.requireViewById(view, android.R.id.list);
        listView.setOnItemClickListener(
                new PickupItemClickListener());
        listView.setOnScrollListener(new PickupScrollListener());
        locationsAdapter = new PickupLocationsAdapter();
        listView.setAdapter((PickupLocationsAdapter) locationsAdapter);

        // The footer signals that more pages may come; it is added as non-selectable and only
        // while pages are still pending.
        if (!doneLoadingPages) {
            loadingFooter = LayoutInflater.from(getActivity()).inflate(
                    Layout.levelup_places_list_loading_footer, listView, false);
            listView.addFooterView(loadingFooter, null, false);
        }
        // A restored list, even an empty one, is shown at once; null keeps the content hidden
        // until addLocations shows it.
        if (pickupLocations == null) {
            setContentShown(false);
        } else {
            locationsAdapter.setLocations(pickupLocations);
            setContentShown(true);
        }
    }

    /**
     * Handles item click events in the location list.
     */
    public final class PickupItemClickListener implements AdapterView.OnItemClickListener {
        public PickupItemClickListener() {
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                final long id) {
            // The clicked row's item carries the location model that is passed on.
            final com.meldelia.levelup.core.model.Location location =
                    ((LocationListItem) parent.getItemAtPosition(position)).location;
            // The cast requires this instance to be the activity's implementation subclass. The
            // back-stack pop is requested before the activity is told of the choice.
            final Fragment fragment =
                    (OrderAheadActivity.OrderAheadPickupLocationPickerFragmentImpl) AbstractPickupLocationPickerFragment.this;
            fragment.getParentFragmentManager().popBackStack();
            ((OrderAheadActivity) fragment.requireActivity()).onPickupLocationSelected(location);
        }

    }

    /**
     * Handles scrolling events in the location list.
     */
    public final class PickupScrollListener implements AbsListView.OnScrollListener {

        public PickupScrollListener() {
        }

        @Override
        public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            // no-op
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                final int totalItemCount) {
            // Each scroll event forwards the visible window to PagingScrollHelper, which decides
            // when to call pagingListener; the lastPageRequested check in onLoadMore keeps one
            // page from being requested twice.
            PagingScrollHelper.onScroll(firstVisibleItem, visibleItemCount, totalItemCount, pagingListener);
        }

    }

    /**
     * Adds the fetched locations to the {@link AbstractPickupLocationPickerFragment}.
     */
    public static class LocationListCallback extends AbstractLocationListRefreshCallback {


        /**
         * Needed because the callback is stored in the fragment's saved state as a Parcelable.
         */
        public static final Parcelable.Creator<LocationListCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(LocationListCallback.class);

        /**
         * Reference to the {@link AbstractPickupLocationPickerFragment} that receives our results.
         */
        @Nullable
        public AbstractPickupLocationPickerFragment fragment;

        /**
         * Default constructor.
         *
         * @param originalRequest the request.
         */
        public LocationListCallback(
                @NonNull final ApiRequest originalRequest, @NonNull final AbstractPickupLocationPickerFragment callback) {
            // The class name is passed as the callback's identifying string.
            super(originalRequest, LocationListCallback.class.getName());

            fragment = callback;
        }

        @Override
        public void onSuccess(
                @NonNull final androidx.fragment.app.FragmentActivity activity, final Parcelable parcelable,
                final boolean cached) {
            // The worker's result is taken to be a LocationList; the cached flag makes no
            // difference here.
            addLocations((LocationList) parcelable);
        }

        /**
         * Appends rather than replaces, so each page extends the list. Distance is the
         * straight-line distance in metres from Location.distanceBetween, or -1 with no user
         * location; a store 1.2 km away gives 1200.0. A null list still shows content, ending the
         * loading state.
         */
        public void addLocations(final LocationList locationList) {
            if (fragment == null) {
                return;
            }

            // Created here rather than earlier, so null keeps meaning that no response has
            // arrived.
            if (fragment.pickupLocations == null) {
                fragment.pickupLocations = new ArrayList<>();
            }

            if (null != locationList) {
                for (final com.meldelia.levelup.core.model.Location location : locationList) {
                    float distance = -1;
                    if (null != fragment.userLocation) {
                        Location.distanceBetween(fragment.userLocation.getLatitude(),
                                fragment.userLocation.getLongitude(), location.getLatitude(),
                                location.getLongitude(), fragment.distanceResults);
                        // The shared distanceResults array is reused for every item, and index 0
                        // holds the distance just computed.
                        distance = fragment.distanceResults[0];
                    }
                    fragment.pickupLocations
                            .add(new LocationListItem(location, distance));
                }
            }

            // Without an adapter the view is not built yet, and onViewCreated shows the stored
            // list later.
            if (null != fragment.locationsAdapter) {
                fragment.locationsAdapter.setLocations(fragment.pickupLocations);
                fragment.setContentShown(true);
            }
        }

        /**
         * {@link Parcelable} constructor.
         *
         * @param in the {@link Parcel} to read from.
         */
        public LocationListCallback(@NonNull final Parcel in) {
            // Restores the callback from its parcel; its fragment reference stays null until
            // onStart sets it.
            super(in);

        }
    }

    /**
     * Consumes results from {@link LocationListCallback} and handles further page requests.
     */
    public static class PickupLocationsPagingCallback
            extends PagingLevelUpWorkerWrapperCallback<LocationList> {


        /**
         * Needed because the paging callback is also stored in the fragment's saved state.
         */
        public static final Parcelable.Creator<PickupLocationsPagingCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(PickupLocationsPagingCallback.class);

        /**
         * Reference to the {@link AbstractPickupLocationPickerFragment}.
         */
        @Nullable
        public AbstractPickupLocationPickerFragment fragment;

        /**
         * Default constructor.
         *
         * @param workerCallback the general callback
         */
        public PickupLocationsPagingCallback(
                @NonNull final WorkerCallback<LocationList> workerCallback,
                @NonNull final AbstractPickupLocationPickerFragment callback) {
            // The wrapped list callback is the one that receives each page's data.
            super(workerCallback);

            fragment = callback;
        }

        @Override
        public void onRequestFinished(@NonNull final androidx.fragment.app.FragmentActivity activity) {
            // The superclass handles the finished request first, and endOfPages is read after it.
            super.onRequestFinished(activity);

            // After the last page, the flag keeps onViewCreated from adding a footer again, and
            // the current footer is removed from the list.
            if (endOfPages && null != fragment) {
                fragment.doneLoadingPages = true;
                if (null != fragment.loadingFooter) {
                    fragment.listView.removeFooterView(fragment.loadingFooter);
                    fragment.loadingFooter = null;
                }
            }
        }

        /**
         * {@link Parcelable} constructor.
         *
         * @param in the {@link Parcel} to read from.
         */
        public PickupLocationsPagingCallback(@NonNull final Parcel in) {
            // Restores the paging state from its parcel; the fragment reference is set again in
            // onStart.
            super(in);

        }
    }

}
