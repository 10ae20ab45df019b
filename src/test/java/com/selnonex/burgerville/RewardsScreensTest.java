package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelia.levelup.ui.activity.CafeteriaModeRewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The other rewards screens after sign up. Cafeteria mode rewards (no action names it; started by
 * class) shows the loyalty at the merchant of the user's latest paid order, or a prompt to order
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsScreensTest extends ApiTest {

    @Test
    public void cafeteriaModeShowsTheLoyaltyAtTheMerchantOfTheLatestOrder() {
        RegistrationTest.signUp("cafeteria@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        // One completed order of $120: $20 toward the next $5 of the $50 loyalty goal.
        assertTrue(api.completeOrder(api.placeOrder("cafeteria@example.com", "PICKUP", "Main Street",
                "1 Main Street", 10, 12000)));

        final Activity screen = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                CafeteriaModeRewardsActivity.class));
        assertEquals("Rewards", screen.getTitle().toString());
        final View progress = screen.findViewById(R.id.levelup_loyalty_progress_view);
        final TextView remaining =
                screen.findViewById(R.id.levelup_loyalty_progress_bar_view_remaining_until_unlock);
        // The shared loyalty holder may still show an earlier loyalty until the refresh lands.
        AppLauncher.waitFor(() -> progress.isShown()
                && "Spend $30.00 more to earn $5.00".equals(remaining.getText().toString()));
        assertEquals("$50", ((TextView) screen.findViewById(
                R.id.levelup_loyalty_progress_bar_view_spend_amount)).getText().toString());
        assertEquals("Saved $0.00 in 1 order", ((TextView) screen.findViewById(
                R.id.levelup_loyalty_progress_bar_view_savings_and_visits)).getText().toString());
        assertEquals(40, ((ProgressBar) screen.findViewById(
                R.id.levelup_loyalty_progress_bar_view_progress)).getProgress());
        assertEquals(View.GONE,
                screen.findViewById(R.id.levelup_cafeteria_mode_rewards_no_orders).getVisibility());
    }

    @Test
    public void cafeteriaModeWithoutOrdersAsksForAFirstOrder() {
        RegistrationTest.signUp("no-orders@example.com", "secret-123");
        RegistrationTest.waitForStarted();

        final Activity screen = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                CafeteriaModeRewardsActivity.class));
        final View prompt = screen.findViewById(R.id.levelup_cafeteria_mode_rewards_no_orders);
        AppLauncher.waitFor(prompt::isShown);
        assertEquals("Place your first order with Rewards to start earning rewards.",
                ((TextView) screen.findViewById(R.id.levelup_rewards_no_order_text)).getText().toString());
        assertEquals(View.GONE,
                screen.findViewById(R.id.levelup_cafeteria_mode_rewards_view).getVisibility());
        screen.findViewById(R.id.levelup_rewards_no_order_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
