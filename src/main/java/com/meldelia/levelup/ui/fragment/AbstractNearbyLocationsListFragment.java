package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.activity.LocationsListActivity;
import com.meldelia.levelup.ui.activity.LocationsListActivity.LocationListNextPagingCallback;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;

import app.client.sdk.location.provider.DeviceLocationProvider;
import app.mobile.sdk.ui.model.LocationListItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import lib.client.sdk.core.net.AbstractRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the app's locations on a {@link LocationsListActivity}, nearest first: it loads the
 * first page when shown and the next page whenever the list is scrolled to its end.
 */
public abstract class AbstractNearbyLocationsListFragment extends AbstractContentFragment {

    /** The list's footer while more pages may come; subclasses add it. */
    @Nullable
    public View footerView;

    /** The footer's progress spinner, once the view is created. */
    @Nullable
    public View loadingSpinner;

    /** The spinner's visibility: it stays visible until the last page has arrived. */
    public int loadingSpinnerVisibility = View.VISIBLE;

    /**
     * Shows the locations loaded so far.
     *
     * @param locations every location of the pages loaded, in the order the API gave them.
     */
    public abstract void onLocationsLoaded(List<LocationListItem> locations);

    /**
     * Shows the locations loaded so far, with their distances from the user.
     */
    public void showLocations(@NonNull final List<? extends LocationListItem> locations) {
        // Copying widens the element type to LocationListItem and gives the subclass its own list,
        // not the caller's.
        onLocationsLoaded(new ArrayList<LocationListItem>(locations));
    }

    /**
     * Requests the first page, or the next page when one is known and no page is loading.
     */
    public void loadNextPage() {
        final LocationsListActivity activity = (LocationsListActivity) requireActivity();
        final Context context = requireContext();
        final AbstractRequest request;
        // No paging callback means no page has been requested yet. The callback is seeded with the
        // device's last known position when there is one; otherwise latitude and longitude stay
        // unset.
        if (null == activity.pagingCallback) {
            activity.pagingCallback =
                    new LocationListNextPagingCallback(new LocationListRefreshCallback());
            final Location device = new DeviceLocationProvider().getLastKnownLocation(context);
            if (null != device) {
                activity.pagingCallback.latitude = device.getLatitude();
                activity.pagingCallback.longitude = device.getLongitude();
            }
            request = activity.createRequest(context);
        } else if (!LocationsListActivity.isLoading && !activity.pagingCallback.endOfPages
                && null != activity.pagingCallback.nextPageUri) {
            request = new ApiRequest(context, HttpMethod.GET, activity.pagingCallback.nextPageUri,
                    null, new ApiResponseHandler());
        } else {
            return;
        }
        // isLoading is static and shared by every instance. It is set before the worker is added,
        // so scroll calls in the meantime return early.
        LocationsListActivity.isLoading = true;
        // The request runs in a worker fragment, tagged with the paging callback's class name.
        getParentFragmentManager().beginTransaction()
                .add(LevelUpWorkerFragment.newRawInstance(request, activity.pagingCallback),
                        LocationListNextPagingCallback.class.getName())
                .commit();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_locations_list, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Subclasses add footerView before this point; without one there is no spinner. The new
        // spinner takes the visibility kept in the field.
        loadingSpinner = null == footerView ? null
                : footerView.findViewById(Id.levelup_places_list_loading_spinner);
        if (null != loadingSpinner) {
            loadingSpinner.setVisibility(loadingSpinnerVisibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        footerView = null;
        loadingSpinner = null;
    }

    /**
     * Loads the next page when the list's end comes into view.
     */
    public final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            // Loading follows the visible rows only.
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem,
                final int visibleItemCount, final int totalItemCount) {
            // The last row is in view when first + visible >= total. For example, rows 40 to 49 of
            // 50 give 40 + 10 >= 50. An empty list (0 + 0 >= 0) also asks for a page. isAdded
            // keeps requireActivity from throwing after detach.
            if (isAdded() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadNextPage();
            }
        }
    }
}
