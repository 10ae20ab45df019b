/*
 * Takes a user through the order-ahead activity against the test API, waiting on asynchronously
 * loaded views at each step. It picks the second pickup location, opens the first item of the
 * visible menu grid, adds a $0.50 option, types a $1.00 tip on the review and taps submit twice.
 * It then checks that the API holds exactly one order with the expected total and that the next
 * activity started resolves to the process-order screen. A second test hosts the landing page
 * fragment in a bare activity to check how it shows an error. The helpers find the first shown
 * RecyclerView and click a list row by its text.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.ui.activity.OrderAheadActivity;
import com.meldelia.levelup.ui.activity.ProcessOrderActivity;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadLandingPageFragment;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadReviewOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The older order-ahead flow (started by class: the menu landing answers its action): the pickup
 * locations from the platform API are listed, a picked one shows its menu, an item with a chosen
 * option goes into the cart, and the review takes a typed tip, shows the total and places the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAheadFlowTest extends ApiTest {

    /**
     * Shared by the sign-up and the order queries, so the orders checked are this user's.
     */
    private static final String EMAIL = "older-flow@example.com";

    @Test
    public void pickedLocationsItemIsOrdered() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final OrderAheadActivity activity = (OrderAheadActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), OrderAheadActivity.class));

        final ListView[] list = new ListView[1];
        AppLauncher.waitFor(() -> (list[0] = activity.findViewById(android.R.id.list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 1);
        assertTrue(String.valueOf(AppLauncher.describe(activity)),
                AppLauncher.describe(activity).contains("text: Riverside"));
        // Row 1 must be Riverside: the wait below accepts only that pickup location.
        list[0].performItemClick(null, 1, list[0].getItemIdAtPosition(1));
        AppLauncher.waitFor(() -> activity.pickupLocation != null
                && "Riverside".equals(activity.pickupLocation.getName()) && activity.menu != null
                && activity.findViewById(R.id.levelup_order_ahead_categories_pager) != null);

        final RecyclerView[] grid = new RecyclerView[1];
        // The menu is looked for as the first RecyclerView on screen, depth first, rather than by
        // id.
        AppLauncher.waitFor(() -> (grid[0] = findGrid(activity.getWindow().getDecorView())) != null
                && grid[0].getChildCount() > 0);
        grid[0].getChildAt(0).performClick();
        final Button[] add = new Button[1];
        AppLauncher.waitFor(() -> (add[0] = activity.findViewById(
                R.id.levelup_order_ahead_menu_item_detail_add_to_cart)) != null
                && "Add to cart · $5.49".equals(add[0].getText().toString()));
        final RecyclerView options = activity.findViewById(
                R.id.levelup_fragment_order_ahead_menu_item_detail_recycler);
        // Two spaces between name and price, as the row shows them; the option raises $5.49 to
        // $5.99.
        clickText(options, "Tillamook Cheddar  +$0.50");
        assertEquals("Add to cart · $5.99", add[0].getText().toString());
        add[0].performClick();

        AppLauncher.waitFor(() -> activity.findViewById(R.id.levelup_order_ahead_cart_review_order) != null
                && ((TextView) activity.findViewById(R.id.levelup_order_ahead_cart_review_order))
                .getText().toString().contains("$5.99"));
        ((Button) activity.findViewById(R.id.levelup_order_ahead_cart_review_order)).performClick();

        final Button[] submit = new Button[1];
        AppLauncher.waitFor(() -> (submit[0] = activity.findViewById(
                R.id.levelup_order_ahead_review_order_submit_button)) != null
                && "Place order · $5.99".equals(submit[0].getText().toString()));
        assertTrue(String.valueOf(AppLauncher.describe(activity)),
                AppLauncher.describe(activity).contains("text: 1 × Cheeseburger"));

        // A tap on the tip opens its keypad; the typed tip shows and is in the total.
        final RecyclerView lines = activity.findViewById(R.id.levelup_order_ahead_review_order_recycler);
        // The third row of the review list is the tip row, whose tap opens the keypad dialog.
        lines.getChildAt(2).performClick();
        final String tipTag = OrderAheadReviewOrderFragment.TIP_DIALOG_TAG;
        final View[] keypad = new View[1];
        AppLauncher.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tipTag) != null
                && (keypad[0] = activity.getSupportFragmentManager().findFragmentByTag(tipTag).getView()) != null);
        // Keys 1, 0, 0 give $1.00; button1 confirms it, and $5.99 plus $1.00 is the $6.99 awaited.
        keypad[0].findViewWithTag("1").performClick();
        keypad[0].findViewWithTag("0").performClick();
        keypad[0].findViewWithTag("0").performClick();
        keypad[0].findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(() -> "Place order · $6.99".equals(submit[0].getText().toString()));
        assertTrue(AppLauncher.describe(activity).contains("text: $1.00"));
        // A second tap before the answer comes places no second order.
        submit[0].performClick();
        submit[0].performClick();
        // The stand-in lists the order before it has priced it.
        AppLauncher.waitFor(() -> !api.ordersOf(EMAIL).isEmpty() && !api.ordersOf(EMAIL).get(0).endsWith("-"));
        // 699 is the total in cents, tip included.
        assertEquals("SUBMITTED: 1 x Cheeseburger = 699", api.ordersOf(EMAIL).get(0).split(" ", 2)[1]);
        final Intent[] next = new Intent[1];
        AppLauncher.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        // The intent is resolved through the package manager because it may not name its activity
        // class directly.
        assertEquals(ProcessOrderActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(next[0], 0).activityInfo.name);
        // Checked last, after the order has been processed, so a second order from the double tap
        // would show here.
        assertEquals(1, api.ordersOf(EMAIL).size());
    }

    /**
     * The landing page (off in this app's settings, so hosted here) shows an error it is given in
     * place of the orders strip and the menu button, with delivery off too.
     */
    @Test
    public void theLandingPageShowsItsError() {
        // A bare activity is built and fully set up to host the fragment.
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AbstractOrderAheadLandingPageFragment landing =
                new OrderAheadActivity.OrderAheadLandingPageFragmentImpl();
        final String missing = host.getString(R.string.levelup_order_ahead_menu_missing);
        // The error text is passed as the fifth argument; the two nulls and the empty bundle leave
        // the rest unset.
        landing.putLandingPageArguments(new Bundle(), OrderConveyance.FulfillmentType.PICKUP,
                "Downtown", null, missing, null);
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landing).commitNow();
        final TextView error = landing.requireView().findViewById(R.id.levelup_order_ahead_landing_page_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(missing, error.getText().toString());
        assertEquals(View.GONE, landing.requireView()
                .findViewById(R.id.levelup_order_ahead_landing_page_view_menu).getVisibility());
    }

    private static RecyclerView findGrid(final View view) {
        // isShown skips grids on hidden pages or in hidden containers, so only the grid on screen
        // is returned.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            final android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final RecyclerView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(final RecyclerView list, final String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a text1 view, such as headers, are skipped.
            final TextView row = list.getChildAt(i).findViewById(android.R.id.text1);
            if (row != null && text.equals(row.getText().toString())) {
                list.getChildAt(i).performClick();
                // A wait whose condition holds at once, before the caller reads the views the
                // click changed.
                AppLauncher.waitFor(() -> true);
                return;
            }
        }
        // Fails when no attached row shows exactly that text.
        throw new AssertionError("No row " + text);
    }
}
