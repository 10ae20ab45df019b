/*
 * Opens two settings-linked screens by their intent actions. Refer a friend, after sign up, waits
 * for the offer text. It then checks that the share button starts a chooser wrapping a send intent
 * whose text ends with a referral link. Attributions loads HTML into a web view, which the test
 * decodes and searches for a license name.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

/**
 * The screens that the settings' refer a friend and attributions rows open by their actions.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends ApiTest {

    /**
     * The implicit intent is limited to the app's package, so the action resolves only to the
     * app's own activity.
     */
    private static Activity openByAction(final int actionRes) {
        return AppLauncher.open(new Intent(RuntimeEnvironment.getApplication().getString(actionRes))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void referAFriendShowsTheOfferAndSharesTheUsersOwnLink() {
        RegistrationTest.signUp("referrer@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Activity screen = openByAction(R.string.levelup_activity_refer_a_friend);

        // The offer comes from the refer-a-friend campaign the platform API keeps.
        final TextView offer = screen.findViewById(android.R.id.text1);
        // The offer text fills in after the campaign loads, so the test polls for its prefix.
        AppLauncher.waitFor(() -> offer.getText().toString().startsWith("Give a friend $5.00"));

        // Earlier starts are cleared so the next started activity is the one the share button
        // starts.
        Shadows.shadowOf(screen.getApplication()).clearNextStartedActivities();
        screen.findViewById(android.R.id.button1).performClick();
        final Intent chooser = Shadows.shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        final String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* cross line breaks in the shared message; the referrer may be any run of
        // digits, while the path and the via parameter must match exactly.
        assertTrue(text, text.matches("(?s).*https://share\\.example\\.com/c/3\\?referrer=\\d+&via=email"));
    }

    @Test
    public void attributionsShowTheLibrariesNotices() {
        final Activity screen = openByAction(R.string.levelup_activity_attributions);
        final WebView page = screen.findViewById(R.id.levelup_activity_content);
        // Each poll idles the main looper so the web view's pending load runs; either load method
        // counts as loaded.
        AppLauncher.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null
                    || Shadows.shadowOf(page).getLastLoadData() != null;
        });
        // The page is read from the plain loadData call and Base64-decoded as UTF-8, so this step
        // expects that path rather than the base-URL one.
        final String html = new String(Base64.decode(Shadows.shadowOf(page).getLastLoadData().data,
                Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Apache License 2.0"));
    }
}
