/*
 * Replaces every stored credit card with the non-null cards of a given list. The table is cleared
 * first, then each card is inserted in list order, so an empty or all-null list leaves the table
 * empty. It is written as a SQLDelight transaction body, and it does not use the transaction
 * handle.
 */
package com.meldelia.levelup.ui.callback;

import com.loyalty.app.data.CreditCardQueries;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.CreditCardsList;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The body of the credit card table's transaction that puts the listed cards in place of the
 * stored ones.
 */
public final class CardUpdater implements Function1<TransactionWithoutReturn, Unit> {

    private final CreditCardQueries creditCardsTable;
    private final CreditCardsList cardsList;

    public CardUpdater(final CreditCardQueries creditCardsTable, final CreditCardsList cardsList) {
        this.creditCardsTable = creditCardsTable;
        this.cardsList = cardsList;
    }

    @Override
    public Unit invoke(final TransactionWithoutReturn transaction) {
        creditCardsTable.deleteAll();
        for (final CreditCard card : cardsList) {
            if (card != null) {
                creditCardsTable.insert(card);
            }
        }
        return Unit.INSTANCE;
    }
}
