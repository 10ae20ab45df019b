package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.ui.activity.ClaimFailureActivity;
import com.meldelia.levelup.ui.activity.ClaimSuccessActivity;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.sdk.base.storage.inject.locator.ServiceLocator;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A logged-in user claims a code the way the scanner hands it over (stored, then the claim
 * screen opened by its action): the referral campaign's code leads to the success screen with
 * the claimed value and the campaign's confirmation from the platform API; an unknown code, and
 * the same code again, lead to the failure screen with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimTest extends ApiTest {

    /** Stores the code as the scanner does, opens the claim screen and follows to its answer. */
    private static Activity claim(final String code) {
        final android.app.Application app = RuntimeEnvironment.getApplication();
        FragmentKeyUtils.saveScannedCode(ServiceLocator.getInstance().getPreferenceStore(), code);
        final Activity claim = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_claim)));
        final Intent[] next = new Intent[1];
        AppLauncher.waitFor(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(claim.isFinishing());
        return AppLauncher.open(next[0]);
    }

    private static String failureMessage(final Activity failure) {
        assertEquals(ClaimFailureActivity.class, failure.getClass());
        final FragmentManager fragments = ((FragmentActivity) failure).getSupportFragmentManager();
        final DialogFragment[] error = new DialogFragment[1];
        AppLauncher.waitFor(() -> (error[0] = (DialogFragment) fragments.findFragmentByTag(
                BasicDialogFragment.class.getName())) != null && error[0].getDialog() != null);
        final String message = ((TextView) error[0].getDialog().findViewById(android.R.id.message))
                .getText().toString();
        error[0].getDialog().dismiss();
        return message;
    }

    @Test
    public void aCodeClaimsItsCampaignOnce() {
        RegistrationTest.signUp("claimer@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());

        // A code no campaign has: the failure screen shows the server's message.
        assertEquals("This code is not valid.", failureMessage(claim("NOPE")));

        // The referral campaign's code: the success screen shows the value claimed and, once the
        // campaign is loaded from the platform API, its confirmation.
        final Activity success = claim("give5");
        assertEquals(ClaimSuccessActivity.class, success.getClass());
        final TextView confirmation = success.findViewById(android.R.id.text1);
        AppLauncher.waitFor(() -> confirmation.getText().length() > 0);
        assertEquals("$5.00 is yours to spend at Rewards.", confirmation.getText().toString().trim());
        assertTrue(AppLauncher.describe(success).toString(),
                AppLauncher.describe(success).contains("text: You got $5!"));
        assertTrue(success.findViewById(R.id.levelup_fragment_content).isShown());

        // The same code again: claimed already.
        assertEquals("This campaign has already been claimed.", failureMessage(claim("GIVE5")));
    }

    /** Without its campaign (the platform API has none by the claim's id) the screen shares the app. */
    @Test
    public void aClaimWhoseCampaignIsMissingSharesTheApp() {
        final android.app.Application app = RuntimeEnvironment.getApplication();
        final Activity success = AppLauncher.open(new Intent(app, ClaimSuccessActivity.class)
                .putExtra(ClaimSuccessActivity.CLAIM_EXTRA, new Claim(1, 999, 500L)));
        AppLauncher.waitFor(() -> success.findViewById(R.id.levelup_fragment_content).isShown());
        success.findViewById(R.id.levelup_claim_success_email_share).performClick();
        final Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.app_name), chooser.<Intent>getParcelableExtra(
                Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
