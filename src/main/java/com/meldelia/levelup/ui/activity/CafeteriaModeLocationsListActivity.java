/*
 * Shows a nearby-locations list backed by a CafeteriaModeLocationsListFragment and preselects the
 * merchant of the first order returned for the user. On a fresh create, onCreate builds a GET
 * request for page 1 of "apps/orders" on API "v15" and hands it, with a
 * TransactionHistoryRefreshCallback, to LevelUpWorkerFragment.add. The callback's parseResponse
 * turns the response body into an OrdersList. onSuccess then finds the list fragment under the tag
 * AbstractNearbyLocationsListFragment's class name and sets or clears its selected merchant. If no
 * fragment is found under that tag, the result is dropped.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.core.model.OrdersList;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractNearbyLocationsListFragment;
import com.meldelia.levelup.ui.fragment.CafeteriaModeLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpLocationsListFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.fragment.app.FragmentActivity;

/**
 * <p>
 * A {@link LocationsListActivity} that knows about Cafeteria Mode.
 * </p>
 */
@Deprecated
public class CafeteriaModeLocationsListActivity extends LocationsListActivity {

    /**
     * Callback which handles refreshes for the transaction history endpoint.
     */
    public static final class TransactionHistoryRefreshCallback
            extends AbstractRetryingRefreshCallback {

        /**
         * The {@link android.os.Parcelable.Creator} for this {@link Parcelable} implementation.
         */
        public static final Parcelable.Creator<TransactionHistoryRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        TransactionHistoryRefreshCallback.class);

        /**
         * @param request the request to retry.
         */
        public TransactionHistoryRefreshCallback(@NonNull final AbstractRequest request) {
            super(request, TransactionHistoryRefreshCallback.class.getName());
        }

        /**
         * Create from {@link Parcel}.
         *
         * @param parcel the {@link Parcel}.
         */
        public TransactionHistoryRefreshCallback(@NonNull final Parcel parcel) {
            // Used by CREATOR to rebuild the callback from a parcel; this class adds no fields, so
            // restoring is left entirely to the parent constructor.
            super(parcel);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @Nullable final Parcelable result, boolean fromCache) {
            // The cast relies on parseResponse having returned an OrdersList; a null result is
            // handled below.
            final OrdersList orders = (OrdersList) result;

            // The cast to CafeteriaModeLocationsListFragment throws ClassCastException if a
            // fragment of another type holds this tag.
            final CafeteriaModeLocationsListFragment frag =
                    (CafeteriaModeLocationsListFragment) activity
                            .getSupportFragmentManager()
                            .findFragmentByTag(AbstractNearbyLocationsListFragment.class.getName());

            if (null == frag) {
                return;
            }

            // A null result or an empty list clears the selection by passing null.
            if (null == orders || orders.isEmpty()) {
                frag.setSelectedMerchantId(null);
            } else {
                // Only the first order of page 1 is used; if that element is null, the current
                // selection is left unchanged rather than cleared.
                final Order mostRecentOrder = orders.get(0);

                if (null != mostRecentOrder) {
                    frag.setSelectedMerchantId(mostRecentOrder.getMerchantWebServiceId());
                }
            }
        }


        @Override
        @Nullable
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response)
                throws JSONException {
            final String body = response.body;
            final OrdersList orders;

            // A null or empty body yields an empty OrdersList, so onSuccess takes the
            // clear-selection branch; a non-empty body must be a JSON array, or JSONException
            // leaves this method.
            if (!TextUtils.isEmpty(body)) {
                orders = new OrdersList(
                        new OrderJsonFactory().fromList(new JSONArray(body)));
            } else {
                orders = new OrdersList();
            }

            return orders;
        }
    }

    /**
     * Add a {@link CafeteriaModeLocationsListFragment}.
     */
    @NonNull
    @Override
    public LevelUpLocationsListFragment createFragment() {
        // Supplies the cafeteria subclass, which is the type onSuccess casts to when it looks the
        // fragment up.
        return new CafeteriaModeLocationsListFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is only issued when there is no saved state, so a recreation does not add a
        // second worker for the same orders request.
        if (savedInstanceState == null) {
            final Context context = getApplicationContext();
            final ApiResponseHandler responseHandler = new ApiResponseHandler();
            final HashMap<String, String> queryParams = new HashMap<>();
            // Only page 1 of the orders is requested.
            queryParams.put("page", Integer.toString(1));
            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v15", "apps/orders", queryParams, null, responseHandler);

            final TransactionHistoryRefreshCallback callback =
                    new TransactionHistoryRefreshCallback(request);

            // The callback is later invoked with the hosting FragmentActivity, from which it
            // reaches the fragment manager to find the list fragment.
            LevelUpWorkerFragment.add(getSupportFragmentManager(), request, callback);
        }
    }
}
