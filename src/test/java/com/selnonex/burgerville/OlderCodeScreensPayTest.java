package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.meldelia.levelup.core.model.Error;
import com.meldelia.levelup.ui.activity.LevelUpCodeActivity;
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
        AppLauncher.waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        final Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getString(R.string.levelup_activity_not_payment_eligible), next.getAction());
        final Error error = next.getParcelableExtra(NotPaymentEligibleActivity.errorExtraKey);
        assertEquals("no_credit_card", error.getCode());
    }

    @Test
    public void levelUpCodeActivityShowsTheCodeWithTheTipChosen() {
        final Activity screen = openWithCard("older@example.com", LevelUpCodeActivity.class);
        final String token = api.paymentTokenOf("older@example.com");
        assertNotNull(token);
        // No tip: color 0, a percentage tip ("0") of 0 ("00").
        String code = CodeScreensTest.codeOf(screen, R.id.levelup_code, null);
        assertEquals(token + "0000", code);
        AppLauncher.waitFor(() -> screen.findViewById(R.id.tip_selector).getVisibility() == View.VISIBLE);
        // The seek bar's third step is 18 percent ("0I" in base 36).
        ((SeekBar) screen.findViewById(android.R.id.progress)).setProgress(2);
        assertEquals(token + "000I", CodeScreensTest.codeOf(screen, R.id.levelup_code, code));
    }

    @Test
    public void levelUpCodeActivityWithoutACardIsNotPaymentEligible() {
        RegistrationTest.signUp("older-nocard@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        assertNotEligible(AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                LevelUpCodeActivity.class)));
    }
}
