/*
 * Shows the payment code screen and drives its loading chain: onResumeFragments restarts an access
 * token loader, and a present token subscribes to the CodeViewModel. A Pending or Ready state
 * restarts a payment source loader, whose result starts a payment token refresh worker along with
 * user and permissions-request refreshes. When that refresh completes, the activity observes
 * PaymentSourceRepository to show or hide the tip selector. Nested fragments reach the code
 * fragment through its class-name tag. onPause destroys both loaders and clears the Rx containers,
 * so the chain runs again on each resume.
 */
package com.meldelia.levelup.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.app.main.api.model.auth.entry.AuthEntry;
import lib.client.sdk.core.net.ResponseStatus;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.main.crash.CrashReporting;
import com.app.main.data.repository.PaymentSourceRepository;
import app.client.sdk.data.repository.LocationRepository;
import app.sdk.android.di.component.access.ComponentHolder;
import app.mobile.sdk.navigation.host.NavigationHost;
import com.app.main.navigation.request.NavigationDestination;
import com.app.main.navigation.request.NavigationRequest;
import app.client.sdk.util.SchedulerProvider;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Integers;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.app.main.ui.code.CodeFragmentVisibility;
import com.app.main.ui.code.UserInteractionAware;
import app.client.sdk.ui.loader.AccessTokenLoader;
import com.app.main.ui.loader.callback.AbstractPaymentSourceCallback;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.util.RequestCode;
import app.client.sdk.ui.view.MissingViewException;
import com.app.main.viewmodel.code.CodeViewModel;
import com.app.main.viewmodel.code.ViewModelFunction;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.USCentTip;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback;
import com.meldelia.levelup.ui.callback.PermissionsRequestLaunchCallback;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractLevelUpCodeFragment;
import com.meldelia.levelup.ui.fragment.CrashlyticsUserInfoSetupFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.SystemPermissionFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractGenericTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractKeypadTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractSeekbarTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Arrays;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import org.koin.java.KoinJavaComponent;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity that displays the user's scannable payment code together with a tip selector.
 */
@Deprecated
public class LevelUpCodeActivity extends AbstractSecureLevelUpActivity {

    /**
     * id for the access token loader.
     */
    public static final int ACCESS_TOKEN_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * id for the payment source loader.
     */
    public static final int PAYMENT_SOURCE_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Holds the view model subscription and the payment source subscription; onPause clears it,
     * which disposes both.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cleared in onPause together with disposables.
     */
    public final CompositeSubscription pendingWork = new CompositeSubscription();

    /**
     * Shared by paymentSourceRepository and by the payment source subscription in
     * PaymentSourceCallback.onResult for its main-thread observeOn.
     */
    public final SchedulerProvider schedulerProvider = new SchedulerProvider();

    /**
     * Resolved from Koin when the activity instance is constructed, before onCreate runs.
     */
    public final CodeViewModel viewModel = KoinJavaComponent.get(CodeViewModel.class);

    /**
     * Built in onCreate, so it is null until then; PaymentSourceCallback relies on it being set.
     */
    public PaymentSourceRepository paymentSourceRepository;

    public static void subscribeToState(final LevelUpCodeActivity activity) {
        // Feeds a single Load action through the view model on the io scheduler and delivers each
        // resulting state to handleState on the main thread. Errors go to RxJava's missing-error
        // handler rather than to this screen.
        final Disposable subscription = Observable.just(CodeViewModel.Action.Load.INSTANCE)
                .flatMap(new ViewModelFunction<>(activity.viewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> activity.handleState((CodeViewModel.State) state),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        // Tracked so that onPause stops state delivery; the next access token load subscribes
        // again.
        activity.disposables.add(subscription);
    }

    @Override
    public void setCodeEnabled(boolean newEnabled) {
        // Looks the code fragment up by its class-name tag; if it has not been added yet, the call
        // does nothing.
        CodeFragmentVisibility f = (CodeFragmentVisibility) getSupportFragmentManager()
                .findFragmentByTag(LevelUpCodeFragmentImpl.class.getName());
        if (null != f) {
            f.setCodeEnabled(newEnabled);
        }
    }

    /**
     * @deprecated Seekbar-based tip selector.
     */
    @Deprecated
    public static final class TipSelectorFragmentImpl extends AbstractSeekbarTipSelectorFragment {

        @Override
        public void setTip(final int amount) {
            // Sets the seekbar to the index of amount within mTipValues. Arrays.binarySearch needs
            // mTipValues sorted ascending. For example, with {0, 10, 15, 20} and amount 15,
            // progress becomes 2. The same amount is then passed to the code fragment as a
            // percentage.
            layoutTooltip();
            mSeekBar.setProgress(Arrays.binarySearch(mTipValues, amount));

            ((AbstractLevelUpCodeFragment) getParentFragmentManager().findFragmentByTag(
                    LevelUpCodeFragmentImpl.class.getName())).setTip(
                            new PercentageTip(amount));
        }
    }

    /**
     * @deprecated Keypad-based dollar tip selector.
     */
    @Deprecated
    public static final class DollarTipSelectorFragmentImpl
            extends AbstractKeypadTipSelectorFragment {

        @Override
        public void setTip(final int amount) {
            // The base class updates its own display first, and the code fragment then receives
            // the amount as US cents.
            super.setTip(amount);

            ((AbstractLevelUpCodeFragment) getParentFragmentManager().findFragmentByTag(
                    LevelUpCodeFragmentImpl.class.getName())).setTip(new USCentTip(amount));
        }

        @Override
        public void onKeypadVisibilityChanged(final int newVisibility) {
            // Moves the whole code fragment view, not the keypad, so the keypad has room; nothing
            // happens before that fragment's view exists.
            final Fragment f = getParentFragmentManager().findFragmentByTag(LevelUpCodeFragmentImpl.class.getName());

            if (null != f && null != f.getView()) {
                final View v = f.getView();

                // Any visibility other than VISIBLE, both INVISIBLE and GONE, counts as hidden and
                // returns the view to its resting position.
                final boolean showKeypad = newVisibility == View.VISIBLE;

                // Slides the view up by its full height. For example, a view 400 px tall moves to
                // translationY -400 when the keypad shows, and back to 0 when it hides.
                final ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationY",
                        showKeypad ? -v.getHeight() : 0);

                final int shortAnimationTime = getResources().getInteger(
                        Integers.levelup_short_animation_time);

                animation.setDuration(shortAnimationTime);
                animation.start();
            }
        }
    }

    /**
     * Custom tip amount selector dialog fragment.
     */
    public static final class CustomTipSelectorFragmentImpl extends
            CustomTipSelectorFragment {

        @Override
        public void setTip(final int amount) {
            // createTip, from the base class, decides which tip type the entered amount becomes
            // before the code fragment receives it.
            super.setTip(amount);

            ((AbstractLevelUpCodeFragment) getParentFragmentManager().findFragmentByTag(
                    LevelUpCodeFragmentImpl.class.getName())).setTip(
                            createTip(amount));
        }
    }

    /**
     * The fragment showing the code.
     */
    public static final class LevelUpCodeFragmentImpl extends AbstractLevelUpCodeFragment {
    }

    /**
     * Holds the callback from the request to refresh the payment token.
     */
    public static final class PaymentTokenRefreshCallback extends
            AbstractPaymentTokenRefreshCallback {

        /**
         * Whether the payment source load asked for a forced refresh.
         */
        public final boolean forceRefresh;

        /**
         * The listener for this callback.
         */
        public PaymentTokenRefreshListener mListener;

        /**
         * Creates a new {@code PaymentTokenRefreshCallback}.
         *
         * @param request the {@link ApiRequestBase} being executed in the background for which this
         *        callback is handling the results.
         * @param refreshFragmentTag the tag of this callback.
         * @param forceRefresh see {@link #forceRefresh}; null is treated as false.
         * @param listener a listener to callback when the payment token refresh is complete.
         */
        public PaymentTokenRefreshCallback(
                final ApiRequest request, final String refreshFragmentTag,
                final Boolean forceRefresh,
                final PaymentTokenRefreshListener listener) {

            super(request, refreshFragmentTag);

            mListener = listener;

            if (null == forceRefresh) {
                this.forceRefresh = false;
            } else {
                this.forceRefresh = forceRefresh;
            }
        }

        /**
         * Consumed by {@code android.os.Parcelable.Creator}.
         *
         * @param parcel the Parcel to unmarshal
         */
        public PaymentTokenRefreshCallback(final Parcel parcel) {
            // The superclass constructor reads the fields that writeToParcel writes first
            // (request, tag and retryable flag), so forceRefresh must be read last to keep the
            // same order. mListener is not parcelled, so a restored callback has a null listener.
            super(parcel);

            forceRefresh = 1 == parcel.readInt();
        }

        @Override
        public void onRequestFinished(final FragmentActivity activity) {
            // Turns off the window's indeterminate progress indicator whether the refresh
            // succeeded or failed.
            activity.setProgressBarIndeterminateVisibility(false);

            // Null after restoration from a parcel, in which case completion starts no payment
            // source observation.
            if (null != mListener) {
                mListener.onComplete(activity);
            }
        }

        @Override
        public boolean shouldShowErrorDialog(final FragmentActivity activity, final ApiResponse response,
                final boolean isCache) {
            // Keeps the superclass from showing its error dialog; errors are handled in
            // handleErrorResponse instead.
            return false;
        }

        @Override
        public void handleErrorResponse(final FragmentActivity activity, final ApiResponse response,
                final boolean isCache) {

            // A not-found status that carries at least one error opens the not-payment-eligible
            // screen with the first error. A not-found status without errors, and every other
            // status, goes to the superclass.
            if (ResponseStatus.ERROR_NOT_FOUND == response.status) {
                if (response.hasErrors()) {
                    showNotPaymentEligible(((LevelUpCodeActivity) activity),
                            response.errors.get(0));

                    return;
                }
            }

            super.handleErrorResponse(activity, response, isCache);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // Write order must match the order the Parcel constructor and its superclass read
            // back.
            parcel.writeParcelable(request, flags);
            parcel.writeString(refreshFragmentTag);
            parcel.writeInt(retryable ? 1 : 0);
            parcel.writeInt(forceRefresh ? 1 : 0);
        }

        @Override
        public void onRequestStarted(final FragmentActivity activity) {
        }

        /**
         * Notified when the payment token refresh is complete.
         */
        public interface PaymentTokenRefreshListener {

            /**
             * Called when the payment token refresh is complete.
             *
             * @param activity the Activity that submitted the token refresh call
             */
            void onComplete(final FragmentActivity activity);
        }

        /**
         * Used to unmarshall this {@code AbstractLevelUpWorkerCallback}.
         */
        public static final Parcelable.Creator<PaymentTokenRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(PaymentTokenRefreshCallback.class);
    }

    /**
     * Handle the {@link CodeViewModel.State}.
     *
     * @param state to handle
     */
    public void handleState(CodeViewModel.State state) {
        // Only Pending and Ready are acted on; any other state is ignored. A Pending state that
        // does not need login loads the payment source just as Ready does.
        if (state instanceof CodeViewModel.State.Pending) {
            final CodeViewModel.State.Pending pending =
                    (CodeViewModel.State.Pending) state;

            if (pending.needsLogin) {
                final NavigationRequest request =
                        new NavigationRequest(AuthEntry.SIGN_IN, null, false);
                FragmentKeyUtils.getNavigator(this).navigate(request);
            } else {
                loadPaymentSource();
            }
        } else if (state instanceof CodeViewModel.State.Ready) {
            loadPaymentSource();
        }
    }

    /**
     * Load the payment source with any saved payment options, also used to refresh.
     */
    public final void loadPaymentSource() {
        // restartLoader discards any existing loader with this id and starts a new one, so each
        // call fetches again instead of reusing a cached result.
        LoaderManager.getInstance(this).restartLoader(PAYMENT_SOURCE_LOADER_ID, null,
                new PaymentSourceCallback());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // For both request codes, a cancelled result finishes this screen, while any other result
        // code leaves it open. Unrecognised request codes go to the superclass.
        if (requestCode == RequestCode.NOT_PAYMENT_ELIGIBLE.code) {
            if (Activity.RESULT_CANCELED == resultCode) {
                finish();
            }
        } else if (requestCode == RequestCode.LOGGED_OUT_LANDING.code) {
            if (Activity.RESULT_CANCELED == resultCode) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the tip fragment reports custom tip entry enabled, back presses are consumed and
        // nothing happens.
        AbstractTipSelectorFragment tipFragment = getTipSelectorFragment();

        if (null != tipFragment && tipFragment.isCustomTipEnabled()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the payment code is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(Layout.levelup_activity_code);

        setTitle(getString(Strings.levelup_title_code));

        paymentSourceRepository =
                new PaymentSourceRepository(
                        ComponentHolder.get().paymentSourceApi(), schedulerProvider);

        // On recreation the fragment manager restores the permission fragment, so it is added only
        // on first creation to avoid a duplicate.
        if (null == savedInstanceState) {
            final SystemPermissionFragment fragment = new SystemPermissionFragment();
            final Bundle args = new Bundle();

            fragment.putPermissionArguments(
                    args, LocationRepository.REQUIRED_PERMISSIONS.toArray(new String[0]),
                    getText(Strings.levelup_system_permission_rationale_geo_location));

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, SystemPermissionFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The loaders are destroyed here and restarted in onResumeFragments, so each resume starts
        // a fresh token and payment source load.
        LoaderManager.getInstance(this).destroyLoader(ACCESS_TOKEN_LOADER_ID);
        LoaderManager.getInstance(this).destroyLoader(PAYMENT_SOURCE_LOADER_ID);
        disposables.clear();
        pendingWork.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        final AbstractGenericTipSelectorFragment tipSelectorFragment = getTipSelectorFragment();

        if (null != tipSelectorFragment) {
            // Reset the tip selection.
            tipSelectorFragment.selectNoTip();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // The Crashlytics user info fragment is only added when crash reporting is enabled.
        if (CrashReporting.isEnabled()) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(new CrashlyticsUserInfoSetupFragment(),
                    CrashlyticsUserInfoSetupFragment.class.getName());
            transaction.commit();
        }

        // Starts the chain: a loaded token leads to subscribeToState, and a null token leads to
        // the login screen.
        LoaderManager.getInstance(this).restartLoader(ACCESS_TOKEN_LOADER_ID, null,
                new AccessTokenLoaderCallbacks());
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Forwards every user interaction to the code fragment when it is present.
        final UserInteractionAware fragment = (UserInteractionAware) getSupportFragmentManager()
                .findFragmentByTag(LevelUpCodeFragmentImpl.class.getName());

        if (null != fragment) {
            fragment.notifyUserInteraction();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (null != getTipSelectorFragment()) {
            // Leaving through a user action, such as the home button, clears the tip just as
            // onResume does.
            getTipSelectorFragment().selectNoTip();
        }
    }

    /**
     * Shows or hides the tip selector.
     */
    public static void setTipSelectorVisible(final LevelUpCodeActivity activity,
            final boolean visible) {
        // Throws MissingViewException if the current layout has no tip selector view.
        final int viewId = Id.tip_selector;
        View vTipSelector = activity.findViewById(viewId);

        if (null == vTipSelector) {
            throw new MissingViewException(activity, viewId);
        }

        if (visible) {
            vTipSelector.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the selector's space in the layout, so the
            // surrounding views do not shift.
            vTipSelector.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handle the result of the payment source load.
     */
    public final class PaymentSourceCallback
            extends AbstractPaymentSourceCallback {

        public PaymentSourceCallback() {
            super(LevelUpCodeActivity.this);
        }

        @Override
        public boolean isActive() {
            // Once the activity is finishing, the callback reports itself inactive.
            if (LevelUpCodeActivity.this.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onError() {
            // A failed payment source load opens the not-payment-eligible screen without a
            // specific error.
            showNotPaymentEligible(LevelUpCodeActivity.this, null);
        }

        @Override
        public void onResult(final Boolean forceRefresh, final ApiRequest request) {
            // The worker fragment is added even after state has been saved. When the refresh
            // completes, the listener subscribes to the repository, and distinctUntilChanged drops
            // repeated equal states. The lambda does not rebind this, so
            // this::onPaymentSourceState refers to this PaymentSourceCallback.
            LevelUpWorkerFragment.addAllowingStateLoss(
                    LevelUpCodeActivity.this.getSupportFragmentManager(),
                    request,
                    new PaymentTokenRefreshCallback(
                            request,
                            PaymentTokenRefreshCallback.class.getName(),
                            forceRefresh,
                            (activity ->
                                    disposables.add(
                                        paymentSourceRepository.observePaymentSource()
                                                .distinctUntilChanged()
                                                .observeOn(schedulerProvider.mainThread())
                                                .subscribe(this::onPaymentSourceState)))));

            // The user refresh is started only when getUserState returns 3. The
            // permissions-request refresh below runs on every result.
            if (3 == LevelUpCodeActivity.this.getUserState()) {
                refreshUser(LevelUpCodeActivity.this);
            }

            refreshPermissionsRequests(LevelUpCodeActivity.this);
        }

        public void onPaymentSourceState(final PaymentSourceRepository.State paystate) {
            // Show the tip selector only when the user has a payment source available.
            if (paystate instanceof PaymentSourceRepository.State.Loaded &&
                    ((PaymentSourceRepository.State.Loaded) paystate).paymentToken.getPaymentSourceAvailable()) {
                setTipSelectorVisible(LevelUpCodeActivity.this, true);
            } else {
                setTipSelectorVisible(LevelUpCodeActivity.this, false);
            }
        }
    }

    /**
     * Loader callbacks that load the current access token.
     */
    public final class AccessTokenLoaderCallbacks implements LoaderManager.LoaderCallbacks<AccessToken> {

        public AccessTokenLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(final Loader<AccessToken> loader, final AccessToken data) {
            final AccessToken token = data;

            // Results that arrive while the activity is finishing are ignored.
            if (!LevelUpCodeActivity.this.isFinishing()) {
                if (null != token) {
                    subscribeToState(LevelUpCodeActivity.this);
                } else {
                    // Without a token, the navigator goes to login and then closes this screen.
                    final NavigationHost host = FragmentKeyUtils.getNavigator(LevelUpCodeActivity.this);
                    host.navigate(NavigationDestination.LOGIN, null);
                    host.close(null);
                }
            }
        }

        @Override
        public Loader<AccessToken> onCreateLoader(final int id, final Bundle args) {
            return new AccessTokenLoader(LevelUpCodeActivity.this.getApplicationContext());
        }

        @Override
        public void onLoaderReset(final Loader<AccessToken> loader) {
            /* empty */
        }
    }

    @Override
    public void onAccessTokenError(boolean finishActivity, boolean showErrorAsDialog) {
        // Ignores both arguments and always passes false for each to the superclass.
        super.onAccessTokenError(false, false);
    }

    /**
     * Shows the screen telling the user that they are not eligible to pay.
     *
     * @param activity the activity starting the screen
     * @param error the error to show, may be null
     */
    public static void showNotPaymentEligible(final LevelUpCodeActivity activity,
            final com.meldelia.levelup.core.model.Error error) {
        // Started for a result with the NOT_PAYMENT_ELIGIBLE code, so cancelling that screen also
        // finishes this one in onActivityResult. The error extra may be null.
        final Intent intent = FragmentKeyUtils.createIntent(activity,
                activity.getString(Strings.levelup_activity_not_payment_eligible));
        intent.putExtra(NotPaymentEligibleActivity.errorExtraKey, error);
        activity.startActivityForResult(intent, RequestCode.NOT_PAYMENT_ELIGIBLE.code);
    }

    /**
     * Fetch the updated user with a {@link NoErrorUserRefreshCallback}, so no error is displayed.
     *
     * @param activity the activity performing this operation
     */
    public static void refreshUser(final LevelUpCodeActivity activity) {
        // Fetch the updated user
        final Context applicationContext = activity.getApplicationContext();
        final ApiResponseHandler handler = new ApiResponseHandler();
        // Issues a GET on the users endpoint through a worker fragment. Its callback suppresses
        // error dialogs, so a failed refresh stays silent on this screen.
        final ApiRequest request = new ApiRequest(applicationContext.getApplicationContext(),
                HttpMethod.GET, "v15", "users", null, null, handler);

        // The tag is UserRefreshCallback's class name, not this subclass's.
        final NoErrorUserRefreshCallback workerCallback = new NoErrorUserRefreshCallback(request,
                UserRefreshCallback.class.getName());

        LevelUpWorkerFragment.addAllowingStateLoss(activity.getSupportFragmentManager(), request,
                workerCallback);
    }

    /**
     * Refreshes the state of any permissions requests. See {@link PermissionsRequestLaunchCallback}
     * for more information.
     *
     * @param activity the activity
     */
    public static void refreshPermissionsRequests(final LevelUpCodeActivity activity) {
        // Fetch the permissions requests
        final Context applicationContext = activity.getApplicationContext();
        final ApiResponseHandler handler = new ApiResponseHandler();
        // Issues a GET on the permissions_requests endpoint, and PermissionsRequestLaunchCallback
        // handles the response.
        final ApiRequest request = new ApiRequest(applicationContext.getApplicationContext(),
                HttpMethod.GET, "v15", "permissions_requests", null, null, handler);

        final PermissionsRequestLaunchCallback workerCallback = new PermissionsRequestLaunchCallback();

        LevelUpWorkerFragment.addAllowingStateLoss(activity.getSupportFragmentManager(), request,
                workerCallback);
    }

    public final AbstractGenericTipSelectorFragment getTipSelectorFragment() {
        // Returns null when no fragment is registered under TipSelectorFragmentImpl's tag, and
        // callers check for that.
        final AbstractGenericTipSelectorFragment fragment =
                (AbstractGenericTipSelectorFragment) getSupportFragmentManager()
                        .findFragmentByTag(TipSelectorFragmentImpl.class.getName());

        return fragment;
    }

    /**
     * User refresh callback that never shows an error dialog.
     */
    public static final class NoErrorUserRefreshCallback extends
            UserRefreshCallback {

        public NoErrorUserRefreshCallback(final ApiRequest request,
                final String refreshFragmentTag) {

            super(request, refreshFragmentTag);
        }

        /**
         * Consumed by {@code android.os.Parcelable.Creator}.
         *
         * @param parcel the Parcel to unmarshal
         */
        public NoErrorUserRefreshCallback(final Parcel parcel) {
            super(parcel);
        }

        @Override
        public boolean shouldShowErrorDialog(final FragmentActivity activity, final ApiResponse response,
                final boolean isCache) {

            // Suppresses the error dialog for any failed user refresh.
            return false;
        }

        /**
         * Used to unmarshall this {@code AbstractLevelUpWorkerCallback}.
         */
        public static final Parcelable.Creator<NoErrorUserRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback
                        .creatorFor(NoErrorUserRefreshCallback.class);
    }
}
