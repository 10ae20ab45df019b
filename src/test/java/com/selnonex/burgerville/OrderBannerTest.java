package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The pay tab's order banner shows the user's pending order, then, once the merchant completes
 * it, when and where it is ready; without an order it stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBannerTest extends ApiTest {

    /** Opens the pay tab anew and returns its banner. */
    private static TextView openPayTab(final FragmentActivity home) {
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        // Selecting home first makes the pay selection a change of tab, so the pay tab is shown
        // anew and looks up the order again rather than being reselected.
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_home);
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_pay);
        AppLauncher.waitFor(() -> true);
        // The activity's first fragment holds the tabs as its children, and only the visible child
        // is the shown tab.
        for (final Fragment tab : home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.requireView().findViewById(R.id.levelup_order_banner_message);
            }
        }
        throw new AssertionError("No tab shown");
    }

    @Test
    public void theBannerShowsThePendingOrderThenWhenItIsReady() {
        RegistrationTest.signUp("banner@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());

        // No order: after the look-up the banner is still hidden.
        final TextView none = openPayTab(home);
        // A hidden banner has no change to wait for, so the test waits a fixed 1500 ms for the
        // look-up to answer before checking that the banner stays GONE.
        final long until = System.currentTimeMillis() + 1500;
        AppLauncher.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.GONE, none.getVisibility());

        // A pending order: the banner says so and opens the order's processing.
        final String uuid = api.placeOrder("banner@example.com", "PICKUP", "Main Street",
                "12 Main Street, Portland 97201", 15);
        final TextView pending = openPayTab(home);
        AppLauncher.waitFor(() -> pending.getVisibility() == View.VISIBLE);
        assertEquals("Your order is in progress. Tap for details.", pending.getText().toString());

        // The merchant completes it: the banner tells when and where it is ready.
        assertTrue(api.completeOrder(uuid));
        final TextView ready = openPayTab(home);
        // The banner is already visible from the pending order, so only the change in its text
        // shows that the completion arrived.
        AppLauncher.waitFor(() -> ready.getText().toString().startsWith("Your order will be ready at "));
        final String text = ready.getText().toString();
        // The time in the middle varies, so only the start and end of the text are checked.
        assertTrue(text, text.endsWith(" at Main Street. Order #1001"));
        // The tap opens the completed order screen by its action.
        ready.performClick();
        assertEquals(home.getString(R.string.levelup_activity_completed_order), Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
