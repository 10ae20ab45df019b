/*
 * Drives three screens under Robolectric after a sign-up and checks what they show and what they
 * start. Every test begins with signedIn, which clears the queue of started activities so that
 * later getNextStartedActivity calls return only intents caused by the screen under test. Screen
 * contents are compared as the "kind: text" lines that AppLauncher.describe builds. The FAQ and
 * configuration tests wait in real time through AppLauncher.waitFor. The showcase test instead
 * pauses the choreographer and moves the clock in 20 ms steps through advanceUntil. The drag test
 * feeds raw touch events to the list and reads the new order back from its view holders.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meldelia.levelup.design.showcase.view.DesignShowcaseActivity;
import com.meldelia.levelup.ui.activity.ContactSupportFaqActivity;
import com.meldelia.levelup.ui.activity.FaqLandingActivity;
import com.meldelia.levelup.ui.screen.developer.configuration.items.array.ConfigurationEditorArrayOrderPickerDialogFragment;
import com.meldelia.levelup.ui.screen.developer.configuration.view.ConfigurationEditorFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The account pieces a signed-in user reaches: the older FAQ landing (which nothing opens: started
 * by its class) lists the FAQs of the app's constants, an email one opens the support contact and
 * one without destination the support ticket about it; the design showcase (started by its class)
 * shows its menu, the design views and the alert dialog, and the colors; the configuration editor
 * (put in the developer menu's screen, as nothing opens it yet) opens an array setting's order
 * picker, whose dragged value moves and whose new order the editor stores when the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPiecesTest extends ApiTest {

    /**
     * The queue is cleared only after the first screen is opened, so any intents that screen
     * starts while it sets up are not taken for ones caused by the test's clicks.
     */
    private static Application signedIn() {
        RegistrationTest.signUp("pieces@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearNextStartedActivities();
        return app;
    }

    private static List<String> shown(final Activity activity) {
        return AppLauncher.describe(activity);
    }

    @Test
    public void theFaqLandingListsTheAppsFaqsAndOpensThem() {
        final Application app = signedIn();
        final FaqLandingActivity landing = Robolectric.buildActivity(FaqLandingActivity.class).setup().get();
        final RecyclerView list = landing.findViewById(R.id.levelup_faq_recycler_view);
        // The rows appear only after looper work has run, so asserting straight after setup would
        // see an empty list.
        AppLauncher.waitFor(() -> list.getChildCount() == 3);
        final String all = shown(landing).toString();
        // The whole list is the failure message, so a failure shows everything on the screen.
        // Because List.toString joins entries with ", ", the substring check needs the title and
        // the three rows to be adjacent and in this order.
        assertTrue(all, all.contains("title: Help, text: My order was wrong, text: Where are you open?, text: Write to us"));

        // Child 2 is the third row above, "Write to us", whose click starts the contact screen.
        list.getChildAt(2).performClick();
        final Activity contact = AppLauncher.open(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(ContactSupportFaqActivity.class, contact.getClass());
        assertTrue(shown(contact).containsAll(Arrays.asList("text: Write to us", "text: support@example.com")));
        contact.findViewById(R.id.levelup_faq_support_contact_email_button).performClick();
        // The email button's intent carries the address as the part of its data URI after the
        // scheme.
        assertEquals("support@example.com", Shadows.shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart());

        // The landing is still usable after the contact screen was opened separately. The ticket
        // screen is matched by its action string from resources, not by a class.
        list.getChildAt(0).performClick();
        final Intent ticket = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_levelup_support_ticket), ticket.getAction());
        assertTrue(shown(AppLauncher.open(ticket)).contains("text: My order was wrong"));
    }

    @Test
    public void theDesignShowcaseShowsItsComponents() {
        signedIn();
        // The shimmer restarts its animation as each run ends; with frames that move the clock on
        // their own, idling the looper would never end, so frames here come as the clock moves.
        ShadowChoreographer.setPaused(true);
        // With frames paused, setup alone does not run the frames that fill the card list, so the
        // test steps the clock until the card appears.
        final FragmentActivity showcase = Robolectric.buildActivity(DesignShowcaseActivity.class).setup().get();
        advanceUntil(() -> shown(showcase).contains("text: Components"));
        assertTrue(shown(showcase).containsAll(Arrays.asList("title: Design showcase", "text: Colors")));

        // After the card is opened, the content fragment's list holds the component demos instead
        // of the cards.
        open(showcase, "Components");
        // The collapsing toolbar shows the part's title.
        assertEquals("Components", String.valueOf(((CollapsingToolbarLayout) showcase.findViewById(
                R.id.toolbar_container)).getTitle()));
        final List<String> components = shown(showcase);
        assertTrue(components.toString(), components.containsAll(Arrays.asList("text: ButtonOverlay", "button: Primary",
                "button: Secondary", "text: ShimmerView", "text: InputField2")));
        ((RecyclerView) showcase.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.recycler_view)).scrollToPosition(3);
        // scrollToPosition only requests the scroll; the newly exposed row is laid out on a later
        // frame, so the test waits for its text.
        advanceUntil(() -> shown(showcase).contains("text: AlertDialogFragment1"));
        // clickButton searches the whole decor view by text, so no id is needed.
        clickButton(showcase.getWindow().getDecorView(), "Show the alert dialog");
        // A one-element array lets the lambda store the fragment it finds, since Java lambdas
        // capture only effectively final locals.
        final DialogFragment[] dialog = new DialogFragment[1];
        // Both must hold: the fragment is added under its tag before its Dialog exists, so
        // checking the tag alone could return before getDialog is set.
        advanceUntil(() -> (dialog[0] = (DialogFragment) showcase.getSupportFragmentManager()
                .findFragmentByTag("com.meldelia.levelup.design.view.alertdialog.AlertDialogFragment1")) != null
                && dialog[0].getDialog() != null);
        // The dialog has its own window, so describe on the activity would miss its texts;
        // collectTexts walks the dialog's decor view and records bare texts without a kind prefix.
        final List<String> alert = new ArrayList<>();
        collectTexts(dialog[0].getDialog().getWindow().getDecorView(), alert);
        assertTrue(alert.toString(), alert.containsAll(Arrays.asList("An alert", "OK")));
        dialog[0].dismiss();

        showcase.getOnBackPressedDispatcher().onBackPressed();
        // Back pops the components screen; idling 100 ms of clock lets that pop finish before open
        // looks for the "Colors" card in the restored list.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        open(showcase, "Colors");
        assertTrue(shown(showcase).contains("text: levelup_primary #FF8B1A1A"));
    }

    /** Taps the showcase card with the title and waits for the screen it opens. */
    private static void open(final FragmentActivity showcase, final String title) {
        // The list is captured before the click so the wait below can tell, by identity, when the
        // content fragment's view has been replaced.
        final RecyclerView list = showcase.getSupportFragmentManager().findFragmentById(R.id.content)
                .requireView().findViewById(R.id.recycler_view);
        // Every card whose name matches is clicked. If none matches, the next wait never holds and
        // advanceUntil fails after 500 frames.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView name = list.getChildAt(i).findViewById(R.id.item_name);
            if (title.equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        advanceUntil(() -> showcase.getSupportFragmentManager().findFragmentById(R.id.content)
                .requireView().findViewById(R.id.recycler_view) != list);
        // The new screen's list may be empty until a frame lays it out, so this waits for at least
        // one child.
        advanceUntil(() -> ((RecyclerView) showcase.getSupportFragmentManager().findFragmentById(R.id.content)
                .requireView().findViewById(R.id.recycler_view)).getChildCount() > 0);
    }

    /** Moves the clock on a frame at a time until the condition holds. */
    private static void advanceUntil(final java.util.function.BooleanSupplier condition) {
        // The condition is checked before each step, so a condition that already holds returns
        // without moving the clock. The limit of 500 steps of 20 ms bounds the wait at 10 s of
        // clock time.
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            assertTrue("Timed out waiting", frame < 500);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * Button is a TextView, so buttons are matched too. The search does not stop at a match, so
     * every view with the text is clicked.
     */
    private static void clickButton(final View view, final String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickButton(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Unlike AppLauncher.describe, this includes empty and invisible texts.
     */
    private static void collectTexts(final View view, final List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void anArraySettingsPickerReordersItsValuesAndTheEditorStoresThem() {
        final Application app = signedIn();
        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences settings = app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, 0);
        // commit writes synchronously, so the editor reads the three seeded values when it loads.
        settings.edit().putString("home_tab_order", "rewards,order,scan").commit();
        final FragmentActivity menu = (FragmentActivity) AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_developer_menu)));
        final ConfigurationEditorFragment editor = new ConfigurationEditorFragment();
        // commitNow attaches the editor at once, so its view and options menu can be waited for
        // straight away.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.levelup_activity_content, editor).commitNow();
        // The options menu is built after the fragment contributes its items, so the test waits
        // for the search item before typing into it.
        AppLauncher.waitFor(() -> Shadows.shadowOf(menu).getOptionsMenu() != null
                && Shadows.shadowOf(menu).getOptionsMenu().findItem(R.id.action_search) != null);
        ((SearchView) Shadows.shadowOf(menu).getOptionsMenu().findItem(R.id.action_search).getActionView())
                .setQuery("tab_order", false);
        final RecyclerView list = menu.findViewById(R.id.levelup_fragment_developer_menu_list);
        final View[] row = new View[1];
        // Rows of other setting types lack the name view, so name is null for them and they are
        // skipped.
        AppLauncher.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                final TextView name = list.getChildAt(i).findViewById(R.id.configuration_editor_array_configuration_item_name);
                if (name != null && "home_tab_order".contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        final ConfigurationEditorArrayOrderPickerDialogFragment[] picker = new ConfigurationEditorArrayOrderPickerDialogFragment[1];
        // The picker is shown as a child fragment of the editor and is taken as the first one. The
        // wait also needs its Dialog, which exists only once the fragment is showing.
        AppLauncher.waitFor(() -> !editor.getChildFragmentManager().getFragments().isEmpty()
                && (picker[0] = (ConfigurationEditorArrayOrderPickerDialogFragment) editor.getChildFragmentManager()
                .getFragments().get(0)).getDialog() != null);
        final RecyclerView values = picker[0].getDialog().findViewById(R.id.configuration_editor_array_list);
        // The drag below is computed from measured row heights, which are zero until layout, hence
        // the height check on the last row.
        AppLauncher.waitFor(() -> values.getChildCount() == 3 && values.getChildAt(2).getHeight() > 0);

        // Drags the first value below the second (inside the list, which would scroll on at its edge).
        final View first = values.getChildAt(0);
        // The touch starts 5 px inside the first row's left edge, at its vertical centre.
        final float x = first.getLeft() + 5;
        final float y = first.getTop() + first.getHeight() / 2f;
        touch(values, MotionEvent.ACTION_DOWN, x, y);
        touch(values, MotionEvent.ACTION_MOVE, x, y);
        // The finger ends one row height plus a pixel below its start. For example, with rows 48
        // px high from top 0, it moves from y 24 to y 73, just past the second row's centre.
        touch(values, MotionEvent.ACTION_MOVE, x, y + first.getHeight() + 1);
        touch(values, MotionEvent.ACTION_UP, x, y + first.getHeight() + 1);
        // Swapping the first two of rewards, order, scan gives order, rewards, scan.
        AppLauncher.waitFor(() -> order(values).equals(Arrays.asList("order", "rewards", "scan")));

        picker[0].getDialog().cancel();
        // The editor stores the picker's new order, joined by commas, when the picker is
        // cancelled.
        AppLauncher.waitFor(() -> "order,rewards,scan".equals(settings.getString("home_tab_order", null)));
    }

    private static void touch(final RecyclerView list, final int action, final float x, final float y) {
        // The down time and event time are both now, so each event looks freshly started to the
        // list.
        final long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling after each event runs the work it posts before the next event arrives.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Values are read by adapter position, not child index, because a drag can leave children in
     * their old layout order. A position with no bound holder gives null, so the comparison fails
     * and the wait tries again.
     */
    private static List<String> order(final RecyclerView list) {
        final List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(
                    R.id.configuration_editor_array_order_item)).getText().toString());
        }
        return texts;
    }
}
