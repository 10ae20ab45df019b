/*
 * Drives the delivery address screen under Robolectric, signing up through RegistrationTest and
 * then opening the screen directly. laidOut forces a measure and layout so the RecyclerView
 * actually creates its rows; type fills a form field by id. The test moves in a fixed order: check
 * the empty list, open the form, save without a street and dismiss the error, add the street and
 * save again, then wait for the one-row list and tap that row to end the screen with its result.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.activity.DeliveryAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A logged-in user opens the delivery address screen by its action, adds an address (the
 * platform API refuses one without a street), sees it listed and chooses it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest extends ApiTest {

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0, and the layout bounds of 1000 by 3000 give
     * room for rows. Without this layout pass getChildCount stays 0 even when the adapter has
     * items. It returns the same list so calls can be chained.
     */
    static RecyclerView laidOut(final RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Throws if the id is missing or is not an EditText.
     */
    private static void type(final Activity screen, final int id, final String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addsAnAddressAndChoosesIt() {
        RegistrationTest.signUp("addresses@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());

        final Activity screen = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                DeliveryAddressActivity.class));
        assertTrue(screen instanceof DeliveryAddressActivity);
        AppLauncher.waitFor(() -> screen.findViewById(
                R.id.levelup_fragment_select_delivery_address_add) != null);
        // A one-element array, so the wait at 349 can store a newly found list, since lambdas
        // capture only effectively final locals.
        final RecyclerView[] list = {screen.findViewById(
                R.id.levelup_fragment_select_delivery_address_addresses_list)};
        assertEquals(0, laidOut(list[0]).getChildCount());
        // The screen's description is the failure message, so a failed assertion shows what was on
        // screen.
        assertFalse(String.valueOf(AppLauncher.describe(screen)), AppLauncher.describe(screen).contains("button: "));

        // "Add" opens the form.
        screen.findViewById(R.id.levelup_fragment_select_delivery_address_add).performClick();
        AppLauncher.waitFor(() -> screen.findViewById(R.id.levelup_edit_delivery_address_address) != null);

        // Without a street the platform API refuses the address and the form shows its error.
        type(screen, R.id.levelup_edit_delivery_address_city, "Portland");
        type(screen, R.id.levelup_edit_delivery_address_zipCode, "97201");
        type(screen, R.id.levelup_edit_delivery_address_state, "OR");
        type(screen, R.id.levelup_edit_delivery_address_nickname, "Home");
        screen.findViewById(R.id.levelup_edit_delivery_address_delivery_save_button).performClick();
        AppLauncher.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Street address can't be blank",
                Shadows.shadowOf(error).getMessage().toString());
        // Dismissed so the form can be used again for the second save.
        error.dismiss();

        // With the street it is kept and the list shows it, from the platform API.
        type(screen, R.id.levelup_edit_delivery_address_address, "1 Main St");
        // City, zip, state and nickname are still filled in from the first attempt; only the
        // street is new.
        screen.findViewById(R.id.levelup_edit_delivery_address_delivery_save_button).performClick();
        // The list is looked up again and laid out on each poll, because the one found at the
        // start may not be the one shown after saving.
        AppLauncher.waitFor(() -> screen.findViewById(
                R.id.levelup_fragment_select_delivery_address_addresses_list) != null
                && laidOut(list[0] = screen.findViewById(
                        R.id.levelup_fragment_select_delivery_address_addresses_list))
                        .getChildCount() == 1);
        assertEquals("Home", ((TextView) list[0].getChildAt(0)
                .findViewById(R.id.levelup_select_delivery_address_title)).getText().toString());
        // The second line joins the typed fields as city, state and zip code: "Portland, OR
        // 97201".
        assertEquals("Portland, OR 97201", ((TextView) list[0].getChildAt(0)
                .findViewById(R.id.levelup_select_delivery_address_title_secondary)).getText().toString());

        // Choosing it ends the screen with the address as its result.
        list[0].getChildAt(0).performClick();
        AppLauncher.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        final UserAddress chosen = Shadows.shadowOf(screen).getResultIntent()
                .getParcelableExtra("com.meldelia.levelup.menulanding.extra.ADDRESS");
        assertEquals("1 Main St", chosen.getStreetAddress());
        assertEquals("Home", chosen.getNickname());
    }
}
