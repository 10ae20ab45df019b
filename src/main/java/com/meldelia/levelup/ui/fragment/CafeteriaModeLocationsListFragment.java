/*
 * Shows locations for one selected merchant, switching between a location list and a "no orders"
 * panel. showLocations keeps the full list and passes on only the items whose merchant id matches
 * the selection; with no selection (-1), nothing reaches the superclass. setSelectedMerchantId
 * changes the selection and filters the stored list again, or hides the content until a list
 * arrives. The selection is saved in the instance state and restored in onViewCreated, which picks
 * the matching panel. Tapping a row opens the full details for its location.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.activity.LocationFullDetailsActivity;

import base.app.core.ui.R;
import app.mobile.sdk.ui.model.LocationListItem;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.List;

/** Locations list customized for the version of cafeteria mode that uses orders. */
public class CafeteriaModeLocationsListFragment extends LevelUpLocationsListFragment {
    /**
     * Saved instance state key for the selected merchant ID.
     */
    public static final String MERCHANT_ID_KEY =
            FragmentKeyUtils.keyFor(CafeteriaModeLocationsListFragment.class, "mMerchantId"); //$NON-NLS-1$

    /**
     * A list of all locations.
     */
    @Nullable public List<? extends LocationListItem> allLocations;

    /**
     * The currently-selected merchant, or -1 if there is none.
     */
    public long mSelectedMerchantId = -1;

    /**
     * The full list is kept even with no selection, so a later setSelectedMerchantId can filter it
     * without a new load. Example: with selection 7 and items for merchants 7, 3 and 7, two items
     * are passed on.
     */
    @Override
    public void showLocations(final @NonNull List<? extends LocationListItem> locations) {
        allLocations = locations;

        if (mSelectedMerchantId != -1) {
            /*
             * Filter out everything except for the selected merchant.
             */
            final List<LocationListItem> filteredLocations = new ArrayList<>();
            for (final LocationListItem item : locations) {
                if (item.location.getMerchantId() == mSelectedMerchantId) {
                    filteredLocations.add(item);
                }
            }

            showLocationListState();
            // The list panel is made visible before the filtered items go to the superclass.
            super.showLocations(filteredLocations);
        }
    }

    /**
     * Update the filter to show only locations for |merchantId|.
     *
     * @param merchantId the merchant id to filter locations by. If this is
     *                   null, the "no orders" state is shown.
     */
    public void setSelectedMerchantId(@Nullable final Long merchantId) {
        // Null resets the selection to -1 and shows the no-orders panel, keeping the stored list
        // for later.
        if (null == merchantId) {
            mSelectedMerchantId = -1;
            showNoOrdersState();
        } else {
            mSelectedMerchantId = merchantId;
            if (null != allLocations) {
                showLocations(allLocations);
            } else {
                // With no list yet, the content stays hidden until showLocations delivers one and
                // filters it by the new id.
                setContentShown(false);
            }
        }
    }

    /**
     * Shows the "no orders" state.
     */
    public final void showNoOrdersState() {
        // Both state methods show the content and make exactly one of the two panels visible; they
        // need the view to exist.
        setContentShown(true);
        FragmentKeyUtils.findView(getView(), R.id.levelup_cafeteria_mode_locations_list_no_orders).setVisibility(View.VISIBLE);
        FragmentKeyUtils.findView(getView(), R.id.levelup_cafeteria_mode_locations_list_view).setVisibility(View.GONE);
    }

    /**
     * Transitions from the "no orders" state to the "has orders" state.
     */
    public final void showLocationListState() {
        setContentShown(true);
        FragmentKeyUtils.findView(getView(), R.id.levelup_cafeteria_mode_locations_list_no_orders).setVisibility(View.GONE);
        FragmentKeyUtils.findView(getView(), R.id.levelup_cafeteria_mode_locations_list_view).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_cafeteria_mode_locations_list, container,
                false);
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // -1 is saved when nothing is selected, and onViewCreated reads it back as the no-orders
        // state.
        outState.putLong(MERCHANT_ID_KEY, mSelectedMerchantId);
    }

    @Override
    public void onViewCreated(
            final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(
                view, savedInstanceState);

        // Both the message and the button text include the app name.
        final String title = getString(R.string.levelup_cafeteria_mode_locations_list_no_order_text_format,
                getString(R.string.app_name));
        ((TextView) FragmentKeyUtils.findView(view, R.id.levelup_locations_list_no_order_text)).setText(title);

        final Button button = (Button) FragmentKeyUtils.findView(view, R.id.levelup_locations_list_no_order_button);
        button.setText(getString(R.string.levelup_cafeteria_mode_no_order_button_text,
                getString(R.string.app_name)));
        button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The no-order button closes the hosting activity.
                    requireActivity().finish();
                }
            });

        final ListView listView = (ListView) FragmentKeyUtils.findView(view, android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The item is read back from the list at the tapped position; a null item opens
                // nothing.
                final LocationListItem item =
                        (LocationListItem) ((ListView) FragmentKeyUtils.findView(getView(), android.R.id.list)).getItemAtPosition(position);
                if (item != null) {
                    Intent toLocationDetails = FragmentKeyUtils.createIntent(requireContext(),
                            R.string.levelup_activity_location_full_details);
                    final Location location = item.location;
                    toLocationDetails.putExtra(LocationFullDetailsActivity.EXTRA_LOCATION, location);
                    startActivity(toLocationDetails);
                }
            }
        });

        // On restore, -1 shows the no-orders panel and any other id shows the list panel, even
        // before locations arrive.
        if (savedInstanceState != null) {
            mSelectedMerchantId = savedInstanceState.getLong(MERCHANT_ID_KEY, -1);
            if (mSelectedMerchantId != -1) {
                showLocationListState();
            } else {
                showNoOrdersState();
            }
        }
    }
}
