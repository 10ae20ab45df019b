package com.rewards.app.ui.loader.callback;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.factory.json.PaymentTokenJsonFactory;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import app.core.sdk.ui.loader.StoredDataLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import lib.client.sdk.core.net.RequestExecutor;

/**
 * Loader callbacks that check whether the user can pay: they load the user's payment token
 * ({@code GET v15/payment_token}) and keep it. A token means the user can pay
 * ({@link #onLoadStarted()}); otherwise the request is handed to {@link #onError}.
 */
public abstract class AbstractLoaderCallback implements LoaderManager.LoaderCallbacks<Boolean> {

    private final Context context;

    /** The payment token request, which {@link #onError} gets to run again. */
    private final ApiRequest request;

    public AbstractLoaderCallback(final FragmentActivity activity) {
        // The application context, so the loader never holds the activity past its life.
        context = activity.getApplicationContext();
        // Built once and used by every load and by the retry that onError may run.
        request = new ApiRequest(context, HttpMethod.GET, "v15", "payment_token", null, null,
                new ApiResponseHandler());
    }

    /** Whether the screen still takes the result. */
    public abstract boolean isActive();

    /** The user has no payment token, or it could not be loaded. */
    public abstract void onError(Boolean result, ApiRequest request);

    /** The user has a payment token and can pay. */
    public abstract void onLoadStarted();

    @NonNull
    @Override
    public Loader<Boolean> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new StoredDataLoader<Boolean>(context, null) {
            @Override
            public Boolean loadInBackground() {
                final ApiResponse response = RequestExecutor.execute(getContext(), request, -1);
                // An unsuccessful answer counts as no token, so false goes on to onError.
                if (!response.isSuccessful()) {
                    return false;
                }
                final PaymentToken token = new PaymentTokenJsonFactory().from(response.body);
                // The token is stored before true is returned, so it is in the store by the time
                // onLoadStarted runs.
                ServiceLocator.getInstance().getPaymentTokenStore().put(token);
                return true;
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Boolean> loader, @Nullable final Boolean data) {
        // A result that arrives after the screen stopped taking it is dropped, and neither
        // callback runs.
        if (!isActive()) {
            return;
        }
        // Null data counts as a failure, like false.
        if (Boolean.TRUE.equals(data)) {
            onLoadStarted();
        } else {
            onError(data, request);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Boolean> loader) {
        // Nothing is held.
    }
}
