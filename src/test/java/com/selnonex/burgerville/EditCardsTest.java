package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.activity.EditCreditCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A signed-up user with a card opens the edit cards screen from the settings' payment methods
 * row, sees the card the platform API has and removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCardsTest extends ApiTest {

    /**
     * Lays the list out at a fixed size so its rows are bound; an unlaid list reports no children.
     */
    private static RecyclerView laidOut(final RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Takes the next intent started from the application, so each call consumes one.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSettingsRowShowsTheUsersCardAndRemovesIt() {
        RegistrationTest.signUp("cards@example.com", "secret-123");
        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        // The card is added at the API after sign up; the cards screen reads it when it opens.
        api.addCard("cards@example.com", "4111111111111111");

        AppLauncher.waitFor(() -> home.findViewById(R.id.settings_item) != null);
        home.findViewById(R.id.settings_item).performClick();
        final Activity settings = AppLauncher.open(nextStarted());
        final RecyclerView rows = laidOut(settings.findViewById(R.id.levelup_settings_recycler_view));
        // Finds the row by its text, so the order of settings rows does not matter; if no row
        // matches, nothing is started.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Payment methods".contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        final Activity screen = AppLauncher.open(nextStarted());
        assertTrue(screen instanceof EditCreditCardsActivity);

        // The card list comes from the platform API's v15/credit_cards.
        final RecyclerView cards = screen.findViewById(
                R.id.levelup_fragment_payment_method_multicard_recycler_view);
        // The list loads from the API, so the test waits until its single row is bound.
        AppLauncher.waitFor(() -> laidOut(cards).getChildCount() == 1);
        assertEquals("Card ending in 1111", ((TextView) cards.getChildAt(0)
                .findViewById(R.id.levelup_credit_card_item_description)).getText().toString());

        // Its remove button removes the card at the platform API and the list shows afresh.
        cards.getChildAt(0).findViewById(R.id.levelup_credit_card_item_remove).performClick();
        // First waits for the API to drop the card, then for the list to redraw empty.
        AppLauncher.waitFor(() -> api.cardsOf("cards@example.com").isEmpty());
        AppLauncher.waitFor(() -> laidOut(cards).getChildCount() == 0);
    }
}
