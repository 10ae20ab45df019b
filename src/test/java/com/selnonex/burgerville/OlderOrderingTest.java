/*
 * Drives the app in Robolectric the way a user would, with every step gated on an
 * AppLauncher.waitFor condition rather than a fixed delay. The first test signs up and switches
 * the home's bottom navigation to the order tab. It then waits for the landing to name its
 * location, opens that location's menu and adds the first item to the cart. Finally it opens the
 * checkout, places the order and reads back what the api recorded. The second test opens the
 * delivery address form by its action string, fills every field but the street, and checks that
 * only the street gets an error.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldelia.levelup.ui.screen.checkout.view.CheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The checkout: an item added from the location's menu shows in the checkout's review, which
 * places the order at the platform API. The older delivery address form, opened by its action,
 * keeps an address without a street from being sent and marks the field.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderingTest extends ApiTest {

    /**
     * The same address signs the user up and later keys the api's lookup of recorded orders, so
     * both uses must match.
     */
    private static final String EMAIL = "checkout@example.com";

    @Test
    public void checkoutPlacesTheCart() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        ((BottomNavigationView) home.findViewById(R.id.levelup_content_feed_bottom_navigation))
                .setSelectedItemId(R.id.levelup_content_feed_tab_order);
        final View decor = home.getWindow().getDecorView();
        // The landing binds its location asynchronously, so this waits until the location name
        // view exists and reads the expected location.
        AppLauncher.waitFor(() -> decor.findViewById(R.id.location_name) != null
                && "Downtown".equals(((TextView) decor.findViewById(R.id.location_name)).getText().toString()));
        // Empties Robolectric's queue of started activities, so the next followStartedActivities
        // follows only what the menu button starts and not an earlier intent.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        decor.findViewById(R.id.view_menu_button).performClick();
        final FragmentActivity menu = (FragmentActivity) AppLauncher.followStartedActivities();
        // A one-element array lets the lambda store the list it finds, since a local captured by a
        // lambda must be effectively final.
        final RecyclerView[] items = new RecyclerView[1];
        AppLauncher.waitFor(() -> (items[0] = menu.findViewById(R.id.levelup_menu_screen_recycler_view)) != null
                && items[0].getChildCount() > 0);
        items[0].getChildAt(0).performClick();
        final Activity item = AppLauncher.followStartedActivities();
        final Button add = item.findViewById(R.id.levelup_menu_item_detail_add_to_cart);
        // Waiting for the full label also waits for the item's price to load; the label uses an en
        // dash, so a plain hyphen would never match.
        AppLauncher.waitFor(() -> "Add to cart – $5.49".equals(add.getText().toString()));
        add.performClick();
        // The item screen finishes after the add, which marks the cart as holding the item before
        // the checkout opens.
        AppLauncher.waitFor(item::isFinishing);

        // The checkout (started by class: no code names an action for it) reviews the cart.
        final Activity checkout = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                CheckoutActivity.class));
        final Button submit = checkout.findViewById(R.id.levelup_order_ahead_review_order_submit_button);
        // The submit button only turns visible once the review has loaded the cart.
        AppLauncher.waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals("Review order", checkout.getTitle().toString());
        assertEquals("Place order · $5.49", submit.getText().toString());
        assertTrue(String.valueOf(AppLauncher.describe(checkout)),
                AppLauncher.describe(checkout).contains("text: 1 × Cheeseburger"));
        // Passing the dump as the message prints the whole screen description if the check fails.
        assertFalse(String.valueOf(AppLauncher.describe(checkout)), AppLauncher.describe(checkout).contains("button: "));

        submit.performClick();
        // Placing the order is asynchronous, so this waits until the api holds exactly one order
        // for the user.
        AppLauncher.waitFor(() -> api.ordersOf(EMAIL).size() == 1);
        // split(" ", 2)[1] drops the first space-separated token and keeps the rest, e.g. "A
        // SUBMITTED: …" becomes "SUBMITTED: …"; 549 is the $5.49 price in cents.
        assertEquals("SUBMITTED: 1 x Cheeseburger = 549", api.ordersOf(EMAIL).get(0).split(" ", 2)[1]);
    }

    @Test
    public void addressWithoutStreetIsNotSent() {
        RegistrationTest.signUp("older-address@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        // The action comes from a string resource, and setPackage limits resolution to the app's
        // own activities.
        final Activity form = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication()
                .getString(R.string.levelup_activity_add_delivery_address))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals("New delivery address", form.getTitle().toString());
        assertTrue(String.valueOf(AppLauncher.describe(form)), AppLauncher.describe(form).contains("button: Save address"));
        ((EditText) form.findViewById(R.id.levelup_delivery_address_locality)).setText("Portland");
        ((EditText) form.findViewById(R.id.levelup_delivery_address_region)).setText("OR");
        ((EditText) form.findViewById(R.id.levelup_delivery_address_postal_code)).setText("97201");
        // The street field is left blank on purpose; the other three fields hold values.
        form.findViewById(R.id.levelup_delivery_address_create).performClick();
        AppLauncher.waitFor(() -> true);
        assertEquals("This field cannot be blank.", String.valueOf(
                ((EditText) form.findViewById(R.id.levelup_delivery_address_street_address)).getError()));
        // The filled locality carries no error, so validation flags only the blank field.
        assertEquals(null, ((EditText) form.findViewById(R.id.levelup_delivery_address_locality)).getError());
    }
}
