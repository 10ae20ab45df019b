/*
 * Captures a store and a token when it is built, and puts that token into the store when run.
 * PaymentTokenStore.refresh runs it after clearing the stored token when asked to, so the put's
 * change notice follows the clear.
 */
package app.sdk.base.ui.worker;

import com.meldelia.levelup.core.model.PaymentToken;

import app.sdk.base.storage.PaymentTokenStore;

/**
 * Saves a payment token that was loaded to the store.
 */
public final class PaymentTokenSaveCallback implements Runnable {

    private final PaymentTokenStore store;
    private final PaymentToken token;

    public PaymentTokenSaveCallback(final PaymentTokenStore store, final PaymentToken token) {
        this.store = store;
        this.token = token;
    }

    @Override
    public void run() {
        store.put(token);
    }
}
