package app.core.sdk.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.PaymentToken;

import app.sdk.base.storage.PaymentTokenStore;
import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads the user's payment token as it was last read from the platform API (kept in
 * {@link PaymentTokenStore}), or null when there is none; loads again whenever it is stored anew.
 */
public final class PaymentTokenLoader extends StoredDataLoader<PaymentToken> {

    public PaymentTokenLoader(final Context context) {
        // The store's CHANGES name is watched like a table, so storing a token triggers a reload.
        super(context, PaymentTokenStore.CHANGES);
    }

    @Override
    public PaymentToken loadInBackground() {
        // This reads what the store holds and makes no network call. It returns null when no token
        // is stored.
        return ServiceLocator.getInstance().getPaymentTokenStore().get();
    }
}
