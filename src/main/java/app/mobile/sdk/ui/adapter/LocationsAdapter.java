/*
 * Keeps the shown items in a private list that setLocations replaces. It answers BaseAdapter's
 * count, item and id queries from that list, so subclasses only need to build the row views.
 */
package app.mobile.sdk.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mobile.sdk.ui.model.LocationListItem;

/**
 * A list adapter of locations; subclasses make the rows.
 */
public abstract class LocationsAdapter extends BaseAdapter implements LocationsListAdapter {

    private final List<LocationListItem> locations = new ArrayList<>();

    @Override
    public void setLocations(final List<? extends LocationListItem> items) {
        // The list is cleared before copying, so a null argument shows an empty list. The
        // notification afterwards makes the list redraw.
        locations.clear();
        if (items != null) {
            locations.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public LocationListItem getItem(final int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return locations.get(position).location.getId();
    }

    @Override
    public boolean hasStableIds() {
        // Each id is the location's own id, so it stays with that location when the list is
        // replaced or reordered.
        return true;
    }
}
