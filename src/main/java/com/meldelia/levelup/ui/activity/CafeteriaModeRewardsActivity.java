/*
 * Shows loyalty progress for the merchant of the first order returned for the user. On a fresh
 * create, onCreate issues a GET for page 1 of "apps/orders" through a worker fragment and adds a
 * CafeteriaModeRewardsProgressFragment, tagged with its class name, to the content container. When
 * the orders arrive, TransactionHistoryRefreshCallback finds that fragment by tag, starts a
 * separate merchant loyalty request through the static loadLoyalty, and tells the fragment which
 * merchant to show. The loyalty result itself is handled by LoyaltyRefreshCallback. If no fragment
 * is found under the tag, or the first order or its merchant id is null, nothing further happens.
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
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;
import com.meldelia.levelup.ui.fragment.CafeteriaModeRewardsProgressFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * <p>
 * An Activity which shows progress towards a loyalty reward at the user's selected merchant.
 * </p>
 */
public class CafeteriaModeRewardsActivity extends BaseActivity {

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
            // Used by CREATOR; this class adds no fields, so all restored state comes from the
            // parent constructor.
            super(parcel);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @Nullable final Parcelable result, boolean fromCache) {
            // The cast relies on parseResponse returning an OrdersList; null is handled below.
            final OrdersList orders = (OrdersList) result;

            final CafeteriaModeRewardsProgressFragment frag =
                    (CafeteriaModeRewardsProgressFragment) activity
                            .getSupportFragmentManager()
                            .findFragmentByTag(CafeteriaModeRewardsProgressFragment.class.getName());

            // Without the progress fragment there is nothing to update, so neither a loyalty
            // request nor a fragment call is made.
            if (null == frag) {
                return;
            }

            // A null or empty list tells the fragment to load loyalty for a null merchant, and no
            // loyalty request is sent.
            if (null == orders || orders.isEmpty()) {
                frag.loadLoyalty(null);
            } else {
                final Order mostRecentOrder = orders.get(0);

                // A null first order or a null merchant id ends here with nothing sent to the
                // fragment, unlike the empty-list case, which passes null.
                if (null == mostRecentOrder
                        || null == mostRecentOrder.getMerchantWebServiceId()) {
                    return;
                }

                // The activity cast assumes the callback runs inside a
                // CafeteriaModeRewardsActivity; any other host throws ClassCastException. The id,
                // checked non-null above, is passed as a long.
                loadLoyalty(
                        (CafeteriaModeRewardsActivity) activity,
                        mostRecentOrder.getMerchantWebServiceId());

                // The fragment is given the same merchant id after the loyalty request has been
                // queued.
                frag.loadLoyalty(mostRecentOrder.getMerchantWebServiceId());
            }
        }


        @Override
        @Nullable
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response)
                throws JSONException {
            final String body = response.body;
            final OrdersList orders;

            // A null or empty body yields an empty OrdersList; a non-empty body must be a JSON
            // array, or JSONException leaves this method.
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
     * Loads loyalty information for a specific merchant.
     *
     * @param activity the activity to attach the worker fragment to.
     * @param merchantId the merchant ID.
     */
    public static void loadLoyalty(@NonNull final CafeteriaModeRewardsActivity activity,
            final long merchantId) {
        final ApiResponseHandler responseHandler = new ApiResponseHandler();
        final Context context = activity.getApplicationContext();

        // The path is built from the pattern merchants/%d/loyalty with the merchant id, on API
        // "v15", with no query parameters.
        final ApiRequest request = new ApiRequest(context, HttpMethod.GET, "v15",
                FragmentKeyUtils.format("merchants/%d/loyalty", Long.valueOf(merchantId)), null,
                null, responseHandler);
        // LoyaltyRefreshCallback, not this activity, handles the loyalty response; it is given its
        // own class name as the second argument.
        final LoyaltyRefreshCallback callback =
                new LoyaltyRefreshCallback(request, LoyaltyRefreshCallback.class.getName());

        // Each call adds a worker for this request and callback to the activity's fragment
        // manager.
        LevelUpWorkerFragment.add(activity.getSupportFragmentManager(), request, callback);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the progress fragment is added, because it supplies the
        // Id.levelup_activity_content container.
        setContentView(Layout.levelup_activity_cafeteria_mode_rewards);
        setTitle(Strings.levelup_title_rewards);

        // On recreation, the fragment manager restores the progress fragment, so both the fragment
        // and the orders request are only created here on a first start.
        if (savedInstanceState == null) {

            final Context context = getApplicationContext();
            final ApiResponseHandler responseHandler = new ApiResponseHandler();
            final HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("page", Integer.toString(1));
            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v15", "apps/orders", queryParams, null, responseHandler);

            final TransactionHistoryRefreshCallback callback =
                    new TransactionHistoryRefreshCallback(request);

            LevelUpWorkerFragment.add(getSupportFragmentManager(), request, callback);

            final CafeteriaModeRewardsProgressFragment frag = new CafeteriaModeRewardsProgressFragment();

            /* Add the progress fragment to the content container and commit. */
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag must match the one used by onSuccess to find this fragment.
            transaction.add(Id.levelup_activity_content, frag,
                    CafeteriaModeRewardsProgressFragment.class.getName());
            transaction.commit();
        }
    }

}
