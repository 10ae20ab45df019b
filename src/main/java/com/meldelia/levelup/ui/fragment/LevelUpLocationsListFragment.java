/*
 * Lists nearby locations and opens the details screen for the one tapped. onViewCreated sets up
 * the list with a loading footer, an empty view, the parent's scroll listener and click routing to
 * onLocationClick. onLocationsLoaded creates or updates the adapter and reveals the content.
 * onLocationClick starts the details activity with the tapped item's location.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.activity.LocationDetailsActivity;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.mobile.sdk.ui.adapter.DefaultLocationsAdapter;
import app.mobile.sdk.ui.adapter.LocationsAdapter;
import app.mobile.sdk.ui.adapter.LocationsListAdapter;
import app.mobile.sdk.ui.model.LocationListItem;

import java.util.List;

@Deprecated
public class LevelUpLocationsListFragment extends AbstractNearbyLocationsListFragment {

    public void onLocationClick(@NonNull AdapterView<?> adapterView, @NonNull View view, int position, long id) {
        ListView listView = (ListView) FragmentKeyUtils.requireViewById(getView(), android.R.id.list);
        // getItemAtPosition counts the footer as a position; a null item, such as the footer's
        // null data, starts nothing.
        LocationListItem locationListItem = (LocationListItem) listView.getItemAtPosition(position);
        if (locationListItem != null) {
            // The details activity intent is looked up from a string resource rather than from a
            // class.
            Intent intent = FragmentKeyUtils.getActivityIntent(requireContext(), StringRes.levelup_activity_location_details);
            intent.putExtra(LocationDetailsActivity.LOCATION_EXTRA_KEY, locationListItem.location);
            startActivity(intent);
        }
    }

    public void onLocationsLoaded(List<LocationListItem> list) {
        ListView listView = (ListView) FragmentKeyUtils.requireViewById(getView(), android.R.id.list);
        // Once a footer has been added, ListView wraps the adapter in a HeaderViewListAdapter, so
        // getAdapter is null only before the first load. The first load installs a new adapter;
        // later loads unwrap it and replace its locations.
        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
        if (headerViewListAdapter == null) {
            LocationsAdapter adapter = new DefaultLocationsAdapter();
            // A null list leaves the new adapter empty, so the empty view is shown.
            if (list != null) {
                adapter.setLocations(list);
            }
            listView.setAdapter(adapter);
        } else {
            ((LocationsListAdapter) headerViewListAdapter.getWrappedAdapter()).setLocations(list);
        }
        setContentShown(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // The footer shows loading progress; it is added with no data and is not selectable.
        footerView = LayoutInflater.from(getActivity()).inflate(Layout.levelup_places_list_loading_footer, listView, false);
        listView.addFooterView(footerView, null, false);
        listView.setEmptyView(FragmentKeyUtils.requireViewById(view, android.R.id.empty));
        listView.setOnScrollListener(new AbstractNearbyLocationsListFragment.ScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onLocationClick(adapterView, view, position, id);
            }
        });
        // Hidden until onLocationsLoaded reveals the list.
        setContentShown(false);
    }

}
