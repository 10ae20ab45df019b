package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentCallbacks2;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meldelia.levelup.ui.activity.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * The PIN lock: once a signed-up user has a PIN stored, the app asks for it when it comes back;
 * a wrong PIN keeps the lock, the right one lets the user through.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends ApiTest {

    /**
     * Indexed by digit: KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = { R.id.levelup_keypad_key_0, R.id.levelup_keypad_key_1,
            R.id.levelup_keypad_key_2, R.id.levelup_keypad_key_3, R.id.levelup_keypad_key_4,
            R.id.levelup_keypad_key_5, R.id.levelup_keypad_key_6, R.id.levelup_keypad_key_7,
            R.id.levelup_keypad_key_8, R.id.levelup_keypad_key_9 };

    @Test
    public void storedPinIsAskedForWhenTheAppComesBack() {
        RegistrationTest.signUp("lock@example.com", "secret-123");
        final Activity main = AppLauncher.open(RegistrationTest.waitForStarted());
        final ShadowActivity shadowMain = Shadows.shadowOf(main);
        ShadowActivity.IntentForResult started;
        // Drains every screen started for a result. None may be the lock, because no PIN is stored
        // yet.
        while ((started = shadowMain.getNextStartedActivityForResult()) != null) {
            assertFalse("no PIN yet, no lock", main.getString(R.string.levelup_activity_lock)
                    .equals(started.intent.getAction()));
        }

        // The PIN as the app keeps it (the drawer's PIN lock row reads it from there).
        ServiceLocator.getInstance().getPreferenceStore().putString(
                "com.meldelia.levelup.ui.storage.preference.string_security_password", "2468");

        // The app goes out of sight and comes back: the lock screen asks for the PIN.
        leaveAndComeBack(main);
        // The lock is started for a result from the main screen.
        final ShadowActivity.IntentForResult asked = shadowMain.getNextStartedActivityForResult();
        assertNotNull("the lock screen is opened", asked);
        assertEquals(main.getString(R.string.levelup_activity_lock), asked.intent.getAction());
        final Activity lock = AppLauncher.open(asked.intent);
        assertEquals(LockActivity.class, lock.getClass());
        final TextView message = lock.findViewById(android.R.id.text1);
        // The prompt is read only once the keypad content is shown.
        AppLauncher.waitFor(() -> lock.findViewById(R.id.levelup_fragment_content).isShown());
        assertEquals("Enter your PIN to open the app", message.getText().toString());

        // A wrong PIN keeps the lock.
        type(lock, "1357");
        AppLauncher.waitFor(() -> "Wrong PIN. Try again.".equals(message.getText().toString()));
        assertFalse(lock.isFinishing());

        // The right PIN lets the user through, and the app stays open.
        type(lock, "2468");
        AppLauncher.waitFor(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(lock).getResultCode());
        // Robolectric does not deliver the lock's result by itself, so it is handed back to the
        // main screen here.
        shadowMain.receiveResult(asked.intent, Activity.RESULT_OK, null);
        final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A plain pause and resume, with no UI-hidden signal, must not lock the app again.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        assertNull("unlocked", shadowMain.getNextStartedActivityForResult());
        assertTrue(main.findViewById(android.R.id.content).isShown());
    }

    /** Clicks the keypad's keys for the digits. */
    static void type(final Activity lock, final String digits) {
        for (final char digit : digits.toCharArray()) {
            // digit - '0' maps '0'..'9' to 0..9. Any other character is out of range.
            final View key = lock.findViewById(KEYS[digit - '0']);
            key.performClick();
        }
    }

    /** The activity stops, the system says none of the app is visible, and it comes back. */
    static void leaveAndComeBack(final Activity activity) {
        final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        // TRIM_MEMORY_UI_HIDDEN tells the app that none of its UI is visible. It is sent between
        // stop and restart, so the resume that follows counts as the app coming back.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }
}
