/*
 * Robolectric tests that drive the code screens and the payment preference screen against the test
 * API from ApiTest. Each test signs a user up and waits for the app to start first. Screens are
 * opened through AppLauncher, and every check that depends on asynchronous work polls with
 * AppLauncher.waitFor instead of sleeping. codeOf reads a code back by decoding the bitmap in an
 * ImageView. openAutoReload and pick open the auto reload screen and make one dialog choice, each
 * waiting until the UI settles so the next step sees the new state.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceAutoReloadActivity;
import com.meldelia.levelup.ui.fragment.ReferAFriendCodeFragment;
import com.meldelia.levelup.ui.fragment.SelectPaymentPreferenceAutoReloadFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.screen.qrcode.views.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code screens: the pay code screen shows the code of the user's payment token, and a tip
 * chosen in its selector goes into the code. The payment preference screen keeps an auto reload
 * at the platform API; a reload below its threshold is refused with the platform's error; opened at
 * its first option, it stays on that option. The refer-a-friend QR code carries the user's share
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest extends ApiTest {

    /** The text of the code the screen's view shows once it differs from {@code before}. */
    static String codeOf(final Activity screen, final int viewId, final String before) {
        // A one-element array lets the lambda store the decoded text, since a lambda can only
        // capture effectively final locals.
        final String[] code = new String[1];
        AppLauncher.waitFor(() -> {
            final ImageView view = screen.findViewById(viewId);
            // Keep polling until the view holds a bitmap drawable.
            if (view == null || !(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            final Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
            try {
                // A bitmap that does not decode yet counts as not ready rather than failing the
                // test.
                code[0] = PayCodeTest.decode(image);
            } catch (Exception e) {
                return false;
            }
            // Passing the previous code keeps the wait going until the screen redraws, so a stale
            // image is never returned. A null before accepts the first code that decodes.
            return !code[0].equals(before);
        });
        return code[0];
    }

    @Test
    public void aChosenTipGoesIntoTheCode() throws Exception {
        RegistrationTest.signUp("tips@example.com", "secret-123");
        api.addCard("tips@example.com", "4111111111111111");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Activity screen = AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class));
        final String token = api.paymentTokenOf("tips@example.com");
        // No tip at first: color 0, a tip in cents ("1") of 0 ("000").
        String code = codeOf(screen, R.id.levelup_qr_code_view, null);
        assertEquals(token + "01000", code);

        // The tip options: no tip, $1, $2, $3, then the custom entry.
        final RadioGroup options = screen.findViewById(R.id.radio_group);
        options.getChildAt(2).performClick();
        code = codeOf(screen, R.id.levelup_qr_code_view, code);
        // 5×36+20 = 200, so the three tip digits are 05K.
        assertEquals(token + "0105K", code); // 200 cents in base 36

        options.getChildAt(4).performClick();
        code = codeOf(screen, R.id.levelup_qr_code_view, code);
        assertEquals(token + "010DW", code); // the custom entry starts at 500 cents
        // The custom EditText is the group's sixth child, after the five radio options.
        final EditText custom = (EditText) options.getChildAt(5);
        custom.setText("750");
        // The entry reads the typed digits as cents and shows dollars at once.
        assertEquals("$7.50", custom.getText().toString());
        // 750 = 20×36+30, which gives KU. The code follows the typed text with no further tap.
        assertEquals(token + "010KU", codeOf(screen, R.id.levelup_qr_code_view, code));
    }

    /** Opens the auto reload screen as the sign-up flow does, at its preload page. */
    static FragmentActivity openAutoReload() {
        // Opens the screen by its action string, with PRELOAD selected.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication().getString(
                R.string.levelup_activity_select_payment_preference_auto_reload));
        SelectPaymentPreferenceAutoReloadActivity.putSelectedType(intent, PaymentPreferenceType.PRELOAD);
        final FragmentActivity screen = (FragmentActivity) AppLauncher.open(intent);
        // A non-empty amount means the screen shows its values before anything is tapped.
        AppLauncher.waitFor(() -> SelectPaymentPreferenceAutoReloadFragment.findInstance(screen) != null
                && screen.findViewById(R.id.levelup_select_payment_preference_preload_auto_reload_amount) != null
                && ((TextView) screen.findViewById(R.id.levelup_select_payment_preference_preload_auto_reload_amount))
                        .getText().length() > 0);
        return screen;
    }

    /** Taps the row, picks the amount at the index in its dialog and confirms it. */
    static void pick(final FragmentActivity screen, final int row, final int index) {
        screen.findViewById(row).performClick();
        final FragmentManager fragments = screen.getSupportFragmentManager();
        // The dialog fragment is added asynchronously, so the test polls for it by its class-name
        // tag.
        AppLauncher.waitFor(() -> fragments.findFragmentByTag(
                SelectPaymentPreferenceAutoReloadFragment.PreloadSelectionFragment.class.getName()) != null);
        final AlertDialog dialog = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag(
                SelectPaymentPreferenceAutoReloadFragment.PreloadSelectionFragment.class.getName())).getDialog();
        // With a null view, performItemClick selects the item by position. The positive button
        // then confirms that choice.
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close makes the next pick find its own dialog rather than this
        // one.
        AppLauncher.waitFor(() -> fragments.findFragmentByTag(
                SelectPaymentPreferenceAutoReloadFragment.PreloadSelectionFragment.class.getName()) == null);
    }

    @Test
    public void anAutoReloadIsKeptAndASmallerReloadThanItsThresholdRefused() {
        RegistrationTest.signUp("reload@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        FragmentActivity screen = openAutoReload();
        ((TextView) screen.findViewById(
                R.id.levelup_select_payment_preference_preload_auto_reload_switch)).performClick();
        // Amount index 1 is the $25 checked below; threshold index 1 is stored as 1000.
        pick(screen, R.id.levelup_select_payment_preference_preload_auto_reload_amount_container, 1);
        pick(screen, R.id.levelup_select_payment_preference_preload_auto_reload_threshold_container, 1);
        assertEquals("$25", ((TextView) screen.findViewById(
                R.id.levelup_select_payment_preference_preload_auto_reload_amount)).getText().toString());
        // Tapping button3 saves; the screen finishes once the choice is stored.
        SelectPaymentPreferenceAutoReloadFragment.findInstance(screen).requireView()
                .findViewById(android.R.id.button3).performClick();
        final FragmentActivity saved = screen;
        // saved keeps this screen, because screen is assigned a new screen below.
        AppLauncher.waitFor(saved::isFinishing);
        // The API holds the amount 2500 and the threshold 1000, in cents.
        assertArrayEquals(new long[] {2500, 1000}, api.autoReloadOf("reload@example.com"));

        // Shown again, then a $10 reload under a $25 threshold.
        screen = openAutoReload();
        assertEquals("$25", ((TextView) screen.findViewById(
                R.id.levelup_select_payment_preference_preload_auto_reload_amount)).getText().toString());
        pick(screen, R.id.levelup_select_payment_preference_preload_auto_reload_amount_container, 0);
        pick(screen, R.id.levelup_select_payment_preference_preload_auto_reload_threshold_container, 2);
        SelectPaymentPreferenceAutoReloadFragment.findInstance(screen).requireView()
                .findViewById(android.R.id.button3).performClick();
        final FragmentManager fragments = screen.getSupportFragmentManager();
        // The refusal appears as a BasicDialogFragment carrying the platform's message.
        AppLauncher.waitFor(() -> fragments.findFragmentByTag(BasicDialogFragment.class.getName()) != null);
        assertEquals("Reload amount must be at least the reload threshold.", ((TextView)
                ((DialogFragment) fragments.findFragmentByTag(BasicDialogFragment.class.getName()))
                        .getDialog().findViewById(android.R.id.message)).getText().toString());
        // A refused save keeps the screen open and leaves the stored reload as the first save set
        // it.
        assertTrue(!screen.isFinishing());
        assertArrayEquals(new long[] {2500, 1000}, api.autoReloadOf("reload@example.com"));
    }

    @Test
    public void openedAtTheFirstOptionThePagerAndSelectionStayOnIt() {
        RegistrationTest.signUp("instant@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Intent intent = new Intent(RuntimeEnvironment.getApplication().getString(
                R.string.levelup_activity_select_payment_preference_auto_reload));
        SelectPaymentPreferenceAutoReloadActivity.putSelectedType(intent, PaymentPreferenceType.INSTANT_BILLING);
        final Activity screen = AppLauncher.open(intent);
        final ViewPager pager = screen.findViewById(R.id.levelup_select_payment_preference_auto_reload_viewpager);
        // The pages exist only once the pager has its adapter.
        AppLauncher.waitFor(() -> pager.getAdapter() != null);
        // Pay as you go is the first option: its page shows and its button marks it chosen.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(screen.findViewById(android.R.id.button1).isEnabled());
        assertTrue(screen.findViewById(android.R.id.button2).isEnabled());
    }

    @Test
    public void theReferAFriendCodeCarriesTheUsersShareLink() throws Exception {
        RegistrationTest.signUp("sharer@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        // The refer-a-friend screen refreshes the campaign (with the user's links); nothing in the
        // app places the code fragment, so the test shows it on that screen.
        final FragmentActivity screen = (FragmentActivity) AppLauncher.open(new Intent(
                RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_refer_a_friend)));
        final TextView offer = screen.findViewById(android.R.id.text1);
        // A non-empty offer means the campaign has loaded, so the fragment added next can show the
        // share link.
        AppLauncher.waitFor(() -> offer.getText().length() > 0);
        // commitNow adds the fragment synchronously, so its code view exists before codeOf polls
        // for it.
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ReferAFriendCodeFragment()).commitNow();
        final String link = codeOf(screen, R.id.levelup_code, null);
        // The link is the failure message, so a mismatch shows what was decoded.
        assertTrue(link, link.matches("https://share\\.example\\.com/c/3\\?referrer=\\d+&via=email"));
    }
}
