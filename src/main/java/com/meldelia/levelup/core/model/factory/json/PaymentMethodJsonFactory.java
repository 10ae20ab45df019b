package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.CreditCardPaymentMethod;
import com.meldelia.levelup.core.model.paymentmethod.DebitCardPaymentMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user's payment method from the platform API's JSON; its {@code type} tells a credit
 * card from a debit card.
 */
public final class PaymentMethodJsonFactory extends JsonModelFactory<AbstractPaymentMethod> {

    private static final String KEY = "payment_method"; //$NON-NLS-1$

    public PaymentMethodJsonFactory() {
        super(AbstractPaymentMethod.class);
    }

    @Override
    public AbstractPaymentMethod from(final JSONObject json) throws JSONException {
        // The method may come wrapped in payment_method or bare; both are read.
        final JSONObject object = json.has(KEY) ? json.getJSONObject(KEY) : json;
        // Any other type, a missing one included, reads as a credit card, since optString gives an
        // empty string.
        if (DebitCardPaymentMethod.TYPE_LABEL.equals(object.optString("type"))) { //$NON-NLS-1$
            return GSON.fromJson(object.toString(), DebitCardPaymentMethod.class);
        }
        return GSON.fromJson(object.toString(), CreditCardPaymentMethod.class);
    }
}
