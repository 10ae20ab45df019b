/*
 * Exercises the delivery address select screen end to end through Robolectric shadows. A helper
 * opens the screen, clicks its add button, opens the started edit form, fills it, and hands the
 * form's result back to the select screen. It then reads the address the select screen returns.
 * The test adds two addresses that way and opens the screen a third time. It waits for both rows
 * to lay out, checks their order and text, then clicks the second row and reads the chosen address
 * from the result intent.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.screen.selectdeliveryaddress.SelectDeliveryAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older select screen (started by class: no code names an action for it): a logged-in user
 * adds two addresses through its add button and the edit screen, each ending the screen with the
 * added address; opened again it lists them from the platform API, the most recent first, and
 * ends with the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDeliveryAddressTest extends ApiTest {

    /**
     * Each call starts a fresh instance by class, so every add and the final check run against
     * their own screen.
     */
    private static Activity openSelect() {
        return AppLauncher.open(new Intent(RuntimeEnvironment.getApplication(),
                SelectDeliveryAddressActivity.class));
    }

    /**
     * Polls until the list has exactly count child views. ListView only makes row views during
     * layout, and Robolectric does not lay views out by itself, so each poll measures and lays the
     * list out in a 1000 by 3000 box; without that the count would stay zero.
     */
    private static ListView rows(final Activity select, final int count) {
        final ListView list = select.findViewById(android.R.id.list);
        AppLauncher.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return list.getChildCount() == count;
        });
        return list;
    }

    /**
     * The row is a child index, so this is only valid after rows has laid the list out and made
     * that child.
     */
    private static String text(final ListView list, final int row, final int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * One round trip per address. The add button starts the edit form for a result, and the form
     * is opened from that very intent. After the form finishes, its result code and intent are fed
     * back to the select screen by hand, since shadows do not pass results between activities on
     * their own. The select screen then ends with RESULT_OK and the address in its result extra.
     */
    private static UserAddress addAddress(final String nickname, final String street) {
        final Activity select = openSelect();
        select.findViewById(android.R.id.button1).performClick();
        final ShadowActivity.IntentForResult started =
                Shadows.shadowOf(select).getNextStartedActivityForResult();
        final Activity form = AppLauncher.open(started.intent);
        ((EditText) form.findViewById(R.id.levelup_delivery_address_nickname)).setText(nickname);
        ((EditText) form.findViewById(R.id.levelup_delivery_address_street_address)).setText(street);
        ((EditText) form.findViewById(R.id.levelup_delivery_address_locality)).setText("Portland");
        ((EditText) form.findViewById(R.id.levelup_delivery_address_region)).setText("OR");
        ((EditText) form.findViewById(R.id.levelup_delivery_address_postal_code)).setText("97201");
        form.findViewById(R.id.levelup_delivery_address_create).performClick();
        // Saving the address completes asynchronously, so the form finishes some time after the
        // click rather than during it.
        AppLauncher.waitFor(form::isFinishing);
        Shadows.shadowOf(select).receiveResult(started.intent, Shadows.shadowOf(form).getResultCode(),
                Shadows.shadowOf(form).getResultIntent());
        // Receiving the form's result is what makes the select screen end, carrying the added
        // address.
        assertEquals(true, select.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        return Shadows.shadowOf(select).getResultIntent()
                .getParcelableExtra("com.meldelia.levelup.menulanding.extra.ADDRESS");
    }

    @Test
    public void listsAddsAndChoosesAddresses() {
        RegistrationTest.signUp("select-address@example.com", "secret-123");
        // Opens the screen the sign up started, so the app runs with the session before any select
        // screen opens.
        AppLauncher.open(RegistrationTest.waitForStarted());

        assertEquals("1 Main St", addAddress("Home", "1 Main St").getStreetAddress());
        final UserAddress work = addAddress("Work", "20 Oak Ave");
        assertEquals("Work", work.getNickname());

        final Activity select = openSelect();
        assertEquals("Delivery address", select.getTitle().toString());
        final ListView list = rows(select, 2);
        // Work was added last and comes first, so the list is newest first; Home follows in row 1.
        assertEquals("Work", text(list, 0, R.id.levelup_order_ahead_list_item_delivery_address_title));
        assertEquals("20 Oak Ave", text(list, 0, android.R.id.text1));
        assertEquals("Portland, OR 97201", text(list, 0, android.R.id.text2));
        assertEquals("Home", text(list, 1, R.id.levelup_order_ahead_list_item_delivery_address_title));

        // Clicking row 1 picks Home, the older address; the view, position and id are passed as a
        // real tap would pass them.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        AppLauncher.waitFor(select::isFinishing);
        final UserAddress chosen = Shadows.shadowOf(select).getResultIntent()
                .getParcelableExtra("com.meldelia.levelup.menulanding.extra.ADDRESS");
        assertEquals("1 Main St", chosen.getStreetAddress());
        // The chosen address comes back typed as a delivery address, not only carrying the same
        // street.
        assertEquals(UserAddress.AddressType.DELIVERY, chosen.getAddressType());
    }
}
