/*
 * Tests the content feed that opens after sign-up under Robolectric. The greeting and loyalty
 * progress come from the `api` fixture. A new account must show the user's first name and zero
 * spent toward the goal, with two feed items on the home tab. The test then clicks a feed card's
 * button, every bottom-navigation tab, and both settings entry points. Started activities are read
 * from the application's shadow and compared by action string only; none of them is opened.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldelia.levelup.ui.screen.contentfeed.items.home.view.HomeTabFragment;
import com.meldelia.levelup.ui.screen.contentfeed.items.order.view.ContentFeedOrderTabFragment;
import com.meldelia.levelup.ui.screen.contentfeed.items.pay.view.ContentFeedPayTabFragment;
import com.meldelia.levelup.ui.screen.contentfeed.items.rewards.ContentFeedRewardsTabFragment;
import com.meldelia.levelup.ui.screen.contentfeed.view.ContentFeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * After sign up, MAIN opens the content feed: the home greets the new user and shows the
 * loyalty progress the platform API computes for the account; each tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ApiTest {

    /**
     * The cast throws a NullPointerException if the id is not in the current layout, which fails
     * the test at the lookup.
     */
    private static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the first fragment in the activity's manager as the tab host and scans its child
     * fragments for the first visible one. It returns null when none is visible, so the callers'
     * instanceof checks fail. It also throws if the activity holds no fragment yet.
     */
    private static Fragment shownTab(final FragmentActivity activity) {
        for (final Fragment tab : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void mainShowsTheContentFeedForTheNewUserAndEachTabOpens() {
        RegistrationTest.signUp("home@example.com", "secret-123");
        // waitForStarted yields the intent that sign-up started; opening it is what brings up the
        // content feed.
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        assertTrue(home instanceof ContentFeedActivity);

        // The greeting and the progress of a new account: nothing spent toward the goal.
        AppLauncher.waitFor(() -> "Hi, Ada!".equals(text(home, R.id.header_title)));
        // A fresh account has spent nothing, so the progress line reads $0.00 against the goal.
        assertEquals("$0.00 of $50.00 spent toward your next $5.00 reward",
                text(home, R.id.header_status));
        final RecyclerView items = home.findViewById(R.id.item_list);
        assertEquals(2, items.getAdapter().getItemCount());
        assertTrue(shownTab(home) instanceof HomeTabFragment);

        // A card's button opens its screen by action.
        items.measure(0, 0);
        // A RecyclerView creates its child views only on layout, so getChildAt(0) would be null
        // without this measure and layout pass at fixed bounds.
        items.layout(0, 0, 1000, 2000);
        items.getChildAt(0).findViewById(R.id.levelup_content_feed_item_button).performClick();
        final Intent rewards = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home.getString(R.string.levelup_activity_rewards), rewards.getAction());

        // Each tab opens; the header's settings button opens settings.
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        // The bottom navigation holds four tabs: home, order, pay and rewards.
        assertEquals(4, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_order);
        assertTrue(shownTab(home) instanceof ContentFeedOrderTabFragment);
        // Settings is first reached through the activity's menu item while the order tab is shown.
        Shadows.shadowOf(home).clickMenuItem(R.id.levelup_content_feed_settings);
        assertEquals(home.getString(R.string.levelup_activity_settings), Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_pay);
        assertTrue(shownTab(home) instanceof ContentFeedPayTabFragment);
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_rewards);
        assertTrue(shownTab(home) instanceof ContentFeedRewardsTabFragment);
        // The test returns to the home tab before looking up settings_item, which is the second
        // way into settings.
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_home);
        final View settings = home.findViewById(R.id.settings_item);
        assertNotNull(settings);
        settings.performClick();
        final Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home.getString(R.string.levelup_activity_settings), opened.getAction());
    }
}
