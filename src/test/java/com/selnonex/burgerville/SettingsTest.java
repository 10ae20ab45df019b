package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.screen.settings.view.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * A signed-up user opens settings from the content feed home's settings button: the screen shows
 * the account's rows; a row opens its screen by action and shows afresh when that screen comes
 * back with a change; log out ends the session and leads to the logged-out landing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ApiTest {

    /**
     * A RecyclerView binds only the rows that fit its laid-out size. The fixed 1000 by 3000 layout
     * leaves room for every settings row, so getChildCount sees them all.
     */
    private static RecyclerView list(final Activity settings) {
        final RecyclerView list = settings.findViewById(R.id.levelup_settings_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Returns the row texts in display order. Every child must be a TextView or the cast fails.
     */
    static List<String> rows(final Activity settings) {
        final RecyclerView list = list(settings);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Clicks the first row whose text equals row exactly. If none matches, it fails and lists the
     * rows it saw.
     */
    static void tap(final Activity settings, final String row) {
        final RecyclerView list = list(settings);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No row " + row + " in " + rows(settings));
    }

    /**
     * Takes the oldest started activity not yet read, or null when none is left.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsShowTheAccountsRowsOpenTheirScreensAndLogOut() {
        RegistrationTest.signUp("settings@example.com", "secret-123");
        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        // The settings button shows only once the home has loaded.
        AppLauncher.waitFor(() -> home.findViewById(R.id.settings_item) != null);
        home.findViewById(R.id.settings_item).performClick();
        final Activity settings = AppLauncher.open(nextStarted());
        assertTrue(settings instanceof SettingsActivity);
        assertEquals("Settings", ((AppCompatActivity) settings).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Edit profile", "Payment methods", "Transaction history",
                "Refer a friend", "Order gift cards", "Set up a PIN lock", "Log out", "Attributions"),
                rows(settings));

        // The PIN lock row opens the lock screen by its action; once a PIN is stored and the
        // screen comes back with RESULT_OK, the row offers to turn the lock off.
        tap(settings, "Set up a PIN lock");
        final Intent lock = nextStarted();
        assertEquals(settings.getString(R.string.levelup_activity_create_lock), lock.getAction());
        // Acts for the lock screen: it stores the PIN under the key the settings read, then
        // delivers RESULT_OK. The PIN goes in first so that the refreshed rows see it.
        ServiceLocator.getInstance().getPreferenceStore().putString(
                "com.meldelia.levelup.ui.storage.preference.string_security_password", "1234");
        Shadows.shadowOf(settings).receiveResult(lock, Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> rows(settings).contains("Turn off the PIN lock"));

        // Log out forgets the session and opens the logged-out landing.
        tap(settings, "Log out");
        // Read right after the tap with no wait: log out clears the token before the landing
        // starts.
        assertNull(ServiceLocator.getInstance().getAccessTokenStore().get());
        assertEquals(settings.getString(R.string.levelup_activity_logged_out_landing),
                nextStarted().getAction());
        assertTrue(settings.isFinishing());
    }
}
