package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.data.OrderQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.core.model.OrdersList;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A refresh callback that parses and stores the list of orders. Subclasses can act on the
 * activity once the order history has been obtained.
 */
public abstract class AbstractTransactionHistoryRefreshCallback extends
        AbstractRetryingRefreshCallback {

    /**
     * Passed to the parent with the default retryable flag of true.
     */
    public final boolean clearExisting;

    public AbstractTransactionHistoryRefreshCallback(@NonNull final AbstractRequest request,
                                                     @NonNull final String refreshFragmentTag, final boolean clearExisting) {
        super(request, refreshFragmentTag);
        this.clearExisting = clearExisting;
    }

    @Override
    public Parcelable parseResponse(@NonNull final Context context,
                                    @NonNull final ApiResponse response)
            throws JSONException {

        return parseOrders(response);
    }

    @Override
    public void onSuccess(
            @NonNull final FragmentActivity activity,
            @NonNull final Parcelable result,
            final boolean responseUnchanged) {

        // The cast shows the result is expected to be the OrdersList built by parseOrders; it is
        // not used further here.
        final OrdersList ordersList = (OrdersList) result;

        // Subclasses act on the activity here once orders are available.
        onActivityReady(activity);
    }

    /**
     * Called after the orders have been obtained; does nothing by default.
     */
    public void onActivityReady(@NonNull final FragmentActivity activity) {
    }

    /**
     * Parses the response into an {@link OrdersList}, stores its orders and returns it.
     */
    @NonNull
    public OrdersList parseOrders(@NonNull final ApiResponse response) throws JSONException {

        final String responseBody = response.body;

        // An empty or null body yields an empty list and leaves the stored orders untouched.
        if (!TextUtils.isEmpty(responseBody)) {
            final OrdersList ordersList = new OrdersList(new OrderJsonFactory().fromList(new
                    JSONArray(responseBody)));

            // Storage happens during parsing, so orders are saved before onSuccess runs.
            final OrderQueries database = DatabaseProvider.get().orderQueries();

            // Runs inside a database transaction.
            database.transaction(false, transaction -> {
                // Existing orders are deleted only when clearExisting is true, so the delete and
                // the inserts happen together in one transaction.
                if (clearExisting) {
                    database.deleteAll();
                }

                // Each order in the response is written in turn; ordering follows the response
                // array.
                for (final Order order : ordersList) {
                    database.insert(order);
                }
                return null;
            });

            return ordersList;
        } else {
            return new OrdersList();
        }
    }

    /**
     * Writes clearExisting after the base fields; a matching reader has to consume the same four
     * values in this order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.request, flags);
        dest.writeString(this.refreshFragmentTag);
        dest.writeInt(this.retryable ? 1 : 0);
        dest.writeInt(this.clearExisting ? 1 : 0);
    }
}
