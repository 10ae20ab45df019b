package lib.payments.client.ui.content.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.loyalty.client.ui.loader.callbacks.AbstractMerchantIdLoaderCallbacks;

/**
 * Loads the account status the payment preference screen passes on with a preload order: the
 * merchant the app shows (the first of the stored app constants' display merchants), whose
 * balance a preload adds to.
 */
public abstract class AccountStatusLoaderCallbacks extends AbstractMerchantIdLoaderCallbacks {

    public AccountStatusLoaderCallbacks(@NonNull final Context context) {
        super(context);
    }

    /** The account status has been loaded: the id of the merchant a preload is for. */
    public abstract void onAccountStatusLoaded(int balance);

    /**
     * Forwards the loaded merchant id unchanged. Subclasses receive it as the parameter of
     * onAccountStatusLoaded.
     */
    @Override
    public void onMerchantIdLoaded(final int merchantId) {
        onAccountStatusLoaded(merchantId);
    }
}
