package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadCompletedOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older completed order screen reads an order the merchant completed from its status URL and
 * shows its number, location, items and totals; an order that cannot be read is said so.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCompletedOrderTest extends ApiTest {

    private static final String EMAIL = "older-done@example.com";

    @Test
    public void theCompletedOrderShowsItsLocationItemsAndTotals() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        // Two Swiss Cheeseburgers at $5.99 are $11.98, and the $2.99 fries bring the subtotal to
        // $14.97; a tip of 150 cents makes the total $16.47.
        final String uuid = api.placeOrder(EMAIL, "{\"location_id\":1,"
                + "\"conveyance\":{\"fulfillment_type\":\"PICKUP\"},\"tip_amount\":{\"amount\":150},\"items\":["
                + "{\"item\":{\"id\":101,\"quantity\":2,\"options\":[{\"option\":{\"id\":10113,\"quantity\":1}}]}},"
                + "{\"item\":{\"id\":201,\"quantity\":1,\"options\":[{\"option\":{\"id\":20111,\"quantity\":1}}]}}]}");
        // Only a completed order is expected to show, so the merchant's completion comes before
        // the screen reads it.
        assertTrue(api.completeOrder(uuid));

        // The status URL is made of the API's base and the order's uuid.
        final RecyclerView rows = open(api.baseUrl() + "v15/order_ahead/orders/" + uuid);
        assertEquals("Order #1001\n100 Main St Downtown\n$11.98 2 × Swiss Cheeseburger\n"
                + "$2.99 1 × Regular Fries\n$14.97 Subtotal\n$1.50 Tip\n$16.47 Total\n", texts(rows));

        // An order that is not the user's cannot be read: the screen says so and shows none.
        final RecyclerView none = open(api.baseUrl() + "v15/order_ahead/orders/no-such-order");
        // A failed read leaves the list with no rows and shows a toast instead.
        assertEquals(0, none.getChildCount());
        assertEquals("Your order could not be loaded.", ShadowToast.getTextOfLatestToast());
    }

    /** Hosts the screen for the order's status URL and waits for its read to end. */
    private static RecyclerView open(final String url) {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final OrderAheadCompletedOrderFragment fragment = new OrderAheadCompletedOrderFragment();
        // The URL is set before the fragment is added, so its first read has it.
        fragment.setCompletedOrderUrl(new Bundle(), url);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A null request means no read is still pending, whether the last read ended in success or
        // in an error.
        AppLauncher.waitFor(() -> fragment.presenter.request == null);
        final RecyclerView list = fragment.requireView().findViewById(R.id.levelup_order_ahead_completed_order_recycler);
        // The list is measured and laid out by hand at 480 by 4000, which is tall enough for every
        // row to get a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Each row's shown texts, joined by spaces, one row a line. */
    private static String texts(final RecyclerView list) {
        final StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            final StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            // trim drops the space left after a row's last text.
            all.append(row.toString().trim()).append('\n');
        }
        return all.toString();
    }

    private static void collect(final View view, final StringBuilder row) {
        // Only visible TextViews count; buttons are TextViews too, so their labels are collected
        // as well.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            row.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
