/*
 * Seeds five completed orders through the api helpers, then opens the modular rewards activity by
 * class. It polls that activity's views until the loyalty progress, status, status steps and
 * earned-rewards sheet have loaded. Next it opens the rewards activity by its action, selects the
 * store tab and taps the first card's cost, which opens the purchase activity from the recorded
 * intent. Text not bound to one view is matched against AppLauncher.describe's output for the
 * whole screen.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.activity.PurchaseRewardActivity;
import com.selnonex.burgerville.activity.WLModularRewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The modular rewards screen (no action names it; started by class) after completed orders: the
 * loyalty tab shows the progress toward the next reward and the status, its sheet the rewards the
 * user earned; the rewards screen's store tab lists the store's rewards with their prices and a
 * tapped one opens the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModularRewardsTest extends ApiTest {

    @Test
    public void theModularScreenShowsProgressAndEarnedRewardsAndTheStoreSellsThem() {
        RegistrationTest.signUp("modular@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        // Five completed orders of $12.00: five visits earn the visit campaign's reward, the $60.00
        // spent the loyalty campaign's ($50.00 a reward), $10.00 toward the next.
        for (int i = 0; i < 5; i++) {
            // Each order is completed right after it is placed. At 1200 cents an order, five
            // visits total 6000 cents, $60.00.
            assertTrue(api.completeOrder(api.placeOrder("modular@example.com", "PICKUP", "Main Street",
                    "1 Main Street", 10, 1200)));
        }

        final Activity screen = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                WLModularRewardsActivity.class));
        // The tabs and the sheet come once the app constants and the campaigns are in.
        AppLauncher.waitFor(() -> {
            // The views are looked up again on every poll and null-checked, since they exist only
            // once the tabs are built.
            final TextView progress = screen.findViewById(R.id.levelup_modular_loyalty_progress);
            final TextView count = screen.findViewById(R.id.levelup_modular_rewards_available_rewards);
            // The count of two is one reward from the visit campaign and one from the spend
            // campaign.
            return progress != null && progress.getText().length() > 0 && count != null
                    && "2 rewards available".equals(count.getText().toString());
        });
        // $60.00 at $50.00 a reward leaves $10.00, and 50 less 10 gives the 40.0 shown.
        assertEquals("40.0 points to your next reward", ((TextView) screen.findViewById(
                R.id.levelup_modular_loyalty_progress)).getText().toString());
        assertEquals("You are Bronze", ((TextView) screen.findViewById(
                R.id.levelup_modular_loyalty_current_status)).getText().toString());
        // The status tab tells what the next level takes.
        AppLauncher.waitFor(() -> {
            final TextView blurb = screen.findViewById(R.id.levelup_rewards_current_status_blurb);
            return blurb != null && blurb.getText().toString().contains("Silver");
        });
        // Each level shows its image, loaded from the API (Glide): Silver's is a silver square.
        final ViewGroup steps = screen.findViewById(R.id.levelup_modular_rewards_status_steps_container);
        // The wait needs three status steps and a drawable on the second step's image before that
        // image's pixel is read.
        AppLauncher.waitFor(() -> steps.getChildCount() == 3 && ((ImageView) steps.getChildAt(1)
                .findViewById(R.id.levelup_modular_rewards_status_step_image)).getDrawable() != null);
        // The pixel at (8, 8) of the loaded bitmap is compared with a fixed ARGB value.
        assertEquals(0xFFC0C0C0, ((BitmapDrawable) ((ImageView) steps.getChildAt(1).findViewById(
                R.id.levelup_modular_rewards_status_step_image)).getDrawable()).getBitmap().getPixel(8, 8));
        // The sheet's rows come once its list is laid out.
        AppLauncher.waitFor(() -> {
            final String shown = AppLauncher.describe(screen).toString();
            // Both earned rows must show, one for each campaign.
            return shown.contains("Earned for 5 visits at Rewards.")
                    && shown.contains("Earned for each $50.00 spent at Rewards.");
        });

        // The rewards screen's store tab: the store's rewards with their prices; buying one opens
        // the purchase screen with it.
        final Activity rewards = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication()
                .getString(R.string.levelup_activity_rewards))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ((AppCompatActivity) rewards).getSupportActionBar().getTabAt(1).select();
        // After the action bar's second tab is selected, the store list is polled until three
        // children are laid out.
        AppLauncher.waitFor(() -> {
            final RecyclerView list = rewards.findViewById(R.id.levelup_rewards_store_recycler_view);
            return list != null && list.getChildCount() == 3;
        });
        final RecyclerView store = rewards.findViewById(R.id.levelup_rewards_store_recycler_view);
        final String offered = AppLauncher.describe(rewards).toString();
        // The description is the failure message, so a missing name or price prints the whole
        // screen's text.
        assertTrue(offered, offered.contains("Free fries") && offered.contains("$3.00")
                && offered.contains("Free shake") && offered.contains("$5.00"));
        // Clearing the recorded intents first makes the next started intent the one from the cost
        // tap.
        Shadows.shadowOf(rewards).clearNextStartedActivities();
        // The tap goes to the first card's cost view rather than the card itself.
        store.getChildAt(0).findViewById(R.id.levelup_reward_store_card_cost).performClick();
        final Activity buy = AppLauncher.open(Shadows.shadowOf(rewards).getNextStartedActivity());
        assertEquals(PurchaseRewardActivity.class, buy.getClass());
        assertTrue(AppLauncher.describe(buy).toString().contains("Free fries"));
    }
}
