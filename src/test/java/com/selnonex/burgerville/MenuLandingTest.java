/*
 * Drives the menu landing shown on the home screen's order tab against the test API. Each test
 * signs a user up, seeds orders or favorites through the API, opens the home screen and works the
 * landing's views. The helpers find the visible tab's landing fragment, read a TextView by id and
 * join the rows a RecyclerView has laid out. The tests cover the fulfillment and ready-time
 * pickers, past and favorite orders, delivery to a newly added address through to a submitted
 * order, reordering a past order, a location picked from the feed, the order-ahead action and the
 * landing layout's bottom sheet. Activities started for a result get that result handed back by
 * hand through the home activity's shadow.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.activity.DeliveryAddressActivity;
import com.meldelia.levelup.ui.screen.menu.view.OrderAheadMenuActivity;
import com.meldelia.levelup.ui.screen.menulanding.view.FulfillmentPickerDialogFragment;
import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity;
import app.mobile.sdk.ui.model.LocationListItem;
import com.meldelia.levelup.ui.screen.favoriteorders.view.FavoriteOrdersFragment;
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment;
import com.selnonex.burgerville.fragment.WLMenuLandingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * The content feed's Order tab shows the menu landing: the stand-in's first order-ahead location
 * with today's opening hours, the fulfillment and ready time the user picks, the user's past
 * orders and, in the bottom sheet, the user's favorite orders. Delivery takes an address from the
 * delivery address screen, which its order goes to; a tapped past order fills the cart again.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLandingTest extends ApiTest {

    /** Opens the order tab of the home and returns the menu landing in it. */
    static WLMenuLandingFragment openOrderTab(final FragmentActivity home) {
        // The bottom navigation is driven by id, as a tap on the Order item would select it.
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_order);
        // The condition holds at once; the wait only comes between selecting the tab and reading
        // the fragments.
        AppLauncher.waitFor(() -> true);
        // The first fragment of the activity hosts the tabs as its child fragments; only the
        // selected one is visible, and its own child manager holds the landing under the
        // menu-landing container id.
        for (final Fragment tab : home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return (WLMenuLandingFragment) tab.getChildFragmentManager()
                        .findFragmentById(R.id.levelup_content_feed_menu_landing);
            }
        }
        // Reached when no child fragment is visible, for example if the selection above had not
        // yet taken effect.
        throw new AssertionError("No tab shown");
    }

    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first and second line of each row the list shows. */
    private static String rows(final RecyclerView list) {
        final StringBuilder rows = new StringBuilder();
        // getChildCount counts only the row views currently attached, not the adapter's items, so
        // rows scrolled out of view are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            final View row = list.getChildAt(i);
            // Each row must have both text1 and text2 TextViews; a row without one fails with a
            // NullPointerException or ClassCastException.
            rows.append(text(row, android.R.id.text1)).append(" | ")
                    .append(text(row, android.R.id.text2)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void orderTabShowsLocationReadyTimePastAndFavoriteOrders() {
        RegistrationTest.signUp("landing@example.com", "secret-123");
        // The 1250 is in cents: the past and favorite rows checked below show it as $12.50.
        final String uuid = api.placeOrder("landing@example.com", "PICKUP", "Downtown",
                "100 Main St", 15, 1250);
        assertTrue(api.completeOrder(uuid));
        assertTrue(api.markFavorite("landing@example.com", uuid));
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());

        final WLMenuLandingFragment landing = openOrderTab(home);
        final View view = landing.requireView();
        // The landing loads its location asynchronously, so the name is awaited before the other
        // labels are read.
        AppLauncher.waitFor(() -> "Downtown".equals(text(view, R.id.location_name)));
        assertEquals("Open today 7:00 AM – 10:00 PM", text(view, R.id.location_hours));
        assertEquals("ASAP", text(view, R.id.time_picker_label));
        assertEquals("Pickup", text(view, R.id.fulfillment_picker_label));
        // The controls hold their icon, label and edit, so a finger on any of them opens the picker.
        assertTrue(view.findViewById(R.id.fulfillment_picker).getHeight() > 0);
        // A height above zero shows the control has been laid out with its content, not collapsed.
        assertTrue(view.findViewById(R.id.time_picker).getHeight() > 0);
        assertEquals("Change location", text(view, R.id.location_change));
        assertEquals("View menu", text(view, R.id.view_menu_button));
        // The message argument puts the whole screen description in the failure report; the screen
        // must describe no view with a "button: " entry.
        assertFalse(String.valueOf(AppLauncher.describe(home)), AppLauncher.describe(home).contains("button: "));

        // Delivery, from the fulfillment picker.
        pickDelivery(landing);
        // The label changes only once the dialog's choice has reached the landing, hence a wait
        // rather than an immediate check.
        AppLauncher.waitFor(() -> "Delivery".equals(text(view, R.id.fulfillment_picker_label)));

        // A ready time, from the picker; until the delivery's ready times have come, a tap on the
        // ready time does nothing, and the user taps again.
        final String pickerTag = ReadyTimePickerBottomSheetDialogFragment.class.getName();
        // Each pass taps the ready-time control again until the picker fragment exists, then
        // returns true only once that fragment's view has been created.
        AppLauncher.waitFor(() -> {
            final Fragment shown = landing.getChildFragmentManager().findFragmentByTag(pickerTag);
            if (shown == null) {
                view.findViewById(R.id.time_picker).performClick();
            }
            return shown != null && shown.getView() != null;
        });
        final View picker = landing.getChildFragmentManager().findFragmentByTag(pickerTag).requireView();
        final NumberPicker days = picker.findViewById(R.id.levelup_day_picker);
        final NumberPicker times = picker.findViewById(R.id.levelup_time_picker);
        // Shown days: near closing time the first day may offer a single time.
        AppLauncher.waitFor(() -> days.getDisplayedValues() != null);
        // The user turns the day wheel to the last day (today or tomorrow, as the clock has it);
        // the time wheel shows that day's times, and the user takes the second.
        final int lastDay = days.getMaxValue();
        // setValue alone does not call the picker's change listener, so the listener is fetched
        // and called with the new value to update the time wheel as a real turn would.
        days.setValue(lastDay);
        dayChangeListener(days).onValueChange(days, 0, lastDay);
        // Index 1 is the second time; getDisplayedValues()[1] below reads its label, which assumes
        // the wheel's minimum value is 0.
        times.setValue(1);
        final String time = times.getDisplayedValues()[1];
        // The confirm button closes the picker and hands the chosen day and time to the landing.
        picker.findViewById(R.id.levelup_confirm_time).performClick();
        AppLauncher.waitFor(() -> !"ASAP".equals(text(view, R.id.time_picker_label)));
        assertTrue(text(view, R.id.time_picker_label), text(view, R.id.time_picker_label).endsWith(" " + time));
        // The label is three characters, a space, then the time: for a seven-character time such
        // as "8:15 AM" the label has 4 + 7 = 11 characters.
        assertEquals(text(view, R.id.time_picker_label).length(), 4 + time.length());

        // The completed order among the past orders.
        final RecyclerView pastOrders = view.findViewById(R.id.my_orders_recycler_view);
        assertEquals(View.VISIBLE, view.findViewById(R.id.my_orders_header).getVisibility());
        assertEquals("Past orders", text(view, R.id.my_orders_header));
        // The past order's first line is its location name; the row's text after " | " is its
        // second line.
        assertTrue(rows(pastOrders), rows(pastOrders).startsWith("Downtown | "));
        assertTrue(rows(pastOrders), rows(pastOrders).contains("$12.50"));

        // The favorite orders, in the bottom sheet.
        final FavoriteOrdersFragment favorites = (FavoriteOrdersFragment) landing.getChildFragmentManager()
                .findFragmentByTag(FavoriteOrdersFragment.class.getName());
        // Identity, not equality: the favorites fragment's root must sit directly inside the
        // landing's bottom-sheet container.
        assertTrue(favorites.requireView().getParent() == view.findViewById(R.id.recent_orders_bottom_sheet));
        final RecyclerView favoriteList = favorites.requireView().findViewById(R.id.levelup_favorite_orders_recycler_view);
        // Exactly one row is expected, since exactly one order was marked a favorite.
        AppLauncher.waitFor(() -> favoriteList.getChildCount() == 1);
        assertEquals("Favorite orders", text(favorites.requireView(), R.id.levelup_favorite_order_title));
        assertTrue(rows(favoriteList), rows(favoriteList).startsWith("Downtown | "));
        // rows() ends every row with a newline, so the favorite's second line must end in "·
        // $12.50".
        assertTrue(rows(favoriteList), rows(favoriteList).endsWith("· $12.50\n"));
    }

    /** Taps the landing's fulfillment control and, in its dialog, Delivery. */
    private static void pickDelivery(final WLMenuLandingFragment landing) {
        // The click on the whole control opens the fulfillment dialog, which is added under its
        // class name as tag.
        landing.requireView().findViewById(R.id.fulfillment_picker).performClick();
        final String tag = FulfillmentPickerDialogFragment.class.getName();
        // The fragment is found by tag before its view exists, so both are awaited before the
        // Delivery option is clicked.
        AppLauncher.waitFor(() -> landing.getChildFragmentManager().findFragmentByTag(tag) != null
                && landing.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        landing.getChildFragmentManager().findFragmentByTag(tag).requireView()
                .findViewById(R.id.levelup_fulfillment_picker_delivery).performClick();
    }

    @Test
    public void deliveryTakesTheChosenAddressAndItsOrderIsPlaced() {
        RegistrationTest.signUp("deliver@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        final WLMenuLandingFragment landing = openOrderTab(home);
        final View view = landing.requireView();
        AppLauncher.waitFor(() -> "Downtown".equals(text(view, R.id.location_name)));
        // Called before Delivery is picked, so that the activity returned at the second call is
        // the one Delivery starts.
        AppLauncher.followStartedActivities();

        // Delivery opens the delivery address screen, where the user adds an address and takes it.
        pickDelivery(landing);
        // The request intent is kept so the address screen's result can be handed back to the home
        // activity below.
        final ShadowActivity.IntentForResult started = Shadows.shadowOf(home).getNextStartedActivityForResult();
        final Activity addresses = AppLauncher.followStartedActivities();
        assertEquals(DeliveryAddressActivity.class, addresses.getClass());
        AppLauncher.waitFor(() -> addresses.findViewById(R.id.levelup_fragment_select_delivery_address_add) != null);
        addresses.findViewById(R.id.levelup_fragment_select_delivery_address_add).performClick();
        AppLauncher.waitFor(() -> addresses.findViewById(R.id.levelup_edit_delivery_address_address) != null);
        ((EditText) addresses.findViewById(R.id.levelup_edit_delivery_address_address)).setText("1 Main St");
        ((EditText) addresses.findViewById(R.id.levelup_edit_delivery_address_city)).setText("Portland");
        ((EditText) addresses.findViewById(R.id.levelup_edit_delivery_address_zipCode)).setText("97201");
        ((EditText) addresses.findViewById(R.id.levelup_edit_delivery_address_state)).setText("OR");
        addresses.findViewById(R.id.levelup_edit_delivery_address_delivery_save_button).performClick();
        // A one-element array lets the lambda store the found list, since a lambda can only
        // capture effectively final locals.
        final RecyclerView[] list = new RecyclerView[1];
        AppLauncher.waitFor(() -> (list[0] = addresses.findViewById(
                R.id.levelup_fragment_select_delivery_address_addresses_list)) != null && DeliveryAddressTest.laidOut(list[0]).getChildCount() == 1);
        // Tapping the single saved address selects it and makes the address screen finish with its
        // result.
        list[0].getChildAt(0).performClick();
        AppLauncher.waitFor(addresses::isFinishing);
        // The result code and intent the address screen set are passed to the home activity under
        // the original request.
        Shadows.shadowOf(home).receiveResult(started.intent, Shadows.shadowOf(addresses).getResultCode(),
                Shadows.shadowOf(addresses).getResultIntent());
        // The chosen street showing as the fulfillment subtitle proves the landing took the
        // address.
        AppLauncher.waitFor(() -> "1 Main St".equals(text(view, R.id.fulfillment_picker_curbside_subtitle)));

        // The menu, a burger in the cart, the review: the order goes to that address.
        view.findViewById(R.id.view_menu_button).performClick();
        final Activity menu = AppLauncher.followStartedActivities();
        final RecyclerView[] burgers = new RecyclerView[1];
        AppLauncher.waitFor(() -> (burgers[0] = menu.findViewById(R.id.levelup_menu_screen_recycler_view)) != null
                && burgers[0].getChildCount() > 0);
        // The first menu row opens its item detail screen.
        burgers[0].getChildAt(0).performClick();
        final Activity item = AppLauncher.followStartedActivities();
        final TextView add = item.findViewById(R.id.levelup_menu_item_detail_add_to_cart);
        // The add-to-cart label holds the item's price, $5.49, once the detail has loaded.
        AppLauncher.waitFor(() -> "Add to cart – $5.49".equals(add.getText().toString()));
        add.performClick();
        // The review-order footer shows only once the cart holds an item.
        AppLauncher.waitFor(() -> menu.findViewById(R.id.levelup_menu_review_order).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.levelup_menu_review_order).performClick();
        final ReviewOrderActivity review = (ReviewOrderActivity) AppLauncher.followStartedActivities();
        AppLauncher.waitFor(() -> review.getSubmitButton().getVisibility() == View.VISIBLE);
        review.getSubmitButton().performClick();
        // Waits for exactly one order whose entry no longer ends in "-".
        AppLauncher.waitFor(() -> api.ordersOf("deliver@example.com").size() == 1
                && !api.ordersOf("deliver@example.com").get(0).endsWith("-"));
        // split(" ", 2) drops the entry's first word; the rest gives the status, the line and the
        // total in cents, 549 for $5.49.
        assertEquals("SUBMITTED: 1 x Cheeseburger = 549", api.ordersOf("deliver@example.com").get(0).split(" ", 2)[1]);
        // The order settings must still hold the delivery fulfillment type the user picked.
        assertEquals(OrderConveyance.FulfillmentType.DELIVERY,
                OrderAheadStores.getInstance().orderSettings().getConfiguration().getFulfillmentType());
    }

    @Test
    public void aTappedPastOrderGoesBackInTheCartAndTheMenuOpens() {
        RegistrationTest.signUp("past@example.com", "secret-123");
        // The order is for location 2 and two of item 201, each with one of option 20111; the
        // checks below compare against these numbers.
        assertTrue(api.completeOrder(api.placeOrder("past@example.com", "{\"location_id\":2,"
                + "\"conveyance\":{\"fulfillment_type\":\"PICKUP\"},\"items\":["
                + "{\"item\":{\"id\":201,\"quantity\":2,\"options\":[{\"option\":{\"id\":20111,\"quantity\":1}}]}}]}")));
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        final RecyclerView pastOrders = openOrderTab(home).requireView().findViewById(R.id.my_orders_recycler_view);
        AppLauncher.waitFor(() -> pastOrders.getChildCount() == 1);
        // Called before the tap, so that the activity awaited afterwards is the one the tap
        // starts.
        AppLauncher.followStartedActivities();

        pastOrders.getChildAt(0).performClick();
        final Activity[] menu = new Activity[1];
        // Retried until an activity has been started, since the reorder starts the menu only after
        // the cart is filled.
        AppLauncher.waitFor(() -> (menu[0] = AppLauncher.followStartedActivities()) != null);
        assertEquals(OrderAheadMenuActivity.class, menu[0].getClass());
        final List<OrderAheadCartItem> cart = OrderAheadStores.getInstance().cart().getItems();
        assertEquals(1, cart.size());
        // The cart line keeps the past order's quantity of 2.
        assertEquals(2, cart.get(0).getQuantity());
        // The menu is the order's location's, its footer shows the cart.
        final TabLayout categories = menu[0].findViewById(R.id.levelup_menu_pager_tabs);
        AppLauncher.waitFor(() -> categories.getTabCount() == 3);
        // Two of the item with its option come to $5.98, so each costs $2.99.
        assertEquals("Review Order ($5.98)", ((TextView) menu[0].findViewById(R.id.levelup_menu_review_order)).getText().toString());
        // The cart's location is the past order's location_id, 2.
        assertEquals(Long.valueOf(2), OrderAheadStores.getInstance().orderSettings().getConfiguration().getCartLocationId());
    }

    @Test
    public void aLocationPickedOnTheHomeTabIsTheOneToOrderFrom() {
        RegistrationTest.signUp("picked@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        Fragment shown = null;
        for (final Fragment tab : home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            // Keeps the last visible child fragment; the loop does not stop at the first one
            // found.
            shown = tab.isVisible() ? tab : shown;
        }
        // The feed's locations action opens the location picker for a result.
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.levelup_content_feed_locations));
        // The request intent is kept both to open the picker from it and to return its result
        // under it.
        final ShadowActivity.IntentForResult started = Shadows.shadowOf(home).getNextStartedActivityForResult();
        final Activity picker = AppLauncher.open(started.intent);
        final ListView list = picker.findViewById(android.R.id.list);
        // More than one entry must be loaded before the loop looks for Riverside.
        AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final Object item = list.getItemAtPosition(i);
            // Only LocationListItem entries have a location; other rows in the list are skipped.
            if (item instanceof LocationListItem && "Riverside".equals(((LocationListItem) item).location.getName())) {
                list.performItemClick(null, i, i);
            }
        }
        // Clicking a location row makes the picker finish at once with its result.
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK,
                Shadows.shadowOf(picker).getResultIntent());

        // The feed shows the order tab, whose menu landing takes the picked location.
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        // The result of the location picker makes the feed switch to the order tab, so the
        // selection is awaited before the landing is read.
        AppLauncher.waitFor(() -> tabs.getSelectedItemId() == R.id.levelup_content_feed_tab_order);
        final View view = openOrderTab(home).requireView();
        AppLauncher.waitFor(() -> "Riverside".equals(text(view, R.id.location_name)));
    }

    @Test
    public void orderAheadActionOpensTheMenuLanding() {
        RegistrationTest.signUp("ahead@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The action string is read from resources, and the package is set so the intent resolves
        // within the app.
        final FragmentActivity screen = (FragmentActivity) AppLauncher.open(new android.content.Intent(
                app.getString(R.string.levelup_activity_order_ahead)).setPackage(app.getPackageName()));
        // The order-ahead action must resolve to the app's own menu landing screen.
        assertEquals(com.selnonex.burgerville.activity.WLMenuLandingActivity.class, screen.getClass());
        AppLauncher.waitFor(() -> screen.findViewById(R.id.location_name) != null
                && "Downtown".equals(text(screen.getWindow().getDecorView(), R.id.location_name)));
        assertEquals("ASAP", text(screen.getWindow().getDecorView(), R.id.time_picker_label));
    }

    @Test
    public void menuLandingLayoutKeepsItsViewsWithTheBottomSheetInTheCoordinator() {
        // Any launched activity serves, only as a context to inflate from.
        final FragmentActivity activity = (FragmentActivity) AppLauncher.launch();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent gives the inflater layout parameters to apply; with attachToRoot false
        // nothing is added to it.
        final FrameLayout parent = new FrameLayout(activity);
        final com.meldelia.levelup.ui.databinding.LevelupFragmentMenuLandingBinding sdk =
                com.meldelia.levelup.ui.databinding.LevelupFragmentMenuLandingBinding.inflate(inflater, parent, false);
        final com.selnonex.burgerville.databinding.LevelupFragmentMenuLandingBinding app =
                com.selnonex.burgerville.databinding.LevelupFragmentMenuLandingBinding.inflate(inflater, parent, false);
        // The library's layout and the app's same-named layout are both checked: each keeps its
        // bottom sheet as a direct child of its root.
        assertTrue(sdk.getRoot() == sdk.recentOrdersBottomSheet.getParent());
        final View appSheet = app.getRoot().findViewById(R.id.recent_orders_bottom_sheet);
        assertTrue(app.getRoot() == appSheet.getParent());
        // BottomSheetBehavior.from throws unless the view has the bottom-sheet behaviour.
        BottomSheetBehavior.from(sdk.recentOrdersBottomSheet).setPeekHeight(100);
        // Reading back the peek height that was just set shows that the same behavior instance is
        // found again on each call.
        assertEquals(100, BottomSheetBehavior.from(sdk.recentOrdersBottomSheet).getPeekHeight());
        // The app's sheet gets a different height from the library's, so the two checks cannot
        // pass on each other's value.
        BottomSheetBehavior.from(appSheet).setPeekHeight(120);
        assertEquals(120, BottomSheetBehavior.from(appSheet).getPeekHeight());
    }

    /** The listener the number picker tells of a turned wheel. */
    private static NumberPicker.OnValueChangeListener dayChangeListener(final NumberPicker picker) {
        try {
            // NumberPicker has no public getter for its change listener, so its private field is
            // read by reflection.
            final java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            field.setAccessible(true);
            return (NumberPicker.OnValueChangeListener) field.get(picker);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test instead of going unchecked.
            throw new AssertionError(e);
        }
    }
}
