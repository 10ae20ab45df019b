package app.core.sdk.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.CreditCardPaymentMethod;

import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads the user's payment method: the card the user added, or null when there is none.
 */
public final class PaymentMethodLoader extends StoredDataLoader<AbstractPaymentMethod> {

    public PaymentMethodLoader(final Context context) {
        super(context, null);
    }

    @Override
    public AbstractPaymentMethod loadInBackground() {
        final CreditCard card = ServiceLocator.getInstance().getUserSettings().getCreditCard();
        if (card == null) {
            return null;
        }
        return new CreditCardPaymentMethod(
                card.getDescription() == null ? "" : card.getDescription(),
                false, null, null, PaymentPreferenceType.INSTANT_BILLING, null, null,
                new CreditCardPaymentMethod.Metadata(card.getExpirationMonth(),
                        card.getExpirationYear(), card.getType() == null ? "" : card.getType(),
                        card.getLast4()));
    }
}
