/*
 * Takes a signed-up user to the transaction history and checks what it shows against orders set up
 * at the api fixture inherited from ApiTest. The first test places two orders, completes only one,
 * and clicks from home to settings to the history, following each started intent with nextStarted.
 * The second test opens the history directly by its action. RecyclerViews are measured and laid
 * out by hand through list(), so that their rows exist to be read.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.screen.transactionhistory.view.TransactionHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A signed-up user opens the transaction history from the settings' row: the orders the merchant
 * completed are listed with the merchant and the amount paid, and a tapped order opens its
 * receipt; a user without orders is told the history is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest extends ApiTest {

    /**
     * The next activity intent the application recorded as started, or null when none is left.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Forces a measure and layout pass so the RecyclerView binds its rows; a 0 measure spec is
     * UNSPECIFIED, and a 3000-pixel height leaves room for every row these tests read.
     */
    private static RecyclerView list(final Activity activity, final int id) {
        final RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void theHistoryListsTheCompletedOrderAndOpensItsReceipt() {
        RegistrationTest.signUp("history@example.com", "secret-123");
        // A pickup order of 1250 cents that is then completed; the 800-cent order below stays
        // incomplete and must not be listed.
        final String paid = api.placeOrder("history@example.com", "PICKUP", "Main Street",
                "12 Main Street, Portland 97201", 15, 1250);
        assertTrue(api.completeOrder(paid));
        api.placeOrder("history@example.com", "PICKUP", "Main Street", "12 Main Street", 15, 800);

        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        // The home screen builds its settings item asynchronously.
        AppLauncher.waitFor(() -> home.findViewById(R.id.settings_item) != null);
        home.findViewById(R.id.settings_item).performClick();
        final Activity settings = AppLauncher.open(nextStarted());
        final RecyclerView rows = list(settings, R.id.levelup_settings_recycler_view);
        // Each settings row is itself a TextView; the one whose text is Transaction history gets
        // clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Transaction history".contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        final Activity history = AppLauncher.open(nextStarted());
        assertTrue(history instanceof TransactionHistoryActivity);
        assertEquals("Transaction history", ((AppCompatActivity) history).getSupportActionBar().getTitle());

        // Only the completed order is paid: one row, with the merchant and the amount.
        AppLauncher.waitFor(() -> list(history, R.id.levelup_transaction_history_list).getChildCount() > 0);
        // Laid out again, since new rows only appear after a layout pass.
        final RecyclerView orders = list(history, R.id.levelup_transaction_history_list);
        assertEquals(1, orders.getChildCount());
        final View row = orders.getChildAt(0);
        assertEquals("Rewards", ((TextView) row.findViewById(R.id.levelup_transaction_history_item_title)).getText().toString());
        // 1250 cents shows as $12.50.
        assertEquals("$12.50", ((TextView) row.findViewById(R.id.levelup_transaction_history_item_amount)).getText().toString());
        // Only checked to be non-empty, since the date depends on when the order was placed.
        assertFalse(((TextView) row.findViewById(R.id.levelup_transaction_history_item_date)).getText().toString().isEmpty());
        assertEquals(View.GONE, history.findViewById(R.id.levelup_transaction_history_empty_text).getVisibility());

        // A tap opens the order's receipt by its action.
        row.performClick();
        // The receipt is opened by its action, with the completed order's UUID as an extra.
        final Intent receipt = nextStarted();
        assertEquals(history.getString(R.string.levelup_activity_receipt), receipt.getAction());
        assertEquals(paid, receipt.getStringExtra("com.meldelia.levelup.ui.activity.ReceiptActivity.extra.orderUuid"));
    }

    @Test
    public void aUserWithoutOrdersIsToldTheHistoryIsEmpty() {
        RegistrationTest.signUp("nohistory@example.com", "secret-123");
        // Opens the screen that sign-up started before going to the history directly by its
        // action.
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Activity history = AppLauncher.open(FragmentKeyUtils.getActivityIntent(
                RuntimeEnvironment.getApplication(), R.string.levelup_activity_transaction_history));
        final TextView empty = history.findViewById(R.id.levelup_transaction_history_empty_text);
        // The empty text becomes visible only after the history has loaded with no orders.
        AppLauncher.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("You have no transactions yet.", empty.getText().toString());
        // With no orders, the list is hidden in favour of the empty text.
        assertEquals(View.GONE, history.findViewById(R.id.levelup_transaction_history_list).getVisibility());
    }
}
