package com.app.main.ui.loader.callback;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import app.core.sdk.ui.loader.StoredDataLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads what the payment source is read from: the stored payment token and the session. With a
 * session it hands over the request that reads the user's payment token from the platform API
 * ({@code GET v15/payment_token}); without one the payment source cannot be read.
 */
public abstract class AbstractPaymentSourceCallback
        implements LoaderManager.LoaderCallbacks<PaymentToken> {

    private final Context context;

    protected AbstractPaymentSourceCallback(final FragmentActivity activity) {
        // Keeps only the application context, so the loader does not hold on to the activity.
        context = activity.getApplicationContext();
    }

    /** Whether results are still wanted (the screen is not finishing). */
    public abstract boolean isActive();

    /** The payment source cannot be read: there is no session. */
    public abstract void onError();

    /**
     * The request that reads the payment token.
     *
     * @param forceRefresh true when no token is stored, so the screen has none to show yet.
     * @param request the request to send.
     */
    public abstract void onResult(Boolean forceRefresh, ApiRequest request);

    @Override
    public Loader<PaymentToken> onCreateLoader(final int id, @Nullable final Bundle args) {
        // Read once per load: the token the request stores must not start another request.
        return new StoredDataLoader<PaymentToken>(context, null) {
            @Override
            public PaymentToken loadInBackground() {
                return ServiceLocator.getInstance().getPaymentTokenStore().get();
            }
        };
    }

    @Override
    public void onLoadFinished(final Loader<PaymentToken> loader, @Nullable final PaymentToken data) {
        // A finishing screen gets neither onError nor onResult.
        if (!isActive()) {
            return;
        }
        // The session is checked after the token load. Without an access token no request is
        // built, even when a token is stored.
        if (ServiceLocator.getInstance().getAccessTokenStore().get() == null) {
            onError();
            return;
        }
        // A new request is built on each load finish; sending it is up to onResult.
        final ApiRequest request = new ApiRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                "payment_token", null, null, new ApiResponseHandler()); //$NON-NLS-1$
        // forceRefresh is true only when no token was stored. A stored token still yields the
        // request, with false.
        onResult(data == null, request);
    }

    @Override
    public void onLoaderReset(final Loader<PaymentToken> loader) {
        // Nothing is held.
    }
}
