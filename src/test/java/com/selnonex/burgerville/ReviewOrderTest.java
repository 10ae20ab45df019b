/*
 * Seeds an account with one completed order marked favorite, then drives the app from the order
 * tab's favorite list into the review screen. It checks the review's rows, the ready-time choice,
 * the tip entry and submission against the inherited api helper. Screen state is read through
 * rows, which flattens each visible list row into "title amount" text, and nextScreen, which takes
 * the next screen started through Robolectric's shadow application. Every UI step is followed by
 * AppLauncher.waitFor on a visible result because the app finishes its work asynchronously. The
 * order of steps matters: row positions and expected totals depend on the items placed first and
 * the tip typed later.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.fragment.tip.DollarTipDialogFragment;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;
import com.meldelia.levelup.ui.screen.favoriteorders.view.FavoriteOrdersFragment;
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment;
import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity;
import com.selnonex.burgerville.fragment.WLMenuLandingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A favorite order placed again: its items go back in the cart, the review shows their prices
 * and totals, takes a ready time and a tip, and placing it sends it with the tip to the platform
 * API, whose processing then follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewOrderTest extends ApiTest {

    /**
     * Both the seeded order and the reorder belong to this account, and every api lookup in the
     * scenario is keyed on it.
     */
    private static final String EMAIL = "again@example.com";

    @Test
    public void favoriteOrderIsReviewedAndPlacedAgain() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        // The seeded order is for pickup at location 1: two of item 101 and one of item 201, each
        // with one option. Its returned id is completed and marked favorite so the favorites list
        // holds exactly one entry.
        final String first = api.placeOrder(EMAIL, "{\"location_id\":1,"
                + "\"conveyance\":{\"fulfillment_type\":\"PICKUP\"},\"items\":["
                + "{\"item\":{\"id\":101,\"quantity\":2,\"options\":[{\"option\":{\"id\":10113,\"quantity\":1}}]}},"
                + "{\"item\":{\"id\":201,\"quantity\":1,\"options\":[{\"option\":{\"id\":20111,\"quantity\":1}}]}}]}");
        assertTrue(api.completeOrder(first));
        assertTrue(api.markFavorite(EMAIL, first));
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        final WLMenuLandingFragment landing = MenuLandingTest.openOrderTab(home);

        final FavoriteOrdersFragment favorites = (FavoriteOrdersFragment) landing.getChildFragmentManager()
                .findFragmentByTag(FavoriteOrdersFragment.class.getName());
        final RecyclerView favoriteList = favorites.requireView().findViewById(R.id.levelup_favorite_orders_recycler_view);
        // The favorites list fills asynchronously, so clicking before its single row exists would
        // find no child at index 0.
        AppLauncher.waitFor(() -> favoriteList.getChildCount() == 1);
        favoriteList.getChildAt(0).performClick();

        final ReviewOrderActivity review = (ReviewOrderActivity) nextScreen();
        AppLauncher.waitFor(() -> review.getSubmitButton().getVisibility() == View.VISIBLE);
        // The total comes only from the reordered items, with no tip yet: 2 × $5.99 = $11.98, plus
        // $2.99 for fries, gives $14.97.
        assertEquals("Place order · $14.97", review.getSubmitButton().getText().toString());
        // The description is also the failure message, so a failing run shows what the screen
        // held.
        assertFalse(String.valueOf(AppLauncher.describe(review)), AppLauncher.describe(review).contains("button: "));
        // This row order fixes the positions clicked below: 0 and 1 are the items, 2 is the ready
        // time, 3 the subtotal and 4 the tip.
        assertEquals("2 × Cheeseburger $11.98\n1 × Fries $2.99\nReady ASAP\nSubtotal $14.97\nTip $0.00\n",
                rows(review.getRecyclerView()));

        // A tap on the ready time opens the picker on the location's ready times; the second is taken.
        review.getRecyclerView().getChildAt(2).performClick();
        final String pickerTag = ReadyTimePickerBottomSheetDialogFragment.class.getName();
        // The picker is a dialog fragment, so both the fragment and its view must exist before its
        // number picker can be read.
        AppLauncher.waitFor(() -> review.getSupportFragmentManager().findFragmentByTag(pickerTag) != null
                && review.getSupportFragmentManager().findFragmentByTag(pickerTag).getView() != null);
        final View picker = review.getSupportFragmentManager().findFragmentByTag(pickerTag).requireView();
        final NumberPicker times = picker.findViewById(R.id.levelup_time_picker);
        // A maximum above zero means at least two ready times are loaded, which makes index 1 a
        // valid choice.
        AppLauncher.waitFor(() -> times.getMaxValue() > 0);
        times.setValue(1);
        picker.findViewById(R.id.levelup_confirm_time).performClick();
        // Once the chosen time is confirmed, the ready row stops reading "Ready ASAP".
        AppLauncher.waitFor(() -> !rows(review.getRecyclerView()).contains("Ready ASAP"));

        // A tap on the tip opens the tip dialog; the typed tip shows, is in the total and goes with the order.
        review.getRecyclerView().getChildAt(4).performClick();
        final String tipTag = DollarTipDialogFragment.class.getName();
        AppLauncher.waitFor(() -> review.getSupportFragmentManager().findFragmentByTag(tipTag) != null
                && review.getSupportFragmentManager().findFragmentByTag(tipTag).getView() != null);
        final View keypad = review.getSupportFragmentManager().findFragmentByTag(tipTag).requireView();
        // Keypad keys are found by their tags. Typing 2, 5, 0 yields a $2.50 tip, as the asserts
        // below show.
        keypad.findViewWithTag("2").performClick();
        keypad.findViewWithTag("5").performClick();
        keypad.findViewWithTag("0").performClick();
        // android.R.id.button1 is the dialog's positive button, which applies the typed tip.
        keypad.findViewById(android.R.id.button1).performClick();
        // The tip is added to the total: $14.97 + $2.50 = $17.47.
        AppLauncher.waitFor(() -> "Place order · $17.47".equals(review.getSubmitButton().getText().toString()));
        assertTrue(rows(review.getRecyclerView()).endsWith("Tip $2.50\n"));

        // A second tap before the answer comes places no second order.
        review.getSubmitButton().performClick();
        review.getSubmitButton().performClick();
        // Two orders are the seeded one plus the new one. The exact count checked at the end shows
        // the second tap added none.
        AppLauncher.waitFor(() -> api.ordersOf(EMAIL).size() >= 2);
        // Each entry splits at its first space into an id and a description. Index 0 is taken as
        // the new order, which its SUBMITTED status and its 1747 total ($17.47) confirm.
        final String[] placed = api.ordersOf(EMAIL).get(0).split(" ", 2);
        assertEquals("SUBMITTED: 2 x Cheeseburger 1 x Fries = 1747", placed[1]);
        // The tip went with that order: the next one starts without it.
        AppLauncher.waitFor(() -> OrderAheadStores.getInstance().orderSettings().getConfiguration().getTipDollars() == null);

        // The order's processing follows it.
        final Application app = RuntimeEnvironment.getApplication();
        // Peeking leaves the started intent queued, so the get below can consume it and check its
        // action.
        AppLauncher.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(app.getString(R.string.levelup_activity_process_order),
                Shadows.shadowOf(app).getNextStartedActivity().getAction());
        // The new order is completed by its id, and the account still holds exactly two orders.
        assertTrue(api.completeOrder(placed[0]));
        assertEquals(2, api.ordersOf(EMAIL).size());
    }

    /** Waits for the app to start a screen and opens it. */
    private static Activity nextScreen() {
        // Peeking during the wait does not consume the intent. The get then removes it, so a later
        // call sees the following screen.
        final Application app = RuntimeEnvironment.getApplication();
        AppLauncher.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return AppLauncher.open(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * Only children the RecyclerView has laid out are read, and each must hold both the price
     * title and amount views. Each row becomes "title amount\n", so a list with no children gives
     * an empty string.
     */
    private static String rows(final RecyclerView list) {
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.levelup_order_ahead_completed_order_price_title)).getText())
                    .append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.levelup_order_ahead_completed_order_price_amount)).getText())
                    .append('\n');
        }
        return rows.toString();
    }
}
