package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity;
import com.meldelia.levelup.ui.activity.TransferRewardActivity;
import com.meldelia.levelup.ui.fragment.rewards.ItemBasedLoyaltyDetailsFragment;
import com.meldelia.levelup.ui.fragment.rewards.MerchantRewardsFragment;
import com.meldelia.levelup.ui.fragment.rewards.SpendBasedLoyaltyDetailsFragment;
import com.meldelia.levelup.ui.fragment.rewards.SpendBasedStatusDetailsFragment;
import com.meldelia.levelup.ui.fragment.rewards.VisitBasedLoyaltyDetailsFragment;
import com.meldelia.levelup.ui.fragment.rewards.VisitBasedLoyaltyProgressFragment;
import com.meldelia.levelup.ui.fragment.rewards.VisitBasedStatusDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The older rewards fragments, from a signed-up user with five completed $12 orders (a reward for
 * 5 visits and one for $50 spent): the rewards screen's My rewards tab lists them and a tap opens
 * the reward's details; its Loyalty tab shows the spend-based loyalty campaign's progress. The
 * merchant rewards list, the raw spend-based status and the older visit progress, which nothing
 * places, are shown on the rewards screen; with a visit-based or item-based loyalty campaign the
 * visit or item based details show the visits to the next reward or the item that comes free, and
 * with a visit-based status campaign its details show the levels.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRewardsTest extends ApiTest {

    /**
     * requireView() throws if the fragment has no view yet, and the cast fails unless the id names
     * a TextView, so call this only after the fragment's view is up.
     */
    private static String text(final Fragment fragment, final int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Searches only the activity's top-level fragments, not child fragments, and returns the first
     * instance of the type. It returns null when none is there, which callers use inside waits.
     */
    private static <T extends Fragment> T page(final FragmentActivity screen, final Class<T> type) {
        for (final Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * commitNow() runs the transaction at once, so the fragment's view exists when this returns.
     * The fragment goes into the window content, on top of the screen's own views.
     */
    private static <T extends Fragment> T show(final FragmentActivity screen, final T fragment) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Signs the user up, completes the orders and opens the rewards screen by the drawer's row. */
    private FragmentActivity rewardsScreen(final String email, final int orders, final long amount) {
        RegistrationTest.signUp(email, "secret-123");
        RegistrationTest.waitForStarted();
        for (int i = 0; i < orders; i++) {
            assertTrue(api.completeOrder(api.placeOrder(email, "PICKUP", "Main Street", "1 Main Street", 10, amount)));
        }
        return rewardsScreen();
    }

    private static FragmentActivity rewardsScreen() {
        final String homeAction = RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_home);
        final Activity home = AppLauncher.open(new Intent(homeAction)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Drops the activities started while opening home, so the next started activity is the one
        // the rewards row starts.
        Shadows.shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.levelup_navigation_rewards).performClick();
        return (FragmentActivity) AppLauncher.open(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myRewardsAndTheLoyaltyProgressOnTheRewardsScreen() {
        // Five $12 orders earn one reward for 5 visits and one for reaching $50. That makes the
        // two rewards the list below waits for.
        final FragmentActivity rewards = rewardsScreen("older@example.com", 5, 1200);

        // My rewards: the user's rewards from GET v15/merchants/{id}/rewards; a tap opens its details.
        final ViewPager pager = rewards.findViewById(R.id.pager);
        // Index 2 is the My rewards tab and index 3 the Loyalty tab. The test depends on this tab
        // order.
        pager.setCurrentItem(2);
        final RecyclerView list = rewards.findViewById(R.id.levelup_my_rewards_recycler_view);
        // Also waits for the first view holder to exist. findViewHolderForAdapterPosition returns
        // null until the row is laid out, and the click below needs it.
        AppLauncher.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, rewards.findViewById(R.id.levelup_my_rewards_empty_view).getVisibility());
        final String row = AppLauncher.describe(rewards).toString();
        assertTrue(row, row.contains("$5.00 off"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shadow records the intent instead of starting the activity, so its extras can be
        // read before it is opened.
        final Intent details = Shadows.shadowOf(rewards).getNextStartedActivity();
        final Reward reward = details.getParcelableExtra(TransferRewardActivity.EXTRA_PARCELABLE_REWARD);
        assertEquals(1L, details.getLongExtra(AbstractRewardDetailsActivity.merchantIdKey, 0));
        final Activity detail = AppLauncher.open(details);
        assertTrue(AppLauncher.describe(detail).toString().contains(reward.getTitle()));

        // Loyalty: spend_based_loyalty_v1 of the app's loyalty campaign, $60 spent: $10 of $50.
        pager.setCurrentItem(3);
        // Waits on the amount text, not just the view, since the view can appear before the
        // progress loads. $60 spent against a $50 goal leaves $10 toward the next one.
        AppLauncher.waitFor(() -> page(rewards, SpendBasedLoyaltyDetailsFragment.class) != null
                && page(rewards, SpendBasedLoyaltyDetailsFragment.class).getView() != null
                && "$10".equals(text(page(rewards, SpendBasedLoyaltyDetailsFragment.class),
                        R.id.levelup_rewards_progress_amount_towards_current_goal)));
        final Fragment loyalty = page(rewards, SpendBasedLoyaltyDetailsFragment.class);
        // 10 of 50 is 20%, and 50 − 10 leaves the $40 below.
        assertEquals("20%", text(loyalty, R.id.levelup_rewards_progress_percent_towards_current_goal));
        assertEquals("Spend $50", text(loyalty, R.id.levelup_rewards_must_spend));
        assertEquals("Earn $5", text(loyalty, R.id.levelup_rewards_will_earn));
        assertEquals("$40 more to your next reward", text(loyalty, R.id.levelup_rewards_remaining_spend_amount));
        // Waited on rather than asserted, since the credit can show later than the progress.
        AppLauncher.waitFor(() -> "$5 credit available".equals(text(loyalty, R.id.loyalty_available_credit)));

        // The merchant's rewards (the older list), the raw status and the older visit progress.
        final MerchantRewardsFragment merchant = show(rewards, new MerchantRewardsFragment());
        AppLauncher.waitFor(() -> "2 rewards available".equals(
                text(merchant, R.id.levelup_merchant_rewards_available_rewards)));
        // Two rows, the same two rewards the My rewards tab listed.
        assertEquals(2, ((ListView) merchant.requireView().findViewById(android.R.id.list)).getCount());
        final SpendBasedStatusDetailsFragment status = show(rewards, new SpendBasedStatusDetailsFragment());
        AppLauncher.waitFor(() -> "You are a Bronze member".equals(
                text(status, R.id.levelup_rewards_current_status_label)));
        // $60 spent plus the $40 more puts Silver at $100.
        assertEquals("Spend $40.00 more to become a Silver member",
                text(status, R.id.levelup_rewards_current_status_blurb));
        assertEquals(3, ((android.view.ViewGroup) status.requireView().findViewById(
                R.id.levelup_rewards_spend_based_status_steps_list_container)).getChildCount());
        final VisitBasedLoyaltyProgressFragment visits = show(rewards, new VisitBasedLoyaltyProgressFragment());
        // Five visits used up a full 5-visit cycle, so the count starts again at 5.
        AppLauncher.waitFor(() -> "5 more visits to your next reward".equals(
                text(visits, R.id.levelup_rewards_remaining_steps)));
        assertTrue(text(visits, R.id.levelup_rewards_available_credit).contains("$5.00"));
    }

    @Test
    public void aVisitBasedLoyaltyCampaignShowsTheVisitsToTheNextReward() {
        // The app's loyalty campaign is the visit-based one: visit_based_loyalty_v1, 3 of 5 visits.
        api.setAppAttribute("loyalty_campaign_id", "2");
        final FragmentActivity rewards = rewardsScreen("visits@example.com", 3, 1200);
        show(rewards, new VisitBasedLoyaltyDetailsFragment());
        final TextView remaining = rewards.findViewById(R.id.levelup_rewards_remaining_steps);
        AppLauncher.waitFor(() -> "2 more visits to your next reward".equals(remaining.getText().toString()));
        assertEquals("Every 5 visits", ((TextView) rewards.findViewById(R.id.levelup_rewards_progress_visit)).getText().toString());
        assertEquals("Earn $5", ((TextView) rewards.findViewById(R.id.levelup_rewards_progress_earn)).getText().toString());
    }

    @Test
    public void anItemBasedLoyaltyCampaignShowsWhichItemComesFree() {
        // The stand-in's item campaign (5 cheeseburgers earn the next): 6 bought, the 6th was free.
        api.setAppAttribute("loyalty_campaign_id", "5");
        RegistrationTest.signUp("items@example.com", "secret-123");
        // The home shows the app's campaign (GET v14/campaigns/5) with the order card.
        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        final RecyclerView homeItems = home.findViewById(R.id.item_list);
        // Two items: the campaign card and the order card.
        AppLauncher.waitFor(() -> homeItems.getAdapter().getItemCount() == 2);
        // Measures and lays the list out by hand so its rows are bound before describe() reads
        // their text.
        homeItems.measure(0, 0);
        homeItems.layout(0, 0, 1000, 2000);
        assertTrue(AppLauncher.describe(home).contains("text: Cheeseburger Club"));
        for (int i = 0; i < 2; i++) {
            assertTrue(api.completeOrder(api.placeOrder("items@example.com", "{\"location_id\":1,"
                    + "\"conveyance\":{\"fulfillment_type\":\"PICKUP\"},\"items\":[{\"item\":{\"id\":101,"
                    + "\"quantity\":3,\"options\":[{\"option\":{\"id\":10113,\"quantity\":1}}]}}]}")));
        }
        // The user is already signed in and has ordered, so only the rewards screen is opened.
        final ItemBasedLoyaltyDetailsFragment items = show(rewardsScreen(), new ItemBasedLoyaltyDetailsFragment());
        AppLauncher.waitFor(() -> "Your 6th Cheeseburger is free!".equals(text(items, R.id.levelup_rewards_item_earn_free)));
    }

    @Test
    public void aVisitBasedStatusShowsTheLevelsAndTheVisitsToTheNext() {
        // The stand-in's visit status campaign: Regular, Silver after 5 visits, Gold after 10.
        api.setAppAttribute("status_campaign_id", "6");
        final VisitBasedStatusDetailsFragment status =
                show(rewardsScreen("status@example.com", 7, 1200), new VisitBasedStatusDetailsFragment());
        AppLauncher.waitFor(() -> "You are a Silver member".equals(
                text(status, R.id.levelup_rewards_current_status_label)));
        assertEquals("Visit 3 more times to become a Gold member",
                text(status, R.id.levelup_rewards_current_status_blurb));
        assertEquals(3, ((android.view.ViewGroup) status.requireView().findViewById(
                R.id.levelup_rewards_visit_based_status_steps_list_container)).getChildCount());
    }
}
