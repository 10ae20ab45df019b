/*
 * Builds each row of a list of pickup locations. It reuses the recycled row or inflates the
 * order-ahead location layout, fills the shared location fields through
 * DefaultLocationsAdapter.showLocation, then shows or hides the distance line.
 */
package app.client.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mobile.sdk.ui.adapter.DefaultLocationsAdapter;
import app.mobile.sdk.ui.adapter.LocationsAdapter;
import app.mobile.sdk.ui.model.LocationListItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;

/**
 * The order-ahead pickup picker's rows: each location's name, address, hours and phone, and its
 * distance from the user when that is known.
 */
public final class PickupLocationsAdapter extends LocationsAdapter {

    /** Metres in a mile. */
    private static final double METERS_PER_MILE = 1609.344;

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(Layout.levelup_order_ahead_list_item_location, parent, false);
        final LocationListItem item = getItem(position);
        DefaultLocationsAdapter.showLocation(row, item.location);
        final TextView distance = row.findViewById(Id.levelup_location_proximate_distance);
        // A negative distance means it is not known, so the line is hidden. Otherwise it is set
        // visible again, because a reused row may have been hidden earlier.
        if (item.distance < 0) {
            distance.setVisibility(View.GONE);
        } else {
            distance.setVisibility(View.VISIBLE);
            // Metres are converted to miles before formatting. For example, 3218.688 m gives 2.0.
            distance.setText(parent.getContext().getString(
                    Strings.levelup_locations_list_distance_format,
                    item.distance / METERS_PER_MILE));
        }
        return row;
    }
}
