package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.activity.RegistrationFlowFavoriteLocationActivity;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFavoriteLocationFragment.FavoriteLocationDialogFragmentImpl;
import com.meldelia.levelup.ui.fragment.navigation.PaymentInfoNavigationFragment;
import com.meldelia.levelup.ui.screen.faq.view.activity.FaqActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The home drawer's feedback row opens the FAQ: it lists the platform's topics, a topic shows its
 * questions, a question its answer; contact support sends a ticket about it and the feedback form,
 * which refuses a blank message with the platform's error, sends feedback. The payment info row
 * (which no layout places: the test puts it in the drawer) opens the payment info screen. The
 * favorite location sign-up flow (which nothing opens: started by its class) signs a new email up
 * and, after a card, saves the favorite location picked from the app's locations.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest extends ApiTest {

    /**
     * One account, so the ticket and feedback lookups read what this test sent.
     */
    private static final String EMAIL = "asker@example.com";

    @Test
    public void theFaqAnswersAndTakesFeedback() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        RegistrationTest.waitForStarted();
        final Context app = RuntimeEnvironment.getApplication();
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(
                new Intent(app.getString(R.string.levelup_activity_home)).setPackage(app.getPackageName()));
        // Looked up before the payment row is added to the same drawer.
        final Fragment feedbackRow = home.getSupportFragmentManager().findFragmentById(R.id.levelup_navigation_support_faq);
        final PaymentInfoNavigationFragment paymentRow = new PaymentInfoNavigationFragment();
        // commitNow adds the row synchronously, so its view exists for the click below.
        home.getSupportFragmentManager().beginTransaction().add(R.id.levelup_navigation_drawer, paymentRow).commitNow();
        ((DrawerLayout) home.findViewById(R.id.levelup_drawer_layout)).openDrawer(Gravity.START, false);
        // Cleared so the next started intent is the one the row click starts.
        Shadows.shadowOf(home).clearNextStartedActivities();
        paymentRow.requireView().findViewById(R.id.levelup_fragment_content).performClick();
        // Only the action is checked; the payment info screen is not opened.
        assertEquals(app.getString(R.string.levelup_activity_payment_info),
                Shadows.shadowOf(home).getNextStartedActivity().getAction());
        feedbackRow.requireView().findViewById(R.id.levelup_fragment_content).performClick();
        final Activity faq = AppLauncher.open(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(FaqActivity.class, faq.getClass());

        // The topics, then a topic's questions and a question's answer.
        click(faq, "Payments");
        click(faq, "How do I change my card?");
        AppLauncher.waitFor(() -> find(faq, "Open Settings, then Payment methods, and add the new card.") != null);
        // find() matches only shown views, so the topic list counts as gone once a topic is open.
        assertTrue(find(faq, "Rewards") == null);

        // Contact support: the ticket form about the question.
        click(faq, "Contact support");
        final Activity form = AppLauncher.open(Shadows.shadowOf(faq).getNextStartedActivity());
        // The support form's header carries the question it was opened about.
        assertEquals("How do I change my card?", ((TextView) form.findViewById(R.id.levelup_faq_header_title)).getText().toString());
        ((EditText) form.findViewById(R.id.levelup_faq_support_feedback_text)).setText("It fails");
        form.findViewById(R.id.levelup_faq_support_submit_button).performClick();
        // Waits for the ticket, then checks there is exactly one, with the typed text.
        AppLauncher.waitFor(() -> !api.ticketsOf(EMAIL).isEmpty());
        assertEquals(Arrays.asList("It fails"), api.ticketsOf(EMAIL));

        // Feedback about the question: a blank one is refused, a typed one reaches the platform.
        click(faq, "Send us feedback");
        AppLauncher.waitFor(() -> find(faq, "Feedback about: How do I change my card?") != null);
        click(faq, "Send");
        AppLauncher.waitFor(() -> find(faq, "Message can't be blank") != null);
        // The refused blank message leaves nothing stored at the API.
        assertEquals(Collections.emptyList(), api.faqFeedbackOf(EMAIL));
        final EditText message = faq.findViewById(R.id.inputFieldDefault);
        message.setText("Clear answer");
        click(faq, "Send");
        // The form's header disappearing marks the form as closed after a successful send.
        AppLauncher.waitFor(() -> find(faq, "Feedback about: How do I change my card?") == null);
        // Feedback is stored as "question: message".
        assertEquals(Arrays.asList("How do I change my card?: Clear answer"), api.faqFeedbackOf(EMAIL));
    }

    @Test
    public void theFavoriteLocationFlowSignsUp() {
        // Nothing in the app starts this flow, so it is built by class and taken through setup.
        final FragmentActivity flow = Robolectric.buildActivity(RegistrationFlowFavoriteLocationActivity.class)
                .setup().get();
        RegistrationTest.submitEmail(flow, "favorite@example.com");
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_user_first_name) != null);
        RegistrationTest.type(flow, R.id.levelup_user_first_name, "Ada");
        RegistrationTest.type(flow, R.id.levelup_user_last_name, "Byron");
        // The password field of this step.
        RegistrationTest.type(flow, android.R.id.text2, "secret-123");
        flow.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_payment_type_skip) != null);
        // The API keeps first and last name joined by a space.
        assertEquals("Ada Byron", api.nameOf("favorite@example.com"));

        // A card leads to the profile step with the favorite location: the picker lists the app's
        // locations, the picked one shows, and done saves it and ends.
        RegistrationTest.enterCard(flow, "4111111111111111");
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_user_favorite_location) != null);
        final TextView favorite = flow.findViewById(R.id.levelup_user_favorite_location);
        assertEquals("Choose your favorite location", favorite.getHint().toString());
        favorite.performClick();
        final Fragment profile = flow.getSupportFragmentManager().findFragmentById(R.id.levelup_activity_content);
        // The picker dialog is found by a tag equal to its class name.
        final String tag = FavoriteLocationDialogFragmentImpl.class.getName();
        AppLauncher.waitFor(() -> profile.getChildFragmentManager().findFragmentByTag(tag) != null);
        // The picker is an AlertDialog whose ListView holds the location names.
        final ListView picker = ((AlertDialog) ((DialogFragment) profile.getChildFragmentManager()
                .findFragmentByTag(tag)).getDialog()).getListView();
        // The flow asks for one page of them (the stand-in serves two a page).
        assertEquals(2, picker.getCount());
        // Position 1 is the second location.
        assertEquals("Riverside", picker.getAdapter().getItem(1));
        // Clicks position 1 with id 1; no row view is passed.
        picker.performItemClick(null, 1, 1);
        // The field fills only after the pick is applied.
        AppLauncher.waitFor(() -> favorite.length() > 0);
        assertEquals("2400 River Rd, Vancouver, WA 98660", favorite.getText().toString());
        assertTrue(AppLauncher.describe(flow).contains("button: Done"));
        flow.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(flow::isFinishing);
        // The saved attribute is the string "2", not the picked position 1.
        assertEquals("2", api.customAttributesOf("favorite@example.com").get("favorite_location"));
    }

    /** Waits for the shown text and taps it (or the row holding it). */
    private static void click(final Activity activity, final String text) {
        AppLauncher.waitFor(() -> find(activity, text) != null);
        View view = find(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppLauncher.waitFor(() -> true);
    }

    /** The shown text view with the text, or null. */
    private static TextView find(final Activity activity, final String text) {
        // Searches only this activity's window, starting at its decor view.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(final View view, final String text) {
        // Matches only shown views whose whole text equals the given text, so text hidden by
        // earlier steps does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first match wins.
                final TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
