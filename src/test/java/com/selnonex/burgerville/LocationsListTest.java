/*
 * Drives the locations list opened by its intent action. The test grants fine location and plants
 * a last known GPS fix, then reads rows through the adapter while scrolling to trigger page loads.
 * rows() joins each row's name, street, locality, phone and distance with pipes, so one assertion
 * checks every field in order. Finally it taps a row, opens the details from the recorded intent,
 * and taps two of its buttons on a device with no handlers.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.ui.activity.LocationDetailsActivity;
import com.meldelia.levelup.ui.activity.LocationsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The locations list, opened by its action as the welcome screen's locations tile does: it pages through
 * the app's locations from the platform API, nearest to the device first, and a tapped location
 * opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsListTest extends ApiTest {

    @Test
    public void listsTheAppsLocationsNearestFirstAndOpensATappedOnesDetails() {
        RegistrationTest.signUp("places@example.com", "secret-123");
        RegistrationTest.waitForStarted();

        // The device is a block away from the downtown location.
        final Application app = RuntimeEnvironment.getApplication();
        // Permission and the fix are both set before the list opens, so the distances it shows are
        // measured from this point. setTime stamps the fix as current.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5200);
        here.setLongitude(-122.6800);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // setPackage limits the action intent to this app's own activities.
        final Activity list = AppLauncher.open(new Intent(app.getString(R.string.levelup_activity_locations_list))
                .setPackage(app.getPackageName()));
        assertEquals(LocationsListActivity.class, list.getClass());

        // The stand-in's locations, nearest first, a page (of two) at a time.
        final ListView listView = list.findViewById(android.R.id.list);
        // The first page holds two rows, and this wait for exactly two runs before any scroll can
        // add more.
        AppLauncher.waitFor(() -> rows(listView).size() == 2);
        // Scrolled to its end, the list loads the next page, until a page past the last is empty.
        AppLauncher.waitFor(() -> scrolledToEnd(listView) && rows(listView).size() == 3);
        // The spinner is looked up only after a scroll. The wait ends when it is GONE, after the
        // page past the third row comes back empty.
        AppLauncher.waitFor(() -> {
            final View spinner = scrolledToEnd(listView)
                    ? list.findViewById(R.id.levelup_places_list_loading_spinner) : null;
            return spinner != null && spinner.getVisibility() == View.GONE;
        });
        // Rows are ordered by distance from the fix: 0.1, 5.3 and 7.6 mi. Eastside's empty phone
        // field is the "" that rows() writes for a hidden phone view.
        assertEquals(Arrays.asList(
                "Downtown|100 Main St|Portland, OR 97204|503-555-0101|0.1 mi",
                "Eastside|8800 Stark St|Portland, OR 97216||5.3 mi",
                "Riverside|2400 River Rd|Vancouver, WA 98660|360-555-0102|7.6 mi"), rows(listView));

        // Tapping a location opens its details by action.
        listView.performItemClick(listView.getAdapter().getView(2, null, listView), 2, 0);
        // Position 2 is the last row, Riverside.
        final Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_location_details), details.getAction());
        final Activity detailsScreen = AppLauncher.open(details);
        assertEquals(LocationDetailsActivity.class, detailsScreen.getClass());
        assertEquals("Riverside", text(detailsScreen.findViewById(R.id.levelup_location_name)));
        assertEquals("Suite 5", text(detailsScreen.findViewById(R.id.levelup_location_address2)));
        assertEquals("Vancouver, WA 98660",
                text(detailsScreen.findViewById(R.id.levelup_location_address3)));

        // On a device with no dialer or maps app, call and directions do nothing and the details stay.
        Shadows.shadowOf(app).checkActivities(true);
        // Both taps happen with checkActivities on, so starting an unresolvable intent throws
        // under Robolectric. No recorded intent and a screen that is not finishing show that
        // neither tap closed it.
        detailsScreen.findViewById(android.R.id.button1).performClick();
        detailsScreen.findViewById(android.R.id.button2).performClick();
        assertNull(Shadows.shadowOf(detailsScreen).getNextStartedActivity());
        assertFalse(detailsScreen.isFinishing());
    }

    /** Scrolls the list to its last row (the footer); true once there are rows. */
    private static boolean scrolledToEnd(final ListView listView) {
        // Without an adapter there is nothing to scroll, and returning false keeps the surrounding
        // wait polling.
        if (listView.getAdapter() == null) {
            return false;
        }
        // 10,000 pixels is far more than the rows here take up, so one call reaches the footer.
        listView.scrollListBy(10_000);
        return true;
    }

    /** Each row's name, street, locality, phone and distance, as the list's adapter shows them. */
    private static List<String> rows(final ListView listView) {
        final List<String> rows = new ArrayList<>();
        final ListAdapter adapter = listView.getAdapter();
        // Footer rows are left out by subtracting getFooterViewsCount from the adapter's count.
        for (int i = 0; adapter != null && i < adapter.getCount() - listView.getFooterViewsCount(); i++) {
            final View row = adapter.getView(i, null, listView);
            // A hidden phone view contributes "", so a location without a phone keeps the same
            // number of fields, as in name|street|locality||distance.
            final View phone = row.findViewById(R.id.levelup_location_phone);
            rows.add(text(row.findViewById(R.id.levelup_location_name)) + "|"
                    + text(row.findViewById(R.id.levelup_location_address1)) + "|"
                    + text(row.findViewById(R.id.levelup_location_address3)) + "|"
                    + (phone.getVisibility() == View.VISIBLE ? text(phone) : "") + "|"
                    + text(row.findViewById(R.id.levelup_location_proximate_distance)));
        }
        return rows;
    }

    /**
     * Casts to TextView, so any other view fails with ClassCastException.
     */
    private static String text(final View view) {
        return ((TextView) view).getText().toString();
    }
}
