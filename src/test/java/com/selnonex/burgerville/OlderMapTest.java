/*
 * Drives two map flows through the real activities under Robolectric, each starting with a sign up
 * and opening the started screen. Each test opens a map through openMapAt, which waits until the
 * list's adapter reports three locations and then clicks a row it builds and binds itself. What
 * that click started is then read from the activity's shadow. The first test also reads and
 * changes the shared OrderAheadStores singleton (its cart and order settings), so its cart checks
 * count on the item inserted before the second map opens. Dialog buttons post their work, so the
 * main looper is idled before results are checked.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.ui.activity.ReceiptMapActivity;
import com.meldelia.levelup.ui.activity.ScanReceiptActivity;
import com.meldelia.levelup.ui.screen.map.view.MapActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.client.sdk.navigation.destination.MissedPointsClaim;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * The older map (started by class: no code names an action for it), logged in: a location's
 * details' menu button makes it the order's location and opens its menu, after the clear cart
 * dialog when the cart holds another location's items; the receipt's map starts the missed points
 * claim for the tapped location.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMapTest extends ApiTest {

    @Test
    public void theDetailsMenuButtonSetsTheOrdersLocationAndOpensItsMenu() {
        RegistrationTest.signUp("oldmap@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Application app = RuntimeEnvironment.getApplication();

        // Position 0 is Downtown, so after the menu button the order settings should hold location
        // id 1 with pickup.
        final Activity map = openMapAt(new Intent(app, MapActivity.class), 0);
        assertEquals("Downtown", text(map.findViewById(R.id.levelup_map_item_location_name)));
        assertEquals("Portland, OR 97204", text(map.findViewById(R.id.levelup_map_item_location_address3)));
        assertTrue(AppLauncher.describe(map).toString().contains("Mon-Sun 7am-10pm"));
        map.findViewById(R.id.levelup_map_item_location_menu_button).performClick();
        final Intent menuIntent = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_order_ahead_menu), menuIntent.getAction());
        // The menu button writes the location into the order settings before the menu intent is
        // started, so this read already sees it.
        OrderAheadConfiguration settings = OrderAheadStores.getInstance().orderSettings().getConfiguration();
        assertEquals(Long.valueOf(1), settings.getCartLocationId());
        assertEquals(OrderConveyance.FulfillmentType.PICKUP, settings.getFulfillmentType());
        final Activity menu = AppLauncher.open(menuIntent);
        assertEquals("Downtown", menu.getTitle().toString());
        final TabLayout categories = menu.findViewById(R.id.levelup_menu_pager_tabs);
        AppLauncher.waitFor(() -> categories.getTabCount() == 3);

        // With Downtown's items in the cart, Riverside's menu asks first; Cancel leaves the cart.
        OrderAheadStores.getInstance().cart().insert(650, "", 1, "Burger",
                Collections.emptyMap(), 1, null, null, null);
        // Row 1 is Riverside; since the cart now holds an item for location 650, its menu button
        // shows the clear cart dialog instead of starting the menu.
        final Activity other = openMapAt(new Intent(app, MapActivity.class), 1);
        other.findViewById(R.id.levelup_map_item_location_menu_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.levelup_map_clear_cart_location_message),
                text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs what the negative click posted, so the checks below see its full effect:
        // nothing started and the single cart item still there.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(other).getNextStartedActivity());
        assertEquals(1, OrderAheadStores.getInstance().cart().getItems().size());

        // The same button is clicked again because Cancel left nothing started; the new dialog
        // replaces the old one as the latest.
        other.findViewById(R.id.levelup_map_item_location_menu_button).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming empties the cart and moves the order settings to location 2, whose menu URL
        // ends in that location's path.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        settings = OrderAheadStores.getInstance().orderSettings().getConfiguration();
        assertEquals(Long.valueOf(2), settings.getCartLocationId());
        assertTrue(settings.getMenuUrl(), settings.getMenuUrl().endsWith("v15/order_ahead/locations/2/menu"));
        assertTrue(OrderAheadStores.getInstance().cart().getItems().isEmpty());
        assertEquals("Riverside", AppLauncher.open(Shadows.shadowOf(other).getNextStartedActivity())
                .getTitle().toString());
    }

    @Test
    public void theReceiptsMapStartsTheMissedPointsClaimForTheTappedLocation() {
        RegistrationTest.signUp("receiptmap@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Application app = RuntimeEnvironment.getApplication();

        // On this map a row tap starts the missed points claim for a result at once, carrying the
        // extra's text as the claim's reason.
        final Activity map = openMapAt(new Intent(app, ReceiptMapActivity.class)
                .putExtra(ReceiptMapActivity.EXTRA_MISSED_POINTS_TEXT, "My lunch earned no points"), 1);
        final ShadowActivity.IntentForResult claim = Shadows.shadowOf(map).getNextStartedActivityForResult();
        assertEquals(ReceiptMapActivity.REQUEST_CODE, claim.requestCode);
        assertEquals("My lunch earned no points", claim.intent.getStringExtra(MissedPointsClaim.EXTRA_REASON));
        final ScanReceiptActivity scan = (ScanReceiptActivity) AppLauncher.open(claim.intent);
        assertEquals("Riverside", scan.getAddressText().getText().toString());

        // Handing RESULT_OK back for the claim's intent makes the map finish with RESULT_OK as
        // well.
        Shadows.shadowOf(map).receiveResult(claim.intent, Activity.RESULT_OK, null);
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(map).getResultCode());
    }

    /** Opens the map, waits for the stand-in's three locations and taps the row at the position. */
    private static Activity openMapAt(final Intent intent, final int position) {
        final Activity map = AppLauncher.open(intent);
        final RecyclerView list = map.findViewById(R.id.levelup_map_list);
        // The wait ends only when exactly three locations are loaded; a different count keeps it
        // waiting.
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Building and binding a holder directly gives a clickable row at any position without
        // layout or scrolling; every row is created as view type 0.
        final RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        return map;
    }

    /**
     * The cast is unchecked, so a view that is not a TextView ends the test with a
     * ClassCastException.
     */
    private static String text(final View view) {
        return ((TextView) view).getText().toString();
    }
}
