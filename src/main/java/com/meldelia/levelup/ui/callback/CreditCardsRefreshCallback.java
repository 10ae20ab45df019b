/*
 * Parses a JSON array of credit cards into a CreditCardsList and writes it to the local card table
 * through a CardUpdater inside one transaction. It returns the list as the result. Every error
 * shows the retry dialog, because shouldShowErrorDialog returns true unconditionally. The request
 * and tag are also kept in their own fields. Parceling writes only those two, and the Creator
 * passes them back to the two-argument constructor, so retryable is true again after unparceling.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.data.CreditCardQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.ui.callback.CardUpdater;
import com.meldelia.levelup.core.model.CreditCardsList;
import com.meldelia.levelup.core.model.factory.json.CreditCardJsonFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A callback that manages {@link CreditCardsList} responses from the server.
 */
public final class CreditCardsRefreshCallback extends AbstractRetryingRefreshCallback implements
        Parcelable {
    /**
     * Raw type, so callers cast the created instance themselves.
     */
    @SuppressWarnings({"rawtypes", "checkstyle:visibilitymodifier"})
    @NonNull
    public static final Parcelable.Creator CREATOR =
            new CreditCardsRefreshCallbackCreator();
    /**
     * The same objects as the base request and refreshFragmentTag, stored again for this class's
     * own parceling.
     */
    public final AbstractRequest cardsRequest;
    public final String cardsRefreshFragmentTag;

    /**
     * {@link Creator}.
     */
    public static final class CreditCardsRefreshCallbackCreator implements
            Parcelable.Creator<CreditCardsRefreshCallback> {

        @NonNull
        @Override
        public CreditCardsRefreshCallback createFromParcel(@NonNull final Parcel source) {
            // Reads in the order writeToParcel writes: request, then tag.
            final AbstractRequest request =
                    source.readParcelable(CreditCardsRefreshCallback.class.getClassLoader());
            final String refreshFragmentTag = source.readString();

            return new CreditCardsRefreshCallback(request, refreshFragmentTag);
        }

        @NonNull
        @Override
        public CreditCardsRefreshCallback[] newArray(final int size) {
            return new CreditCardsRefreshCallback[size];
        }
    }

    /**
     * Constructor.
     *
     * @param request           The request to retry in the event of an error.
     * @param refreshFragmentTag The tag caller fragment was registered with
     */
    public CreditCardsRefreshCallback(@NonNull final AbstractRequest request,
                                      @NonNull final String refreshFragmentTag) {
        // The two-argument base constructor sets retryable to true.
        super(request, refreshFragmentTag);

        this.cardsRequest = request;
        this.cardsRefreshFragmentTag = refreshFragmentTag;
    }

    @Override
    public boolean shouldShowErrorDialog(
            @NonNull final FragmentActivity activity,
            @NonNull final ApiResponse errorResponse,
            final boolean forced) {
        // Returning true makes showError go on to the duplicate check and the dialog for any
        // error.
        return true;
    }

    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response)
            throws JSONException {

        final String responseString = response.body;

        // A malformed or absent array throws JSONException here, before the table is touched.
        final CreditCardsList cardsList =
                new CreditCardsList((new CreditCardJsonFactory()).fromList(new JSONArray(
                        responseString)));

        // Stores the parsed cards inside a database transaction.
        final CreditCardQueries creditCardsTable =
                DatabaseProvider.get().creditCardQueries();

        // The parsed list and the table are handed to CardUpdater as the transaction body, so all
        // its writes happen in one transaction.
        creditCardsTable.transaction(false, new CardUpdater(creditCardsTable, cardsList));

        // Returns the parsed list, not rows re-read from the table.
        return cardsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Writes only request and tag, matching what CreditCardsRefreshCallbackCreator reads.
        parcel.writeParcelable(cardsRequest, flags);
        parcel.writeString(this.cardsRefreshFragmentTag);
    }
}
