package app.mobile.sdk.ui.adapter;

import java.util.List;

import app.mobile.sdk.ui.model.LocationListItem;

/**
 * An adapter of a locations list.
 */
public interface LocationsListAdapter {

    /**
     * Shows these locations in place of those shown so far.
     */
    void setLocations(List<? extends LocationListItem> locations);
}
