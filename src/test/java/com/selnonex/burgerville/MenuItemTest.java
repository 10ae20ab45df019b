package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * From the menu landing's menu, a tapped item opens the menu item screen (its action with the
 * item's id), which shows the item from the picked location's menu: the user picks options and a
 * quantity, the add button shows the price computed from the menu's prices and the cart keeps the
 * line, which the menu's footer totals; a required option group left empty shows the screen's
 * error and keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuItemTest extends ApiTest {

    /** Taps the row whose first text is the given one (scrolling the list to it). */
    private static void tap(final RecyclerView list, final String text) {
        // A row that is not laid out has no view holder, so each position is scrolled to before it
        // is looked up, and a null holder is passed over.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppLauncher.waitFor(() -> true);
            final RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            final TextView first = row == null ? null : row.itemView.findViewById(android.R.id.text1);
            // The match is a prefix match, so a row whose first text runs on past the name still
            // counts; the first matching row is the one tapped.
            if (first != null && first.getText().toString().startsWith(text)) {
                row.itemView.performClick();
                AppLauncher.waitFor(() -> true);
                return;
            }
        }
        // If no row in the whole list matches, the test fails here rather than tapping nothing.
        throw new AssertionError("No row " + text);
    }

    /** Taps the quantity row's button. */
    private static void quantity(final RecyclerView list, final int id) {
        // The quantity control sits in the list's last row.
        final int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // The row is looked up only once it is bound, since an unbound row has no holder to click
        // through.
        AppLauncher.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(id).performClick();
        AppLauncher.waitFor(() -> true);
    }

    @Test
    public void optionsAndQuantityPriceTheCartLine() {
        RegistrationTest.signUp("menuitem@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        ((BottomNavigationView) home.findViewById(R.id.levelup_content_feed_bottom_navigation))
                .setSelectedItemId(R.id.levelup_content_feed_tab_order);
        final View decor = home.getWindow().getDecorView();
        AppLauncher.waitFor(() -> decor.findViewById(R.id.location_name) != null
                && "Downtown".equals(((TextView) decor.findViewById(R.id.location_name)).getText().toString()));
        // What the landing started on its own stays closed.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }

        // The landing's menu button opens the location's menu; the first burger opens its screen.
        decor.findViewById(R.id.view_menu_button).performClick();
        final FragmentActivity menu = (FragmentActivity) AppLauncher.followStartedActivities();
        // A lambda can capture only effectively final locals, so the wait stores the list in a
        // one-element array.
        final RecyclerView[] burgers = new RecyclerView[1];
        AppLauncher.waitFor(() -> (burgers[0] = menu.findViewById(R.id.levelup_menu_screen_recycler_view)) != null
                && burgers[0].getChildCount() > 0);
        burgers[0].getChildAt(0).performClick();
        final Activity screen = AppLauncher.followStartedActivities();
        final Button add = screen.findViewById(R.id.levelup_menu_item_detail_add_to_cart);
        final RecyclerView list = screen.findViewById(R.id.levelup_menu_item_detail_list);
        // $5.49 is the item's price with its default options.
        AppLauncher.waitFor(() -> "Add to cart – $5.49".equals(add.getText().toString()));
        assertEquals("Cheeseburger", screen.getTitle().toString());

        // Without a cheese (the default taken out), the item cannot be added.
        tap(list, "American");
        add.performClick();
        AppLauncher.waitFor(() -> AppLauncher.describe(screen)
                .contains("text: Please make a choice in each required option group."));
        // The snackbar's action brings the group in error into view.
        screen.findViewById(R.id.snackbar_action).performClick();
        AppLauncher.waitFor(() -> AppLauncher.describe(screen).contains("text: Required: Choose 1"));
        // The failed add keeps nothing in the cart.
        assertTrue(OrderAheadStores.getInstance().cart().getItems().isEmpty());

        // Cheddar (+$0.50), bacon (the first extra is free) and avocado (+$1.00), two of them.
        tap(list, "Tillamook Cheddar");
        tap(list, "Bacon");
        tap(list, "Avocado");
        // Two adds and one remove leave the quantity at 2, as the cart line asserts below.
        quantity(list, R.id.levelup_order_ahead_menu_item_detail_quantity_add);
        quantity(list, R.id.levelup_order_ahead_menu_item_detail_quantity_add);
        quantity(list, R.id.levelup_order_ahead_menu_item_detail_quantity_remove);
        // $13.98 is 2 × $6.99, where $6.99 is $5.49 + $0.50 cheddar + $0.00 bacon + $1.00 avocado.
        AppLauncher.waitFor(() -> "Add to cart – $13.98".equals(add.getText().toString()));
        add.performClick();
        AppLauncher.waitFor(screen::isFinishing);
        final TextView review = menu.findViewById(R.id.levelup_menu_review_order);
        AppLauncher.waitFor(() -> "Review Order ($13.98)".equals(review.getText().toString()));

        final List<OrderAheadCartItem> cart = OrderAheadStores.getInstance().cart().getItems();
        assertEquals(1, cart.size());
        // The amount is the whole line in cents, not the unit price: 1398 = 2 × 699.
        assertEquals(1398, cart.get(0).getAmount().getAmount());
        assertEquals(2, cart.get(0).getQuantity());
        assertEquals(101, cart.get(0).getMenuItemId());
        // American was taken out, so only the three picked options are named.
        assertEquals("Tillamook Cheddar, Bacon, Avocado", cart.get(0).getDescription());
        // There is one entry for each picked option.
        assertEquals(3, cart.get(0).getOptionIdsToQuantities().size());
    }

}
