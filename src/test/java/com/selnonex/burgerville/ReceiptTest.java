/*
 * Signs up a user, places an order for that user through the api with an extra 1250 argument,
 * completes it, then opens the transaction history by its action and taps the first row. The
 * receipt screen the tap starts is checked for its title, the amounts, the hidden tip and refund
 * rows, and the loyalty section. The 1250 shows as "$12.50" in both the amount and the total
 * spent. Because the history list and the receipt fill in asynchronously, each check on them waits
 * with AppLauncher.waitFor rather than asserting at once.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnonex.burgerville.activity.WLReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A signed-up user with a completed order taps it in the transaction history: the app's receipt
 * screen opens and shows the order the platform API answers (merchant, amount, total charged)
 * and the user's loyalty at its merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest extends ApiTest {

    /**
     * Casts the view with the given id to TextView and reads its text; an id missing from the
     * activity makes findViewById return null and the call throw.
     */
    private static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedOrderShowsItsReceipt() {
        // Skipping payment leaves the start of the main screen queued on the application; the open
        // below consumes it.
        RegistrationTest.signUp("receipt@example.com", "secret-123");
        final String paid = api.placeOrder("receipt@example.com", "PICKUP", "Main Street",
                "12 Main Street, Portland 97201", 15, 1250);
        // The order is completed before any screen opens, so the history already lists it when it
        // loads.
        assertTrue(api.completeOrder(paid));

        // Opens the home the sign-up started, so the history screen is opened on top of a
        // signed-in app.
        AppLauncher.open(RegistrationTest.waitForStarted());
        // The history screen is found from its action string resource, not its class.
        final Activity history = AppLauncher.open(FragmentKeyUtils.getActivityIntent(
                RuntimeEnvironment.getApplication(), R.string.levelup_activity_transaction_history));
        // The list is the one this user's orders fill; with one order placed, its first row is
        // that order.
        final RecyclerView orders = history.findViewById(R.id.levelup_transaction_history_list);
        // Nothing lays the list out in this environment, so each poll measures it with an
        // unspecified spec of size 0 and lays it out in a 1000 by 3000 box; without that the list
        // never creates rows and the wait never ends.
        AppLauncher.waitFor(() -> {
            orders.measure(0, 0);
            orders.layout(0, 0, 1000, 3000);
            return orders.getChildCount() > 0;
        });
        orders.getChildAt(0).performClick();

        // The click starts the receipt through the application's queue of started activities, from
        // which the next intent is taken and opened.
        final Activity receipt = AppLauncher.open(
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(receipt instanceof WLReceiptActivity);
        assertEquals("Receipt", ((AppCompatActivity) receipt).getSupportActionBar().getTitle());

        final View content = receipt.findViewById(R.id.levelup_fragment_content);
        // The receipt's content stays hidden until its order has loaded.
        AppLauncher.waitFor(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Rewards", text(receipt, R.id.levelup_web_image_with_overlay_title));
        assertEquals("$12.50", text(receipt, R.id.levelup_receipt_transaction_amount));
        assertEquals("$12.50", text(receipt, R.id.levelup_receipt_total_spent));
        // With the total equal to the amount, the tip and refund rows stay hidden.
        assertEquals(View.GONE, receipt.findViewById(R.id.levelup_receipt_tip_row).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.levelup_receipt_refund_row).getVisibility());
        // The user's loyalty at the order's merchant joins the receipt.
        final View loyalty = receipt.findViewById(R.id.levelup_receipt_loyalty_section);
        // Loyalty loads after the order, so it gets its own wait.
        AppLauncher.waitFor(() -> loyalty.getVisibility() == View.VISIBLE);
    }
}
