package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selnonex.burgerville.activity.WLLevelUpCodeActivityB;

import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.ui.activity.LevelUpCodeActivity;
import com.meldelia.levelup.ui.activity.LevelUpCodeActivityB;
import com.meldelia.levelup.ui.activity.NotPaymentEligibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The older code screens, opened by class (no code names an action for them): each reads the
 * user's payment token from the platform API and shows its code; a tip chosen goes into the code.
 * Without a payment method they open the not payment eligible screen with the API's error.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCodeScreensPayTest extends ApiTest {

    private Activity openWithCard(final String email, final Class<? extends Activity> screen) {
        RegistrationTest.signUp(email, "secret-123");
        api.addCard(email, "4111111111111111");
        AppLauncher.open(RegistrationTest.waitForStarted());
        return AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void assertNotEligible(final Activity screen) {
        final String action = screen.getString(R.string.levelup_activity_not_payment_eligible);
        final Intent[] next = new Intent[1];
        // The screens ask for the location permission first.
        AppLauncher.waitFor(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null
                && action.equals(next[0].getAction()));
        final Error error = next[0].getParcelableExtra(NotPaymentEligibleActivity.errorExtraKey);
        assertEquals("no_credit_card", error.getCode());
    }

    /** Opens the screen for a user with a card: its code, then with the seek bar's 18 percent. */
    private void showsTheCodeWithTheTipChosen(final Class<? extends Activity> type, final String email,
            final String noTip, final Class<?> tipSelector) {
        final Activity screen = openWithCard(email, type);
        String code = CodeScreensTest.codeOf(screen, R.id.levelup_code, null);
        final String token = api.paymentTokenOf(email);
        assertNotNull(token);
        assertEquals(token + noTip, code);
        // The seek bar's third step is 18 percent: a percentage tip ("0") of "0I" in base 36.
        ((SeekBar) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(
                tipSelector.getName()).requireView().findViewById(android.R.id.progress)).setProgress(2);
        assertEquals(token + "000I", CodeScreensTest.codeOf(screen, R.id.levelup_code, code));
    }

    @Test
    public void levelUpCodeActivityShowsTheCodeWithTheTipChosen() {
        // No tip: color 0, the seek bar's percentage tip ("0") of 0 ("00").
        showsTheCodeWithTheTipChosen(LevelUpCodeActivity.class, "older@example.com", "0000",
                LevelUpCodeActivity.TipSelectorFragmentImpl.class);
    }

    @Test
    public void levelUpCodeActivityBShowsTheCodeWithTheTipChosen() {
        // No tip yet: color 0, a tip in cents ("1") of 0 ("000").
        showsTheCodeWithTheTipChosen(LevelUpCodeActivityB.class, "olderb@example.com", "01000",
                LevelUpCodeActivityB.TipSelectorFragmentImpl.class);
    }

    @Test
    public void theAppsCodeScreenShowsTheCode() {
        FirebaseCrashlytics.getInstance().setUserId("");
        final Activity screen = openWithCard("wl@example.com", WLLevelUpCodeActivityB.class);
        final String code = CodeScreensTest.codeOf(screen, R.id.levelup_code, null);
        assertEquals(api.paymentTokenOf("wl@example.com") + "01000", code);
        assertEquals("Scan to earn rewards and pay",
                ((TextView) screen.findViewById(R.id.scan_code_text)).getText().toString());
        // The shared layout's seek bar is the SDK screen's: the app's screen shows no tip selector.
        assertNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(
                LevelUpCodeActivityB.TipSelectorFragmentImpl.class.getName()));
        // Crash reports are filed under the user: by email or by id, whichever is read last.
        AppLauncher.waitFor(() -> !FirebaseCrashlytics.getInstance().getUserId().isEmpty());
        final String reportedUser = FirebaseCrashlytics.getInstance().getUserId();
        assertTrue(reportedUser, reportedUser.equals("wl@example.com") || reportedUser.matches("uid:[1-9][0-9]*"));
    }

    @Test
    public void theAppsCodeScreenOpensAtThePayPageWhenTheTokenAsksForTwoTouches() {
        RegistrationTest.signUp("wl-two-touch@example.com", "secret-123");
        api.addCard("wl-two-touch@example.com", "4111111111111111");
        api.forceTwoTouchInStore("wl-two-touch@example.com");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final WLLevelUpCodeActivityB screen = (WLLevelUpCodeActivityB) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), WLLevelUpCodeActivityB.class));
        AppLauncher.waitFor(() -> screen.getViewPager().getCurrentItem() == 1);
    }

    @Test
    public void withoutACardTheyAreNotPaymentEligible() {
        RegistrationTest.signUp("older-nocard@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        for (final Class<? extends Activity> type : java.util.Arrays.asList(
                LevelUpCodeActivity.class, LevelUpCodeActivityB.class, WLLevelUpCodeActivityB.class)) {
            assertNotEligible(AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(), type)));
        }
    }
}
