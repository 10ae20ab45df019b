/*
 * Tests the interstitial screen under Robolectric, one test per interstitial type. Each test
 * builds an action map and calls interstitialOf. That helper signs up, places and completes an
 * order through the `api` fixture, and attaches the interstitial to the order. It then walks
 * transaction history, then the receipt, then the interstitial, and returns the opened screen.
 * Each test then checks the screen's texts and what its primary button does: records feedback,
 * opens a URL, offers a share chooser, runs a claim through to its success screen, or only closes.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.activity.ClaimSuccessActivity;
import com.selnonex.burgerville.activity.WLInterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A signed-up user's completed order has an interstitial: its receipt, opened from the
 * transaction history, opens the interstitial screen, which shows the interstitial's title and
 * description and does its action (feedback reaches the platform API, which refuses one without
 * a rating; a URL opens; share offers the share sheet; a claim claims the campaign at the
 * platform API; one without an action only closes).
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends ApiTest {

    /** Signs up, completes an order with the interstitial and opens it from the receipt. */
    private Activity interstitialOf(final String email, final String type, final String title,
            final String description, final Map<String, String> action, final String[] order) {
        RegistrationTest.signUp(email, "secret-123");
        // The returned id is used as the key for completing the order, attaching the interstitial
        // and reading back feedback.
        final String paid = api.placeOrder(email, "PICKUP", "Main Street",
                "12 Main Street, Portland 97201", 15, 1250);
        // The completion must succeed here, so a failure shows at this line rather than later as
        // an empty history list.
        assertTrue(api.completeOrder(paid));
        // The one-element array hands the order id back to the caller, because the helper's return
        // value is already the screen.
        order[0] = paid;
        // The action may be null, as in the no-action test.
        api.setInterstitial(paid, type, title, description, null, action);

        // This opens whatever sign-up started, so the app is past registration before history
        // opens.
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Activity history = AppLauncher.open(FragmentKeyUtils.getActivityIntent(
                RuntimeEnvironment.getApplication(), R.string.levelup_activity_transaction_history));
        final RecyclerView orders = history.findViewById(R.id.levelup_transaction_history_list);
        // Measure and layout run inside the condition because rows exist only after the adapter
        // has data and a layout pass creates them. Each check lays the list out again until a
        // first row appears.
        AppLauncher.waitFor(() -> {
            orders.measure(0, 0);
            orders.layout(0, 0, 1000, 3000);
            return orders.getChildCount() > 0;
        });
        orders.getChildAt(0).performClick();
        // Tapping the first order row starts its receipt, which is opened here.
        final Activity receipt = AppLauncher.open(RegistrationTest.waitForStarted());

        // The receipt offers the interstitial once the API has answered it.
        final Intent[] started = new Intent[1];
        final View button = receipt.findViewById(R.id.levelup_receipt_interstitial_button);
        // The wait ends either when the interstitial button becomes visible or when the receipt
        // has already started an activity by itself. getNextStartedActivity consumes the intent it
        // returns, so it is kept in the one-element array, since a lambda cannot assign a local
        // variable.
        AppLauncher.waitFor(() -> button.getVisibility() == View.VISIBLE
                || (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivity()) != null);
        // A null here means nothing started by itself, so the visible button is clicked to start
        // the interstitial.
        if (started[0] == null) {
            button.performClick();
            started[0] = RegistrationTest.waitForStarted();
        }
        final Activity interstitial = AppLauncher.open(started[0]);
        // The app's own WLInterstitialActivity subclass must handle the interstitial.
        assertTrue(interstitial instanceof WLInterstitialActivity);
        return interstitial;
    }

    private static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackOnAnOrderReachesThePlatform() {
        final Map<String, String> action = new HashMap<>();
        action.put("question_text", "How was your burger?");
        final String[] order = new String[1];
        // For the feedback type, question_text from the action is shown as the prompt and is sent
        // back with the answer.
        final Activity screen = interstitialOf("feedback@example.com", "feedback", "Tell us",
                "We read every answer", action, order);

        assertEquals("How was your burger?", text(screen, R.id.levelup_question_prompt));
        assertEquals("How did we do?", screen.getTitle().toString());

        // Without a rating the platform refuses the feedback and the screen shows its error.
        screen.findViewById(android.R.id.button1).performClick();
        final FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // A refused submission shows a BasicDialogFragment found by its class-name tag, as in the
        // forgot-password error case.
        AppLauncher.waitFor(() -> fragments.findFragmentByTag(
                BasicDialogFragment.class.getName()) != null);
        final DialogFragment error = (DialogFragment) fragments.findFragmentByTag(
                BasicDialogFragment.class.getName());
        assertEquals("Rating must be between 1 and 5.", ((TextView) error.getDialog()
                .findViewById(android.R.id.message)).getText().toString());
        error.dismiss();
        // Refused feedback records nothing for the order, and the screen stays open for another
        // attempt.
        assertTrue(api.feedbackOf(order[0]).isEmpty());
        assertFalse(screen.isFinishing());

        ((RatingBar) screen.findViewById(R.id.levelup_rating_bar)).setRating(4);
        ((EditText) screen.findViewById(R.id.levelup_optional_comments)).setText("Hot and fresh");
        screen.findViewById(android.R.id.button1).performClick();

        // The screen finishes only after the accepted submission, so the toast and the stored
        // feedback are read after that.
        AppLauncher.waitFor(screen::isFinishing);
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        final List<String> feedback = api.feedbackOf(order[0]);
        assertEquals(1, feedback.size());
        // Each feedback entry is a JSON string. It is parsed with Gson to check that the rating,
        // the comment and the original question were all sent.
        final JsonObject sent = JsonParser.parseString(feedback.get(0)).getAsJsonObject();
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Hot and fresh", sent.get("comment").getAsString());
        assertEquals("How was your burger?", sent.get("question_text").getAsString());
    }

    @Test
    public void theUrlInterstitialOpensItsUrl() {
        final Map<String, String> action = new HashMap<>();
        action.put("url", "https://example.com/menu");
        action.put("button_text", "See the menu");
        final Activity screen = interstitialOf("url@example.com", "url", "New menu",
                "Fresh seasonal burgers", action, new String[1]);

        // URL and share interstitials show their title in overlay_text3, while claim and no-action
        // ones use overlay_title.
        assertEquals("New menu", text(screen, R.id.levelup_web_image_with_overlay_text3));
        assertEquals("Fresh seasonal burgers", text(screen, android.R.id.text1));
        final Button open = screen.findViewById(android.R.id.button1);
        // The button label comes from button_text in the action map.
        assertEquals("See the menu", open.getText().toString());
        open.performClick();

        final Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        // Clicking opens the action's url through an ACTION_VIEW intent whose data is that
        // address, and then the screen closes.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/menu", view.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theShareInterstitialOffersTheShareSheet() {
        final Map<String, String> action = new HashMap<>();
        action.put("message_for_email_subject", "Try Burgerville");
        action.put("message_for_email_body", "Get a free burger");
        action.put("share_url_email", "https://example.com/share/email");
        action.put("message_for_twitter", "Free burger");
        action.put("share_url_twitter", "https://example.com/share/twitter");
        action.put("share_url_facebook", "https://example.com/share/facebook");
        final Activity screen = interstitialOf("share@example.com", "share", "Share the love",
                "Friends get a free burger", action, new String[1]);

        assertEquals("Share the love", text(screen, R.id.levelup_web_image_with_overlay_text3));
        assertEquals("Friends get a free burger", text(screen, android.R.id.text1));
        screen.findViewById(android.R.id.button1).performClick();

        final Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        // The share sheet is a chooser that wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Burgerville", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The email body is the body message, a newline, then share_url_email; the twitter and
        // facebook keys are not checked here.
        assertEquals("Get a free burger\nhttps://example.com/share/email",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theClaimInterstitialClaimsItsCampaign() {
        final Map<String, String> action = new HashMap<>();
        action.put("code", "GIVE5");
        final Activity screen = interstitialOf("claim@example.com", "claim", "Five on us",
                "Claim $5 for your next visit", action, new String[1]);

        assertEquals("Five on us", text(screen, R.id.levelup_web_image_with_overlay_title));
        assertEquals("Claim $5 for your next visit", text(screen, android.R.id.text1));
        screen.findViewById(android.R.id.button1).performClick();

        // The claim screen sends the code to the platform API, which gives the user the campaign.
        final Activity claim = AppLauncher.open(RegistrationTest.waitForStarted());
        final Activity success = AppLauncher.open(RegistrationTest.waitForStarted());
        // Once the success screen is started, the claim screen is finishing.
        assertTrue(claim.isFinishing());
        assertEquals(ClaimSuccessActivity.class, success.getClass());
        final TextView confirmation = success.findViewById(android.R.id.text1);
        // The confirmation is filled in after the screen has started, so the test waits for
        // non-empty text before comparing.
        AppLauncher.waitFor(() -> confirmation.getText().length() > 0);
        // trim drops surrounding whitespace, so only the sentence itself is compared.
        assertEquals("$5.00 is yours to spend at Rewards.", confirmation.getText().toString().trim());
    }

    @Test
    public void anInterstitialWithoutAnActionShowsItsTexts() {
        // A null action map gives the no_action type nothing to perform.
        final Activity screen = interstitialOf("none@example.com", "no_action", "Thank you",
                "See you soon", null, new String[1]);

        assertEquals("Thank you", text(screen, R.id.levelup_web_image_with_overlay_title));
        assertEquals("See you soon", text(screen, android.R.id.text1));
        screen.findViewById(android.R.id.button1).performClick();
        // With no action, the button only closes the screen.
        assertTrue(screen.isFinishing());
    }
}
