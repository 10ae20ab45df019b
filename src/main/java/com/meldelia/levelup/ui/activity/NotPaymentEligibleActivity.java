/*
 * Shows why the user cannot pay and refreshes the user account in the background. onCreate puts
 * the error from the launching Intent into the NotPaymentEligibleFragment declared in the layout
 * and queues a GET request for "users" through a LevelUpWorkerFragment. Every onResumeFragments
 * restarts a loader with a new WorkerCallback. When that callback reports a load start, the
 * activity returns RESULT_OK and closes. On error, it queues a PaymentTokenRefreshCallback, which
 * puts a not-found error into the same fragment and passes other errors to the base handling.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.NotPaymentEligibleFragment;

import lib.client.sdk.core.net.ResponseStatus;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.rewards.app.ui.loader.callback.AbstractLoaderCallback;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * {@link Activity} that shows the error explaining why the user is not payment eligible.
 */
public class NotPaymentEligibleActivity extends BaseActivity {

    /**
     * Key to use with the extras {@link android.os.Bundle} to assign the error
     * {@link com.meldelia.levelup.core.model.Error}.
     */
    public static final String errorExtraKey = FragmentKeyUtils.getExtraKey(NotPaymentEligibleActivity.class, "error"); //NON-NLS

    /**
     * {@link LoaderManager} loader ID.
     */
    public static final int loaderId = LoaderIdProvider.nextId();

    /**
     * Payment token refresh callback that shows a not found error in the
     * {@link NotPaymentEligibleFragment}.
     */
    public static final class PaymentTokenRefreshCallback
            extends AbstractPaymentTokenRefreshCallback {

        /**
         * {@link Parcelable} implementation.
         */
        public static final Parcelable.Creator<PaymentTokenRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(PaymentTokenRefreshCallback.class);

        /**
         * Construct a new instance.
         *
         * @param worker the {@link ApiRequest} worker.
         * @param callbackTag the callback tag.
         */
        public PaymentTokenRefreshCallback(final ApiRequest worker,
                                           final String callbackTag) {
            super(worker, callbackTag);
        }

        /**
         * {@link Parcelable} constructor.
         *
         * @param in the {@link Parcel} from which to get data.
         */
        public PaymentTokenRefreshCallback(final Parcel in) {
            super(in);
        }

        @Override
        public void handleErrorResponse(final FragmentActivity callingActivity,
                                        final ApiResponse response,
                                        final boolean retryIsQueued) {
            // Only a not-found status that carries error entries is shown in the fragment; any
            // other failure, including a not-found status with no entries, goes to the base class.
            if (ResponseStatus.ERROR_NOT_FOUND == response.status && response.hasErrors()) {
                final FragmentManager fm = callingActivity.getSupportFragmentManager();
                final NotPaymentEligibleFragment frag = (NotPaymentEligibleFragment) fm
                        .findFragmentById(Id.levelup_not_payment_eligible_fragment_container);

                // Only the first error in the response is shown, and it replaces the error that
                // came with the Intent.
                frag.mError = response.errors.get(0);
                final View v = frag.getView();
                // The view is null until the fragment has created it, so binding is skipped in
                // that case.
                if (null != v) {
                    frag.bindError(v);
                }
            } else {
                super.handleErrorResponse(callingActivity, response, retryIsQueued);
            }
        }
    }

    /**
     * Activity LoaderManager Callbacks.
     */
    public final class WorkerCallback extends AbstractLoaderCallback {

        /**
         * Construct a new instance.
         */
        public WorkerCallback() {
            super(NotPaymentEligibleActivity.this);
        }

        @Override
        public boolean isActive() {
            // The callback counts as active until the activity starts finishing.
            return !isFinishing();
        }

        @Override
        public void onLoadStarted() {
            // A load start is treated as success: RESULT_OK is reported to the caller and the
            // screen is closed.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(final Boolean success, final ApiRequest worker) {
            final PaymentTokenRefreshCallback callback =
                    new PaymentTokenRefreshCallback(worker,
                            PaymentTokenRefreshCallback.class.getName());

            final FragmentManager fm = getSupportFragmentManager();

            // The allowing-state-loss variant is used because this error path can run after the
            // activity has saved its state.
            LevelUpWorkerFragment.addAllowingStateLoss(fm, worker, callback);
        }
    }

    @Override
    public void setLoadingVisible(final boolean visible,
                                  final boolean animate) {
        // Both arguments are ignored and false is always passed on, so no loading indicator is
        // shown here.
        super.setLoadingVisible(false, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_not_payment_eligible);

        setTitle(StringRes.levelup_title_not_payment_eligible);

        final FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by its container id in the layout that was just set, so it is
        // available before the error is assigned.
        NotPaymentEligibleFragment frag = (NotPaymentEligibleFragment) fm.findFragmentById(Id.levelup_not_payment_eligible_fragment_container);

        /*
         * Retrieve the error that's passed in via the Intent.
         */
        final com.meldelia.levelup.core.model.Error error = getIntent().getParcelableExtra(errorExtraKey);

        /*
         * Store the error so we can display it later.
         */
        frag.mError = error;

        final View view = frag.getView();
        if (null != view) {
            frag.bindError(view);
        }
        final Context applicationContext = getApplicationContext();

        final ApiResponseHandler handler = new ApiResponseHandler();
        /*
         * Refresh the user.
         */
        final ApiRequest worker = new ApiRequest(
                applicationContext.getApplicationContext(),
                HttpMethod.GET, "v15", "users", null, null, handler);

        final UserRefreshCallback callback = new UserRefreshCallback(worker,
                UserRefreshCallback.class.getName());

        // Adding the worker fragment starts the user refresh, and UserRefreshCallback handles the
        // response.
        LevelUpWorkerFragment.add(getSupportFragmentManager(), worker, callback);

    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // restartLoader replaces any loader with this id, so each resume starts a fresh load bound
        // to a new WorkerCallback for this instance.
        LoaderManager.getInstance(this).restartLoader(loaderId, null, new WorkerCallback());
    }
}
