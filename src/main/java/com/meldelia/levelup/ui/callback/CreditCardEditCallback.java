/*
 * Callback for a blocking request that edits a stored credit card. parseResponse applies the edit
 * to the local card table: it either makes the card the only default or deletes it. onSuccess then
 * starts a new GET of v14 credit_cards in a LevelUpWorkerFragment with a
 * CreditCardsRefreshCallback, so the local list is resynced from the server. Progress appears as
 * the dialog from AbstractSubmitRequestCallback. The only state is isDefault and card;
 * writeToParcel writes them in the order the nested Creator reads them.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.loyalty.app.data.CreditCardQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import kotlin.Unit;

/**
 * Applies a change to a stored credit card and then refreshes the list of credit cards.
 */
public final class CreditCardEditCallback extends AbstractSubmitRequestCallback<Parcelable>
        implements Parcelable {

    /**
     * Raw-typed Creator, so callers get untyped instances unless they cast.
     */
    @SuppressWarnings({"rawtypes", "checkstyle:visibilitymodifier"})
    public static final Parcelable.Creator CREATOR =
            new CreditCardEditCallbackCreator();
    /**
     * True means the edit made this card the default; false means the card was removed.
     */
    public final boolean isDefault;
    public final CreditCard card;

    /**
     * {@link Creator}.
     */
    public static final class CreditCardEditCallbackCreator implements
            Parcelable.Creator<CreditCardEditCallback> {

        @NonNull
        @Override
        public CreditCardEditCallback createFromParcel(@NonNull final Parcel source) {
            // Any nonzero int counts as true; writeToParcel writes 1 or 0.
            final boolean isDefault = (source.readInt() != 0);
            final CreditCard card =
                    source.readParcelable(CreditCardEditCallback.class.getClassLoader());

            // Rebuilds through the public constructor, so the object is recreated only from these
            // two values.
            return new CreditCardEditCallback(isDefault, card);
        }

        @NonNull
        @Override
        public CreditCardEditCallback[] newArray(final int size) {
            return new CreditCardEditCallback[size];
        }
    }

    /**
     * Constructor.
     *
     * @param isDefault Whether this is the default card or not.
     * @param card      The card that was changed.
     */
    public CreditCardEditCallback(final boolean isDefault, @NonNull final CreditCard card) {
        this.isDefault = isDefault;
        this.card = card;
    }

    @Override
    public void onSuccess(
            @NonNull final FragmentActivity activity,
            final Parcelable result,
            final boolean responseUnchanged) {

        final ApiResponseHandler handler = new ApiResponseHandler();

        // A fresh request is built on each success, using the application context rather than the
        // activity.
        final ApiRequest
                request = new ApiRequest(activity.getApplicationContext(), HttpMethod.GET,
                "v14", "credit_cards", null,
                null, handler);

        // The callback's class name doubles as the worker fragment tag carried into the retry
        // dialog.
        final String refreshFragmentTag =
                CreditCardsRefreshCallback.class.getName();

        final CreditCardsRefreshCallback callback =
                new CreditCardsRefreshCallback(request, refreshFragmentTag);


        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // The worker fragment runs the request and reports results to the new callback.
        LevelUpWorkerFragment.add(fragmentManager, request, callback);
    }

    @Nullable
    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response) {

        final CreditCardQueries creditCardsTable =
                DatabaseProvider.get()
                        .creditCardQueries();

        // Applies the change inside a database transaction.
        creditCardsTable.transaction(false, transaction -> {
            // Clearing the flag on every row first, then setting it on this card, leaves exactly
            // one default. Both writes happen in one transaction.
            if (isDefault) {
                creditCardsTable.setDefaultForAll(false);
                creditCardsTable.setDefault(true, card.getId());
            } else {
                creditCardsTable.deleteById(card.getId());
            }

            // The Kotlin transaction body must return a value, so Unit.INSTANCE is returned.
            return Unit.INSTANCE;
        });

        // No model is produced; onSuccess receives null and ignores it.
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Order must match createFromParcel: flag first, then the card.
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeParcelable(card, flags);
    }
}
