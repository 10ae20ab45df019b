/*
 * Drives two location screens end to end with Robolectric; each test first signs up a new user and
 * waits for the app to start. The first test opens the cafeteria-mode list before and after a
 * completed order. It then follows a tapped row into the full details activity and checks each
 * button's intent in the order of the taps, because getNextStartedActivity hands back started
 * intents one at a time. The second test does the same through the map activity's list and its
 * details fragment. Both tests end by reading the cart location id back from the order-ahead state
 * in the database.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.client.core.data.local.provider.DatabaseProvider;
import com.google.android.material.tabs.TabLayout;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.activity.CafeteriaModeLocationsListActivity;
import com.meldelia.levelup.ui.activity.LocationFullDetailsActivity;
import com.meldelia.levelup.ui.screen.map2.view.activity.MapActivity;
import com.meldelia.levelup.ui.screen.map2.view.details.MapDetailsFragment;
import com.meldelia.levelup.ui.view.WebImageViewWithSummaryOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The location screens: the cafeteria-mode list shows the locations of the merchant the user
 * last paid at, and a tapped one opens the full location details by their action, with the
 * location's name, address, hours and web links from the platform API; the details' buttons start
 * their intents, order ahead once the location is the order's.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest extends ApiTest {

    @Test
    public void cafeteriaListOpensTheFullDetailsWithWebLinksAndButtons() {
        RegistrationTest.signUp("places2@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();

        // Without a paid order the list says so.
        final Activity empty = Robolectric.buildActivity(CafeteriaModeLocationsListActivity.class)
                .setup().get();
        // The empty-state view can appear only after the screen's first load, so the test waits
        // for it rather than checking straight after setup.
        AppLauncher.waitFor(() -> empty.findViewById(R.id.levelup_cafeteria_mode_locations_list_no_orders)
                .getVisibility() == View.VISIBLE);
        // The expected text is built from the app_name resource, so the check holds whatever name
        // the app is built with.
        assertEquals("Back to " + app.getString(R.string.app_name),
                text(empty.findViewById(R.id.levelup_locations_list_no_order_button)));

        // Once the user paid at the app's merchant, its locations show.
        assertTrue(api.completeOrder(api.placeOrder("places2@example.com", "PICKUP", "Downtown",
                "100 Main St", 10, 1250)));
        // A second activity is built so that its load runs after the order was completed; the
        // first one stays on its empty state.
        final Activity list = Robolectric.buildActivity(CafeteriaModeLocationsListActivity.class)
                .setup().get();
        final ListView listView = list.findViewById(android.R.id.list);
        // The wait needs at least two rows, and the assertion compares only the first two, so any
        // further rows do not affect the check.
        AppLauncher.waitFor(() -> names(listView).size() >= 2);
        assertEquals(Arrays.asList("Downtown", "Riverside"), names(listView).subList(0, 2));

        // A tapped location opens the full details by their action.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 0);
        // Position 1 is the second row, Riverside, so both the opened details and the parcelable
        // extra must be Riverside's.
        final Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_location_full_details), open.getAction());
        // AppLauncher.open turns the recorded intent into a running activity, and the class check
        // shows the action resolves to the full details screen.
        final Activity details = AppLauncher.open(open);
        assertEquals(LocationFullDetailsActivity.class, details.getClass());
        assertEquals("Riverside", ((Location) open.getParcelableExtra(
                LocationFullDetailsActivity.EXTRA_LOCATION)).getName());

        // Address, phone and hours; the overlay's title is the merchant.
        AppLauncher.waitFor(() -> "2400 River Rd".equals(text(details.findViewById(R.id.levelup_location_address1))));
        assertEquals("Suite 5", text(details.findViewById(R.id.levelup_location_address2)));
        assertEquals("Vancouver, WA 98660", text(details.findViewById(R.id.levelup_location_address3)));
        assertEquals("360-555-0102", text(details.findViewById(R.id.levelup_location_phone)));
        assertEquals("Mon-Sun 7am-10pm", text(details.findViewById(R.id.levelup_location_hours)));
        // The overlay title shows "Rewards" rather than the location's name.
        assertEquals("Rewards", ((WebImageViewWithSummaryOverlay)
                details.findViewById(R.id.levelup_location_full_details_webimageview))
                .getOverlayTitle().getText().toString());

        // The web links come from the platform API, are stored, and open their pages.
        final ViewGroup links = details.findViewById(R.id.levelup_location_full_details_web_links_content);
        // Two link rows are expected. Index 0 is the location's own page and index 1 the menu,
        // whose tap must start ACTION_VIEW with that link as its data.
        AppLauncher.waitFor(() -> links.getChildCount() == 2);
        assertEquals("Riverside on the web", text(links.getChildAt(0).findViewById(android.R.id.text1)));
        assertEquals("Menu", text(links.getChildAt(1).findViewById(android.R.id.text1)));
        links.getChildAt(1).performClick();
        final Intent page = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.rewards.example/locations/2-riverside/menu", page.getDataString());

        // The gift card button opens the gift card order.
        final View giftCard = details.findViewById(R.id.levelup_location_full_details_gift_card_order);
        assertEquals(View.VISIBLE, giftCard.getVisibility());
        assertEquals("Buy a gift card", text(giftCard));
        giftCard.performClick();
        // The gift card tap is checked only by the action of the intent it starts; that activity
        // is never opened.
        assertEquals(app.getString(R.string.levelup_activity_gift_card_order),
                Shadows.shadowOf(details).getNextStartedActivity().getAction());

        // Order ahead makes the location the order's, for pickup, and opens its menu.
        final View orderAhead = details.findViewById(R.id.levelup_location_full_details_order_ahead);
        assertEquals("Order ahead", text(orderAhead));
        orderAhead.performClick();
        // The menu is opened from the intent that order ahead started; its title is the location's
        // name and its category tabs load later, hence the wait.
        final Activity menu = AppLauncher.open(Shadows.shadowOf(details).getNextStartedActivity());
        assertEquals("Riverside", menu.getTitle().toString());
        final TabLayout categories = menu.findViewById(R.id.levelup_menu_pager_tabs);
        AppLauncher.waitFor(() -> categories.getTabCount() > 0);
        // Afterwards the cart location id reads 2, the location tapped in the list, so the
        // order-ahead tap has stored that choice.
        assertEquals(Long.valueOf(2), DatabaseProvider.get().orderAheadState().orderSettings()
                .getConfiguration().getCartLocationId());
    }

    @Test
    public void mapListsTheLocationsAndACardsButtonsStartTheirIntents() {
        RegistrationTest.signUp("maps@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();

        // The sheet lists the stand-in's locations (the library hands no map over here).
        final FragmentActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        final RecyclerView list = map.findViewById(R.id.recycler_view);
        // The wait ends once the adapter reports all three locations.
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A holder is created with view type 0 and bound by hand at position 1, so the row exists
        // whatever the list has drawn so far.
        final RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Riverside", text(row.itemView.findViewById(R.id.name)));
        assertEquals("Vancouver, WA", text(row.itemView.findViewById(R.id.locality_and_region)));

        // A tapped location shows its card: name, address, hours.
        row.itemView.performClick();
        // The card lives in a fragment tagged with its class name. Its view is fetched once and
        // then polled until the tapped location's name appears.
        final View card = map.getSupportFragmentManager()
                .findFragmentByTag(MapDetailsFragment.class.getName()).getView();
        AppLauncher.waitFor(() -> "Riverside".equals(text(card.findViewById(R.id.name))));
        assertEquals("2400 River Rd", text(card.findViewById(R.id.address1)));
        assertEquals("Suite 5", text(card.findViewById(R.id.address2)));
        assertEquals("Vancouver, WA 98660", text(card.findViewById(R.id.address3)));
        // No single view is checked for the hours, so they are matched in AppLauncher.describe's
        // text of the whole screen.
        assertTrue(AppLauncher.describe(map).toString().contains("Mon-Sun 7am-10pm"));

        // Directions open the maps app; ordering here makes the location the cart's and opens its menu.
        card.findViewById(R.id.button2).performClick();
        final Intent directions = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Only the start of the geo URI is compared, so the later digits of the coordinates can
        // vary.
        assertTrue(directions.getDataString().startsWith("geo:45.63"));
        // On a device with no maps app the tap does nothing and the map stays.
        Shadows.shadowOf(app).checkActivities(true);
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves. The null next intent and a map that is not
        // finishing show the tap left the screen as it was.
        card.findViewById(R.id.button2).performClick();
        assertNull(Shadows.shadowOf(map).getNextStartedActivity());
        assertFalse(map.isFinishing());
        // button1 is the order button. Its intent is checked by action only, and the cart location
        // again reads 2.
        card.findViewById(R.id.button1).performClick();
        final Intent menu = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_order_ahead_menu), menu.getAction());
        assertEquals(Long.valueOf(2), DatabaseProvider.get().orderAheadState().orderSettings()
                .getConfiguration().getCartLocationId());
    }

    /**
     * Builds a fresh view for each position from the adapter and leaves out the footer rows
     * counted at the end. A null adapter yields an empty list, so a waitFor on the size can poll
     * before the list is set up.
     */
    private static List<String> names(final ListView listView) {
        final List<String> names = new ArrayList<>();
        for (int i = 0; listView.getAdapter() != null
                && i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
            names.add(text(listView.getAdapter().getView(i, null, listView)
                    .findViewById(R.id.levelup_location_name)));
        }
        return names;
    }

    /**
     * Casts to TextView, so any other view fails with ClassCastException and a null view with
     * NullPointerException.
     */
    private static String text(final View view) {
        return ((TextView) view).getText().toString();
    }
}
