/*
 * Walks the order-ahead flow from the home's order tab. The landing's menu button writes the
 * chosen location into the order settings store and starts the menu, whose pager shows a tab per
 * category. A tapped item starts the menu item screen, where addToCart picks an option and adds
 * the item, after which the menu's review footer shows the cart total and starts the review. Menu
 * search is then built directly, queried, and its result added too, so the cart ends with two
 * items. Intents are taken one at a time from the application's started-activity queue by
 * nextStarted, so each step must consume exactly the intent it caused before the next step reads
 * the queue.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.ui.screen.menu.view.OrderAheadMenuActivity;
import com.meldelia.levelup.ui.screen.menu.view.pager.MenuPagerFragment;
import com.meldelia.levelup.ui.screen.menusearch.view.MenuSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * From the menu landing's menu button, the order-ahead menu shows the picked location's menu from
 * the platform API, a tab of each category; a tapped item opens the menu item screen; the cart's
 * footer totals the cart and opens the review. Menu search finds an item of that menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAheadMenuTest extends ApiTest {

    /**
     * Throws ClassCastException if the view is not a TextView; callers pass only title, price or
     * header views.
     */
    private static String text(final View view) {
        return ((TextView) view).getText().toString();
    }

    /** The titles of the rows the list shows. */
    private static String rows(final RecyclerView list, final int titleId) {
        // Only attached child views are read, not every adapter item, and each title ends with
        // ';', e.g. "Fries;Onion Rings;".
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i).findViewById(titleId))).append(';');
        }
        return rows.toString();
    }

    /** The search field in the action bar. */
    private static SearchView searchViewIn(final View view) {
        // Depth-first through the view tree; returns the first SearchView met, or null when the
        // tree holds none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                final SearchView found = searchViewIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu item screen, taps the option (if any) and adds the item at that price. */
    private static void addToCart(final Intent intent, final String option, final String price) {
        // The item screen is opened here, so the caller's intent must be the one the tap started.
        final Activity screen = AppLauncher.open(intent);
        final TextView add = screen.findViewById(R.id.levelup_menu_item_detail_add_to_cart);
        final RecyclerView list = screen.findViewById(R.id.levelup_menu_item_detail_list);
        AppLauncher.waitFor(() -> list.getChildCount() > 0);
        // Clicks every row whose text1 starts with the option; a null option clicks none, and rows
        // without text1 are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView first = list.getChildAt(i).findViewById(android.R.id.text1);
            if (option != null && first != null && first.getText().toString().startsWith(option)) {
                list.getChildAt(i).performClick();
            }
        }
        // The label shows the price after the option, e.g. large fries move $2.99 to $3.99.
        AppLauncher.waitFor(() -> price.equals(add.getText().toString()));
        add.performClick();
        // The screen finishes once the cart accepts the item, so the caller can read the cart
        // after this returns.
        AppLauncher.waitFor(screen::isFinishing);
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns and gives null when the queue is empty.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void menuFromTheLandingOpensItemsAndTheCartsReviewAndSearchFindsAnItem() {
        RegistrationTest.signUp("menu@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        final BottomNavigationView tabs = home.findViewById(R.id.levelup_content_feed_bottom_navigation);
        tabs.setSelectedItemId(R.id.levelup_content_feed_tab_order);
        final View decor = home.getWindow().getDecorView();
        AppLauncher.waitFor(() -> decor.findViewById(R.id.location_name) != null
                && "Downtown".equals(text(decor.findViewById(R.id.location_name))));
        // Discards whatever the order tab started, so the next call returns the menu button's
        // intent.
        nextStarted();

        // The landing's pick goes into the order settings; its menu button opens the menu.
        decor.findViewById(R.id.view_menu_button).performClick();
        final Intent menuIntent = nextStarted();
        assertEquals(home.getString(R.string.levelup_activity_order_ahead_menu), menuIntent.getAction());
        // The landing's choice is read back from the shared order settings store: location 1,
        // pickup, and a menu URL ending in that location's path.
        final OrderAheadConfiguration settings = OrderAheadStores.getInstance().orderSettings().getConfiguration();
        assertEquals(Long.valueOf(1), settings.getCartLocationId());
        assertEquals(OrderConveyance.FulfillmentType.PICKUP, settings.getFulfillmentType());
        assertTrue(settings.getMenuUrl(), settings.getMenuUrl().endsWith("v15/order_ahead/locations/1/menu"));
        final Activity menu = AppLauncher.open(menuIntent);
        assertEquals(OrderAheadMenuActivity.class, menu.getClass());
        assertEquals("Downtown", menu.getTitle().toString());

        // A tab of each category; the user turns to the sides.
        final TabLayout categories = menu.findViewById(R.id.levelup_menu_pager_tabs);
        // The tabs appear only after the menu loads; three categories means three tabs.
        AppLauncher.waitFor(() -> categories.getTabCount() == 3);
        assertEquals("Burgers", categories.getTabAt(0).getText().toString());
        assertEquals("Drinks", categories.getTabAt(2).getText().toString());
        categories.getTabAt(1).select();
        final ViewPager pager = menu.findViewById(R.id.levelup_menu_pager);
        AppLauncher.waitFor(() -> pager.getCurrentItem() == 1);
        final RecyclerView[] sides = new RecyclerView[1];
        // Pages live in MenuPagerFragment's child manager; only the resumed one with a view is the
        // visible page, and a later match overwrites an earlier one.
        AppLauncher.waitFor(() -> {
            for (final Fragment page : ((FragmentActivity) menu).getSupportFragmentManager()
                    .findFragmentByTag(MenuPagerFragment.class.getName()).getChildFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null) {
                    sides[0] = page.requireView().findViewById(R.id.levelup_menu_screen_recycler_view);
                }
            }
            // Two rows means the sides page has bound both of its items.
            return sides[0] != null && sides[0].getChildCount() == 2;
        });
        assertEquals("Fries;Onion Rings;", rows(sides[0], R.id.levelup_item_menu_title));
        assertFalse(String.valueOf(AppLauncher.describe(menu)), AppLauncher.describe(menu).contains("button: "));
        final View fries = sides[0].getChildAt(0);
        assertEquals("$2.99", text(fries.findViewById(R.id.levelup_item_menu_price)));
        assertEquals("380 Cal", text(fries.findViewById(R.id.levelup_item_menu_calories)));

        // A tapped item opens the menu item screen by its action; the user takes large fries.
        final View review = menu.findViewById(R.id.levelup_menu_review_order);
        // The footer stays hidden while the cart is empty and shows once an item is added.
        assertEquals(View.GONE, review.getVisibility());
        fries.performClick();
        final Intent item = nextStarted();
        assertEquals(menu.getString(R.string.levelup_activity_menu_item), item.getAction());
        addToCart(item, "Large", "Add to cart – $3.99");

        // The cart's footer shows the cart's total and opens the review.
        AppLauncher.waitFor(() -> review.getVisibility() == View.VISIBLE);
        // The total equals the one large fries, $3.99.
        assertEquals("Review Order ($3.99)", text(review));
        review.performClick();
        assertEquals(menu.getString(R.string.levelup_activity_review_order), nextStarted().getAction());

        // Menu search (no code names an action for it: started by class) finds the onion rings.
        final MenuSearchActivity search = Robolectric.buildActivity(MenuSearchActivity.class).setup().get();
        final RecyclerView results = search.findViewById(R.id.menu_search_recycler_view);
        final SearchView field = searchViewIn(search.getWindow().getDecorView());
        // The query waits for the progress view to hide, so it runs against a loaded menu.
        AppLauncher.waitFor(() -> search.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        // Passing true submits the query as well as setting its text.
        field.setQuery("ring", true);
        AppLauncher.waitFor(() -> results.getChildCount() == 1);
        assertEquals("Onion Rings;", rows(results, R.id.levelup_menu_search_item_name));
        assertEquals("$3.49", text(results.getChildAt(0).findViewById(R.id.levelup_menu_search_item_price)));
        // The header wraps the query in curly quotes, so straight quotes would not match.
        assertEquals("1 found for “ring”", text(search.findViewById(R.id.menu_search_header_text)));
        assertFalse(String.valueOf(AppLauncher.describe(search)), AppLauncher.describe(search).contains("button: "));
        results.getChildAt(0).performClick();
        // A null option leaves the onion rings at their base $3.49.
        addToCart(nextStarted(), null, "Add to cart – $3.49");
        // Two different items give two cart entries.
        assertEquals(2, OrderAheadStores.getInstance().cart().getItems().size());
        // The footer adds both prices: 3.99 + 3.49 = 7.48.
        AppLauncher.waitFor(() -> "Review Order ($7.48)".equals(text(review)));
    }
}
