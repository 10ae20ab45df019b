/*
 * Draws each row of a locations list. A recycled or newly inflated row view gets its location
 * written into its text views, and the distance, stored in metres, is shown in miles. The static
 * showLocation fills any view that has the same text view ids, and it hides the optional fields
 * whose text is empty, so other screens can use it to show one location.
 */
package app.mobile.sdk.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.core.model.Location;

import app.mobile.sdk.ui.model.LocationListItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;

/**
 * The locations list's rows: each location's name, address, hours, phone and distance.
 */
public final class DefaultLocationsAdapter extends LocationsAdapter {

    /** Metres in a mile. */
    private static final double METERS_PER_MILE = 1609.344;

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Uses convertView when the list passes a recycled row. Otherwise the layout is inflated
        // with attachToRoot false, because the list attaches the returned view itself.
        final View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(Layout.levelup_whitelabel_list_item_location, parent, false);
        final LocationListItem item = getItem(position);
        // Before formatting, the distance is divided by METERS_PER_MILE; for example, 3218.688
        // metres is shown as 2.0 miles.
        showLocation(row, item.location);
        ((TextView) row.findViewById(Id.levelup_location_proximate_distance)).setText(
                parent.getContext().getString(Strings.levelup_locations_list_distance_format,
                        item.distance / METERS_PER_MILE));
        return row;
    }

    /**
     * Shows the location in a view holding the {@code levelup_location_*} text views: its name,
     * street, extended address (hidden when empty), locality, hours and phone (hidden when
     * unknown).
     */
    public static void showLocation(final View view, final Location location) {
        ((TextView) view.findViewById(Id.levelup_location_name)).setText(location.getName());
        ((TextView) view.findViewById(Id.levelup_location_address1))
                .setText(location.getStreetAddress());
        show((TextView) view.findViewById(Id.levelup_location_address2),
                location.getExtendedAddress());
        // The third address line is formatted from locality, region and postal code only when the
        // locality is non-null. Otherwise null is passed, and show hides the line.
        show((TextView) view.findViewById(Id.levelup_location_address3),
                null == location.getLocality() ? null : view.getContext().getString(
                        Strings.levelup_locations_details_address2_format,
                        location.getLocality(), location.getRegion(), location.getPostalCode()));
        show((TextView) view.findViewById(Id.levelup_location_hours), location.getHours());
        show((TextView) view.findViewById(Id.levelup_location_phone), location.getPhone());
    }

    private static void show(final TextView view, final String text) {
        view.setText(text);
        // GONE frees the space, so an empty field leaves no gap. Setting VISIBLE again is needed
        // because rows are reused and may have been hidden for an earlier location.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
