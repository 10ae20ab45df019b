package app.sdk.base.storage;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

import app.client.sdk.storage.PreferenceStore;

/**
 * The signed-in user's stored settings about payment: whether the user still has to add a
 * payment method, and the card added last.
 */
public final class UserSettings {

    /**
     * These keys name values already stored on devices; renaming one loses the stored settings.
     */
    private static final String PAYMENT_REQUIRED_KEY =
            "com.meldelia.levelup.core.storage.preference.boolean_payment_required";
    private static final String CREDIT_CARD_KEY =
            "com.meldelia.levelup.core.storage.preference.credit_card";

    private final PreferenceStore preferences;

    public UserSettings(final PreferenceStore preferences) {
        this.preferences = preferences;
    }

    /** Records whether the user has to add a payment method before paying. */
    public void setPaymentRequired(final boolean required) {
        preferences.putBoolean(PAYMENT_REQUIRED_KEY, required);
    }

    /** Keeps the card the user added. */
    public void putCreditCard(final CreditCard creditCard) {
        // The whole card is stored as Gson JSON; a null card is written as the JSON text null.
        preferences.putString(CREDIT_CARD_KEY, JsonModelFactory.GSON.toJson(creditCard));
    }
}
