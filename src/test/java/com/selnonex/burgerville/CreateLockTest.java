package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.meldelia.levelup.ui.activity.CreateLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * A signed-up user sets up a PIN lock from the settings' lock row by typing a new PIN twice; the
 * row then offers to turn it off, the app asks for that PIN when it comes back, and turning the
 * lock off with the PIN removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLockTest extends ApiTest {

    /**
     * The key the app keeps the PIN under; null when no lock is set.
     */
    private static final String PIN_KEY =
            "com.meldelia.levelup.ui.storage.preference.string_security_password";

    @Test
    public void pinIsSetUpAskedForAndTurnedOff() {
        RegistrationTest.signUp("pin@example.com", "secret-123");
        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        AppLauncher.waitFor(() -> home.findViewById(R.id.settings_item) != null);
        home.findViewById(R.id.settings_item).performClick();
        final Activity settings = AppLauncher.open(
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        final ShadowActivity shadowSettings = Shadows.shadowOf(settings);
        // Drains the queue so that the next request read is the one the tap starts.
        while (shadowSettings.getNextStartedActivityForResult() != null) {
            // earlier requests are not this test's
        }

        // Set up: a new PIN, a confirmation that does not match, then the PIN twice.
        SettingsTest.tap(settings, "Set up a PIN lock");
        ShadowActivity.IntentForResult create = shadowSettings.getNextStartedActivityForResult();
        assertEquals(settings.getString(R.string.levelup_activity_create_lock),
                create.intent.getAction());
        Activity screen = AppLauncher.open(create.intent);
        assertEquals(CreateLockActivity.class, screen.getClass());
        final TextView message = screen.findViewById(android.R.id.text1);
        AppLauncher.waitFor(() -> message.isShown());
        assertEquals("Enter a new PIN", message.getText().toString());
        LockTest.type(screen, "1357");
        assertEquals("Enter the new PIN again", message.getText().toString());
        LockTest.type(screen, "1358");
        assertEquals("The PINs did not match. Enter a new PIN.", message.getText().toString());
        // A confirmation that does not match stores nothing.
        assertNull(pin());
        // After a mismatch the first entry starts over as the new PIN, and the second confirms it.
        LockTest.type(screen, "1357");
        LockTest.type(screen, "1357");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("1357", pin());
        // Robolectric does not hand results back by itself, so settings gets the result here; only
        // then does its row change.
        shadowSettings.receiveResult(create.intent, Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> SettingsTest.rows(settings).contains("Turn off the PIN lock"));

        // The app goes out of sight and comes back: the lock asks for that PIN.
        LockTest.leaveAndComeBack(settings);
        final ShadowActivity.IntentForResult asked = shadowSettings.getNextStartedActivityForResult();
        assertNotNull("the lock screen is opened", asked);
        assertEquals(settings.getString(R.string.levelup_activity_lock), asked.intent.getAction());
        final Activity lock = AppLauncher.open(asked.intent);
        AppLauncher.waitFor(() -> lock.findViewById(R.id.levelup_fragment_content).isShown());
        LockTest.type(lock, "1357");
        AppLauncher.waitFor(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(lock).getResultCode());
        shadowSettings.receiveResult(asked.intent, Activity.RESULT_OK, null);

        // Turning it off takes the PIN: a wrong one keeps the lock, the right one removes it.
        SettingsTest.tap(settings, "Turn off the PIN lock");
        // The turn-off request comes from the same queue as the set-up request.
        create = shadowSettings.getNextStartedActivityForResult();
        screen = AppLauncher.open(create.intent);
        final TextView offMessage = screen.findViewById(android.R.id.text1);
        AppLauncher.waitFor(() -> offMessage.isShown());
        assertEquals("Enter your PIN to turn off the lock", offMessage.getText().toString());
        LockTest.type(screen, "2468");
        assertEquals("Wrong PIN. Try again.", offMessage.getText().toString());
        // A wrong PIN leaves the stored PIN as it was.
        assertEquals("1357", pin());
        LockTest.type(screen, "1357");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertNull(pin());
        shadowSettings.receiveResult(create.intent, Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> SettingsTest.rows(settings).contains("Set up a PIN lock"));
        LockTest.leaveAndComeBack(settings);
        // With no PIN stored, coming back starts nothing.
        assertNull("no lock any more", shadowSettings.getNextStartedActivityForResult());
    }

    private static String pin() {
        return ServiceLocator.getInstance().getPreferenceStore().getString(PIN_KEY);
    }
}
