package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.client.core.data.PaymentMethodQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.factory.json.PaymentMethodJsonFactory;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;

import java.io.Serializable;

/**
 * A retrying callback to refresh the payment method.
 */
public class PaymentMethodRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<PaymentMethodRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(PaymentMethodRefreshCallback.class);

    /**
     * If true, we should retry on a missing payment method.
     */
    public final boolean retryOnMissing;

    /**
     * The listener is not written to the parcel, so it is null after the callback has been rebuilt
     * from one.
     */
    @Nullable
    public PaymentMethodRefreshListener listener;

    /**
     * Provide an interface callback to activities that need to know when the refresh operation
     * completes.
     */
    public interface PaymentMethodRefreshListener {

        /**
         * @param context the context if needed.
         */
        void onRefreshed(@NonNull FragmentActivity context);
    }

    /**
     * Construct a new {@link PaymentMethodRefreshCallback}.
     *
     * @param givenRequest the request with which to refresh the payment method.
     * @param shouldRetryOnMissing true if we should retry if no payment method is found (i.e.
     *            ERROR_NOT_FOUND);
     */
    public PaymentMethodRefreshCallback(@NonNull final ApiRequest givenRequest,
            final boolean shouldRetryOnMissing) {
        // The class name serves as the refresh fragment tag for every instance.
        super(givenRequest, PaymentMethodRefreshCallback.class.getName());
        this.retryOnMissing = shouldRetryOnMissing;
    }

    /**
     * @param givenRequest        the request with which to refresh the payment method.
     * @param shouldRetryOnMissing true if we should retry if no payment method is found (i.e.
     *                            ERROR_NOT_FOUND);
     * @param listener            notified when the refresh operation completes.
     */
    public PaymentMethodRefreshCallback(@NonNull final ApiRequest givenRequest,
            final boolean shouldRetryOnMissing,
            @Nullable final PaymentMethodRefreshListener listener) {
        super(givenRequest, PaymentMethodRefreshCallback.class.getName());
        this.retryOnMissing = shouldRetryOnMissing;
        this.listener = listener;
    }

    public PaymentMethodRefreshCallback(@NonNull final Parcel in) {
        super(in);

        // Must be read after the superclass fields, in the order writeToParcel writes them.
        retryOnMissing = (in.readInt() != 0);
    }

    @Override
    public void onRequestFinished(@NonNull final FragmentActivity fragmentActivity) {
        // Hides the indeterminate progress indicator whether the request succeeded or failed.
        fragmentActivity.setProgressBarIndeterminateVisibility(false);

        if (listener != null) {
            listener.onRefreshed(fragmentActivity);
        }
    }

    @Override
    public void onParseFailed(@NonNull final Context context, @NonNull final ApiResponse response) {
        // A 404 response means the user has no payment method, so clear the stored one.
        if (response.status == ResponseStatus.ERROR_NOT_FOUND) {
            // Clears every stored payment method; other failure statuses leave the local copy
            // untouched.
            DatabaseProvider.get()
                                        .paymentMethodQueries()
                                        .deleteAll();
        }
    }

    @Nullable
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        return parsePaymentMethod(response);
    }

    @Override
    public boolean shouldShowErrorDialog(@NonNull final FragmentActivity fragmentActivity,
            @NonNull final ApiResponse response, final boolean isAuthRetried) {
        // If we should retry, we want a toast (e.g. on network error).  Otherwise, we want a dialog
        // unless the request completed without errors (e.g. no payment method is installed).
        return retryOnMissing && response.status != ResponseStatus.ERROR_NOT_FOUND;
    }

    /**
     * Parse the response as a payment_method and update local state.
     *
     * @param response the response.
     * @return the parsed payment method.
     * @throws LevelUpWorkerFragment.ResponseException if the response has no body.
     */
    @NonNull
    public AbstractPaymentMethod parsePaymentMethod(@NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        final AbstractPaymentMethod paymentMethod;
        final String body = response.body;

        // A missing body becomes a ResponseException before any stored preference or payment
        // method is changed.
        if (body == null) {
            throw new LevelUpWorkerFragment.ResponseException(response, null);
        }

        paymentMethod = new PaymentMethodJsonFactory().from(body);

        // The preference is built from the payment method: the preload flag is true only when the
        // preference type is PRELOAD.
        final PaymentPreference preference = new PaymentPreference(
                Boolean.valueOf(paymentMethod.getForceTwoTouchInStore()), Boolean
                        .valueOf(paymentMethod.getPaymentPreferenceType() == PaymentPreferenceType.PRELOAD),
                paymentMethod.getPreloadReloadThresholdAmount(),
                paymentMethod.getPreloadValueAmount());
        DatabaseProvider.get()
                                          .paymentPreferenceQueries().insertOrReplace(preference);

        final PaymentMethodQueries db = DatabaseProvider.get()
                                             .paymentMethodQueries();

        // Deleting and inserting happen in one transaction, so readers never see the table empty
        // between the two steps.
        db.transaction(false, transaction1 -> {
            replacePaymentMethod(db, paymentMethod, transaction1);
            return Unit.INSTANCE;
        });

        return paymentMethod;
    }

    /**
     * Leaves the table holding exactly one row. Each optional amount is stored as its raw
     * getAmount value, or null when the amount itself is null.
     */
    public static Unit replacePaymentMethod(@NonNull final PaymentMethodQueries db,
            @NonNull final AbstractPaymentMethod paymentMethod, final TransactionWithoutReturn transaction) {
        db.deleteAll();
        final String description = paymentMethod.getDescription();
        final boolean forceTwoTouchInStore = paymentMethod.getForceTwoTouchInStore();
        final Serializable metadata = paymentMethod.getMetadata();
        final Integer monthlyBillingDay = paymentMethod.getMonthlyBillingDay();
        final MonetaryValue monthlyTransactionLimitAmount =
                paymentMethod.getMonthlyTransactionLimitAmount();
        final Long monthlyTransactionLimit = monthlyTransactionLimitAmount == null ? null
                : Long.valueOf(monthlyTransactionLimitAmount.getAmount());
        final PaymentPreferenceType paymentPreferenceType = paymentMethod.getPaymentPreferenceType();
        final MonetaryValue preloadReloadThresholdAmount =
                paymentMethod.getPreloadReloadThresholdAmount();
        final Long preloadReloadThreshold = preloadReloadThresholdAmount == null ? null
                : Long.valueOf(preloadReloadThresholdAmount.getAmount());
        final MonetaryValue preloadValueAmount = paymentMethod.getPreloadValueAmount();
        db.insert(description, forceTwoTouchInStore, metadata, monthlyBillingDay,
                monthlyTransactionLimit, paymentPreferenceType, preloadReloadThreshold,
                preloadValueAmount == null ? null : Long.valueOf(preloadValueAmount.getAmount()),
                paymentMethod.getType());
        return Unit.INSTANCE;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeParcelable(request, flags);
        dest.writeString(refreshFragmentTag);
        // Writes the superclass fields in the order its parcel constructor reads them, then
        // retryOnMissing as 1 or 0.
        dest.writeInt(this.retryable ? 1 : 0);
        dest.writeInt(retryOnMissing ? 1 : 0);
    }
}
