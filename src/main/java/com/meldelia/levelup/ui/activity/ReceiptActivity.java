package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.core.model.factory.json.InterstitialJsonFactory;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractReceiptFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.screen.completedorder.di.CompletedOrderModuleList;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import lib.client.sdk.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import shared.client.sdk.data.cache.components.DataComponents;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** An activity used to show a receipt. */
@Injectable(moduleListClass = CompletedOrderModuleList.class)
public class ReceiptActivity extends BaseActivity {

    /** The key used to provide a UUID for this receipt. */
    @NonNull
    public static final String EXTRA_ORDER_UUID = FragmentKeyUtils.getExtraKey(
            ReceiptActivity.class,
            "orderUuid"); //$NON-NLS-1$

    /** A state key representing how many callbacks have completed. */
    @NonNull
    public static final String STATE_CALLBACK_COUNT =
        FragmentKeyUtils.getStateKey(ReceiptActivity.class,
            "mCallbackCount"); //$NON-NLS-1$

    /** The number of completed callbacks. */
    public int mCallbackCount;

    /**
     * The receipt {@link Fragment} shown by this activity.
     */
    public static final class ReceiptFragment extends AbstractReceiptFragment {
        @Override
        public void bindOrder(@NonNull final Order order) {
            // Do nothing.
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_receipt);

        setTitle(LevelUpStringRes.levelup_title_receipt);

        final Intent intent = getIntent();

        // The explicit extra takes precedence; the push-notification extra is only the fallback.
        final String uuid = getOrderUuid(intent);

        if (null == uuid) {
            throw new IllegalArgumentException(
                    String.format(Locale.US,
                            "Extra %s or %s is required", //$NON-NLS-1$
                            EXTRA_ORDER_UUID,
                            "com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID")); //$NON-NLS-1$
        }
        // Requests and the fragment are only created on first launch; after recreation the
        // fragment is restored and the worker fragments keep running, so only the counter needs
        // restoring.
        if (null == savedInstanceState) {
            final Fragment fragment = createReceiptFragment(uuid);

            // The tag must match the lookups in setInterstitial and onResumeFragments.
            getSupportFragmentManager().beginTransaction().replace(Id.levelup_activity_content,
                    fragment, AbstractReceiptFragment.class.getName()).commit();

            final Context context = getApplicationContext();

            final FragmentManager fm = getSupportFragmentManager();

            final String callbackClassName = OrderRefreshCallback.class.getName();

            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v15", //$NON-NLS-1$
                    FragmentKeyUtils.format("orders/%s", uuid), null, null, //$NON-NLS-1$
                    new ApiResponseHandler());
            // Two requests run in parallel, order and interstitial; both increment mCallbackCount,
            // and the progress bar is hidden only once both have started.
            LevelUpWorkerFragment.add(fm, request, new OrderRefreshCallback(request,
                    callbackClassName));

            // The UUID is read again; it equals uuid above, since the same intent is used.
            refreshInterstitial(getApplicationContext(), getSupportFragmentManager(),
                    getOrderUuid(getIntent()));
        } else {
            mCallbackCount = savedInstanceState.getInt(STATE_CALLBACK_COUNT, 0);
        }
    }

    /**
     * Create a receipt fragment for display.
     *
     * @param uuid the order UUID.
     * @return Fragment
     */
    public AbstractReceiptFragment createReceiptFragment(@NonNull final String uuid) {
        final AbstractReceiptFragment fragment = new ReceiptFragment();
        // The receipt is flagged as opened from a notification when the push extra is present,
        // even if EXTRA_ORDER_UUID also exists.
        fragment.setArguments(new Bundle(), uuid, getIntent().hasExtra(
                "com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID")); //$NON-NLS-1$
        return fragment;
    }

    /**
     * Refresh the displayed interstitial, if any.
     *
     * @param context the context used to build the request.
     * @param fm the fragment manager the worker fragment is added to.
     * @param uuid the order UUID.
     */
    public static void refreshInterstitial(@NonNull final Context context,
            @NonNull final FragmentManager fm, @NonNull final String uuid) {
        final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                HttpMethod.GET, "v15", //$NON-NLS-1$
                FragmentKeyUtils.format("orders/%s/interstitial", uuid), null, null, //$NON-NLS-1$
                new ApiResponseHandler());
        LevelUpWorkerFragment.add(fm, request, new InterstitialRefreshCallback(request,
                InterstitialRefreshCallback.class.getName()));
    }

    /**
     * Get the order UUID from an extra attached to the intent, or from the
     * notification order UUID if set.
     *
     * @param intent the intent to read the data from.
     * @return the order UUID
     */
    @Nullable
    public String getOrderUuid(final @NonNull Intent intent) {
        final String uuid = intent.getStringExtra(EXTRA_ORDER_UUID);
        if (null == uuid) {
            return intent
                    .getStringExtra("com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID"); //$NON-NLS-1$
        }
        return uuid;
    }

    /**
     * Increments the callback count, and tests to see if it is now at least 2.
     *
     * @param activity the receipt activity.
     * @return {@code true} if this is the second callback or later, {@code false} if the first.
     */
    public static boolean incrementAndCheckCallbacks(
            @NonNull final FragmentActivity activity) {
        // Assumes the callbacks are only attached to ReceiptActivity; any other activity causes a
        // ClassCastException.
        final ReceiptActivity receiptActivity = (ReceiptActivity) activity;

        receiptActivity.mCallbackCount++;

        final int callbackCount = receiptActivity.mCallbackCount;

        // Example: the order callback starts, count becomes 1 and returns false; the interstitial
        // callback starts, count becomes 2 and returns true. After recreation the saved count
        // keeps this sequence correct.
        return 2 <= callbackCount;
    }

    /**
     * Propagate an {@link Interstitial} to our receipt fragment.
     *
     * @param activity the receipt activity.
     * @param interstitial the interstitial, or null if the interstitial should not be used.
     */
    public static void setInterstitial(
            @NonNull final ReceiptActivity activity,
            @Nullable final Interstitial interstitial) {
        final FragmentManager fm = activity.getSupportFragmentManager();

        final AbstractReceiptFragment fragment =
            (AbstractReceiptFragment) fm
                    .findFragmentByTag(
                            AbstractReceiptFragment.class.getName());

        // The fragment may be missing if the callback finishes before it is attached; the
        // interstitial is then dropped.
        if (null != fragment) {
            fragment.setInterstitial(interstitial);
        }
    }

    /**
     * Background worker callback to fetch our base {@link Order}.
     */
    public static final class OrderRefreshCallback extends
            AbstractRetryingRefreshCallback {
        /** A {@link Parcelable.Creator} instance for this class. */
        @SuppressWarnings("synthetic-access")
        public static final Parcelable.Creator<OrderRefreshCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback
                .creatorFor(OrderRefreshCallback.class);

        /**
         * Constructor.
         *
         * @param apiRequest the API request associated with this callback.
         * @param errorDialogTag the error dialog tag associated with this callback.
         */
        public OrderRefreshCallback(@NonNull final AbstractRequest apiRequest,
                @NonNull final String errorDialogTag) {
            super(apiRequest, errorDialogTag);
        }

        /**
         * Parcelable initializer.
         *
         * @param in parcel to read from.
         */
        public OrderRefreshCallback(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public void onRequestStarted(@NonNull final FragmentActivity activity) {
            if (ReceiptActivity.incrementAndCheckCallbacks(activity)) {
                activity.setProgressBarIndeterminateVisibility(false);
            }
        }

        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            final JSONObject json = new JSONObject(response.body);
            final Order newOrder =
                new OrderJsonFactory().from(json);
            // Stores the parsed order so other screens can read it without fetching it again.
            FragmentKeyUtils.store(DataComponents.getInstance().getOrderStore(), newOrder);
            return newOrder;
        }
    }

    /** The callback for the interstitial request. */
    public static final class InterstitialRefreshCallback extends
            AbstractRetryingRefreshCallback {
        /** A {@link Parcelable.Creator} instance for this class. */
        @SuppressWarnings("synthetic-access")
        public static final Parcelable.Creator<InterstitialRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(InterstitialRefreshCallback.class);

        /**
         * Constructor.
         *
         * @param apiRequest the API request associated with this callback.
         * @param errorDialogTag the error dialog tag associated with this callback.
         */
        public InterstitialRefreshCallback(@NonNull final AbstractRequest apiRequest,
                @NonNull final String errorDialogTag) {
            super(apiRequest, errorDialogTag);
        }

        /**
         * Parcelable initializer.
         *
         * @param in parcel to read from.
         */
        public InterstitialRefreshCallback(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public boolean shouldShowErrorDialog(@NonNull final FragmentActivity activity,
                @Nullable final ApiResponse response, final boolean handled) {
            // Swallow interstitial errors.
            return false;
        }

        @Override
        public void onRequestStarted(@NonNull final FragmentActivity activity) {
            if (ReceiptActivity.incrementAndCheckCallbacks(activity)) {
                activity.setProgressBarIndeterminateVisibility(false);
            }
        }

        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            final JSONObject json = new JSONObject(response.body);
            return new InterstitialJsonFactory().from(json);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable parcelable, final boolean fromCache) {
            final Interstitial results = (Interstitial) parcelable;
            setInterstitial((ReceiptActivity) activity, results);
        }

        @Override
        public void onResponseFinished(@NonNull final FragmentActivity activity,
                @Nullable final ApiResponse response, final boolean handled) {
            // Fall back to the regular receipt without an interstitial.
            setInterstitial((ReceiptActivity) activity, null);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        final FragmentManager fm = getSupportFragmentManager();

        final AbstractReceiptFragment fragment =
            (AbstractReceiptFragment) fm
                    .findFragmentByTag(
                            AbstractReceiptFragment.class.getName());

        if (null != fragment) {
            // getView may be null if the fragment's view is not created yet; findView is then
            // given null.
            final View v = fragment.getView();

            final Button interstitialButton = (Button) FragmentKeyUtils.requireViewById(v,
                    Id.levelup_receipt_interstitial_button);

            // Refresh the Interstitial if it is not showing.
            if (!(interstitialButton.getVisibility() == View.VISIBLE)) {
                refreshInterstitial(getApplicationContext(), getSupportFragmentManager(),
                        getOrderUuid(getIntent()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the count so the two-callback check in incrementAndCheckCallbacks keeps working
        // across recreation.
        outState.putInt(STATE_CALLBACK_COUNT, mCallbackCount);
    }
}
