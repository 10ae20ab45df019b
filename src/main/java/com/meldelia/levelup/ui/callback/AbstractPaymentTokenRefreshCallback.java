package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.factory.json.PaymentTokenJsonFactory;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import app.sdk.base.storage.PaymentTokenStore;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.sdk.base.ui.worker.PaymentTokenSaveCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AbstractRetryingRefreshCallback} that refreshes {@link PaymentToken}s.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractPaymentTokenRefreshCallback extends AbstractRetryingRefreshCallback {
    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractPaymentTokenRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * Default constructor.
     *
     * @param request request to retry.
     * @param requestIdentifier tag associated with this call.
     */
    public AbstractPaymentTokenRefreshCallback(@NonNull final ApiRequest request,
            @NonNull final String requestIdentifier) {
        super(request, requestIdentifier);
    }

    @Override
    public void onParseFailed(@NonNull final Context context,
            @NonNull final ApiResponse errorResponse) {
        // If no payment token was found, clear the payment token store.
        if (ResponseStatus.ERROR_NOT_FOUND == errorResponse.status) {
            ServiceLocator.getInstance().getPaymentTokenStore().clear();
        }
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws JSONException {
        return parsePaymentToken(httpResponse);
    }

    /**
     * Parse the {@link PaymentToken} from the response and save it to the payment token store.
     *
     * @param httpResponse the response.
     * @return the parsed payment token.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public PaymentToken parsePaymentToken(@NonNull final ApiResponse httpResponse)
            throws JSONException {
        final PaymentToken paymentToken = new PaymentTokenJsonFactory()
                .from(new JSONObject(httpResponse.body));

        final PaymentTokenStore store = ServiceLocator.getInstance().getPaymentTokenStore();
        // Saving goes through the store's refresh with a save callback, not a direct write, and
        // false is passed as the first argument.
        store.refresh(false, new PaymentTokenSaveCallback(store, paymentToken));

        return paymentToken;
    }
}
