package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.AppEventsLogger;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.factory.json.CreditCardJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException;

import com.loyalty.app.core.net.ApiResponse;
import app.sdk.base.storage.UserSettings;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.sdk.base.ui.BoolResources;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractCreditCardCreateCallback extends
        AbstractSubmitRequestCallback {
    /**
     * Default constructor.
     */
    public AbstractCreditCardCreateCallback() {
    }

    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractCreditCardCreateCallback(@NonNull final Parcel in) {
        super(in);
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final Parcelable result, final boolean isCached) {
        // The cast relies on parseResponse always returning a CreditCard for this callback.
        onCreditCardCreated(activity, (CreditCard) result);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse)
            throws ResponseException, JSONException {
        // Parsing also persists the card and clears the payment-required flag, because this runs
        // in the response-processing step, before onSuccess.
        return parseCreditCard(httpResponse);
    }

    public void onCreditCardCreated(@NonNull final FragmentActivity activity,
            @Nullable final CreditCard creditCard) {
        // A null card skips both saving and event logging.
        if (creditCard != null) {
            onCreditCardSaved(activity, creditCard);

            AppEventsLogger logger = AppEventsLogger.newLogger(activity.getApplicationContext());
            // Event logging is gated by a boolean resource, so each app build can turn it off
            // without code changes.
            if (activity.getApplicationContext().getResources()
                    .getBoolean(BoolResources.levelup_is_facebook_app_event_logging_enabled)) {
                Bundle params = new Bundle();
                // A value of 1 marks the add-payment-info event as successful.
                params.putInt("fb_success", 1);
                logger.logEvent("fb_mobile_add_payment_info", params);
            }
        }
    }

    /**
     * Persists the credit card to the desired store.
     *
     * @param activity context.
     * @param creditCard newly created credit card.
     */
    public abstract void onCreditCardSaved(@NonNull FragmentActivity activity,
            @NonNull CreditCard creditCard);

    /**
     * Parses the response from the create credit card request and saves the credit card to the
     * user settings store.
     *
     * @param httpResponse the response.
     * @return the newly created credit card.
     * @throws ResponseException thrown when JSON comes back with an invalid credit card.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public CreditCard parseCreditCard(@NonNull final ApiResponse httpResponse)
            throws ResponseException, JSONException {
        // IllegalArgumentException from the factory is treated as an invalid card and becomes a
        // ResponseException. JSONException is left to propagate so the caller can map it to a
        // parsing error.
        try {
            final CreditCard creditCard = new CreditCardJsonFactory()
                    .from(new JSONObject(httpResponse.body));

            final UserSettings userSettings =
                    ServiceLocator.getInstance().getUserSettings();
            // A card now exists, so the user no longer has to add a payment method.
            userSettings.setPaymentRequired(false);
            userSettings.putCreditCard(creditCard);

            return creditCard;
        } catch (final IllegalArgumentException e) {
            throw new ResponseException(httpResponse, e);
        }
    }
}
