package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldelia.levelup.ui.activity.RewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The rewards screen, opened by the drawer's rewards row after sign up: its progress tab shows the
 * user's loyalty at the app's merchant as the platform API stand-in computes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsActivityTest extends ApiTest {

    @Test
    public void theDrawersRewardsRowOpensTheUsersLoyaltyProgress() {
        RegistrationTest.signUp("rewards@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        // One completed order of $120: one visit in the app's visit-based campaign.
        assertTrue(api.completeOrder(api.placeOrder("rewards@example.com", "PICKUP", "Main Street",
                "1 Main Street", 10, 12000)));
        final String homeAction = RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_home);
        final Activity home = AppLauncher.open(new Intent(homeAction)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // This empties the queue so the next started intent is the drawer row's.
        Shadows.shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.levelup_navigation_rewards).performClick();
        final Intent rewardsIntent = Shadows.shadowOf(home).getNextStartedActivity();

        final Activity rewards = AppLauncher.open(rewardsIntent);
        assertEquals(RewardsActivity.class, rewards.getClass());
        assertEquals("Rewards", rewards.getTitle().toString());
        assertEquals("Progress", ((AppCompatActivity) rewards).getSupportActionBar()
                .getTabAt(0).getText().toString());

        // The loyalty comes from GET v15/merchants/{id}/loyalty: the $120 spent reach the second
        // status level ($100), $130 short of the third.
        final TextView status = rewards.findViewById(R.id.rewards_current_status_header);
        // $120 is past the $100 level. The third level is $120 + $130 = $250.
        AppLauncher.waitFor(() -> status.isShown() && "You are Silver".equals(status.getText().toString()));
        assertEquals("Spend $130 more to reach Gold",
                ((TextView) rewards.findViewById(R.id.rewards_next_level_text)).getText().toString());

        // The screen's own refresh stored the loyalty; the visit-based campaign
        // (GET v15/campaigns/2) and the user's state in it (GET v15/campaigns/2/user_state) are
        // stored too: 1 of the 5 visits that earn its reward.
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(
                rewards.getDatabasePath("levelup.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The rows are written by a background refresh, so the test waits until all three tables
        // have one.
        AppLauncher.waitFor(() -> DatabaseUtils.queryNumEntries(db, "loyalty") > 0
                && DatabaseUtils.queryNumEntries(db, "user_state") > 0
                && DatabaseUtils.queryNumEntries(db, "campaign_v15") > 0);
        try (Cursor loyalty = db.rawQuery("SELECT merchant_spend_amount FROM loyalty"
                + " WHERE merchant_id = ?", new String[] {"1"});
             Cursor campaign = db.rawQuery("SELECT steps FROM campaign_v15 WHERE id = ?",
                new String[] {"2"});
             Cursor state = db.rawQuery("SELECT num_qualified_visits, num_visits_from_next_reward"
                     + " FROM user_state WHERE campaign_id = ?", new String[] {"2"})) {
            assertTrue(loyalty.moveToFirst());
            assertEquals(5000, loyalty.getInt(0));
            assertTrue(campaign.moveToFirst());
            // steps is the number of visits that earn the reward.
            assertEquals(5, campaign.getInt(0));
            assertTrue(state.moveToFirst());
            assertEquals(1, state.getInt(0));
            // 5 visits needed − 1 made = 4 left.
            assertEquals(4, state.getInt(1));
        } finally {
            // The database is closed even when an assertion fails.
            db.close();
        }
    }
}
