package com.meldelia.levelup.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of places (pickup locations, the user's addresses); subclasses make the rows.
 * Unlike {@code app.mobile.sdk.ui.adapter.LocationsAdapter}, which holds location list items only,
 * it holds any kind of place.
 *
 * @param <T> the kind of place.
 */
public abstract class LocationsAdapter<T> extends BaseAdapter {

    /**
     * The adapter's own list. Later changes to the list given to setItems do not show.
     */
    private final List<T> items = new ArrayList<>();

    /** Shows the given places in place of those shown; null shows none. */
    public void setItems(final List<? extends T> newItems) {
        // Null or empty input still clears the list and notifies, so the view empties.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(final int position) {
        // A position outside 0 to getCount() - 1 throws.
        return items.get(position);
    }
}
