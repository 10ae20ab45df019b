/*
 * Runs the sign-up and login flow inside one activity. It swaps step fragments into a single
 * content container and reacts to results from the screens it starts. Control can begin with a
 * legacy-points step, then goes through email lookup into login or sign up, then payment setup, an
 * optional legacy-points claim and optional user info. It ends by navigating away through
 * navigateToNextScreen. Steps hand off through shared activity fields (mLegacyLoyaltyId and the
 * two flags read in onCreate) and through request codes that onActivityResult maps back to the
 * next step. Network work runs in a LevelUpWorkerFragment whose parcelable callbacks re-enter the
 * activity by casting the FragmentActivity they receive.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.factory.json.ClaimJsonFactory;
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.callback.AbstractCreditCardCreateCallback;
import com.meldelia.levelup.ui.callback.AbstractErrorHandlingCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;
import com.meldelia.levelup.ui.callback.AppConstantsRefreshCallback;
import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractAssimilationFragment;
import com.meldelia.levelup.ui.fragment.AbstractCreditCardAddFragment;
import com.meldelia.levelup.ui.fragment.AbstractSelectPaymentPreferenceFragment;
import com.meldelia.levelup.ui.fragment.AbstractSelectPaymentTypeFragment;
import com.meldelia.levelup.ui.fragment.AbstractUserInfoFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.AbstractExpirationDateDialogFragment;
import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractLoginFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractRegistrationFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractSignUpFragment;
import com.meldelia.levelup.ui.screen.subscriptions.di.SubscriptionModuleList;

import app.mobile.sdk.config.IdRequest;
import app.mobile.sdk.config.IdResolver;
import app.mobile.sdk.navigation.host.NavigationHost;
import com.client.core.data.local.provider.DatabaseProvider;
import app.mobile.sdk.navigation.screen.AuthScreen;
import app.mobile.sdk.navigation.screen.CartScreen;
import app.mobile.sdk.navigation.screen.HomeScreen;
import app.mobile.sdk.navigation.screen.OrderAheadScreen;
import app.mobile.sdk.navigation.screen.PaymentInfoScreen;
import app.mobile.sdk.navigation.screen.RegistrationFlowScreen;
import app.mobile.sdk.navigation.screen.ReviewOrderScreen;
import app.common.sdk.ui.screen.Screen;
import app.mobile.sdk.navigation.screen.ScreenIntents;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import lib.client.sdk.core.net.AbstractRequest;
import app.mobile.sdk.net.request.error.ApiErrorException;
import app.mobile.sdk.registration.event.RegistrationEvent;
import app.mobile.sdk.registration.event.RegistrationListener;
import app.sdk.base.analytics.Analytics;
import app.common.sdk.core.routing.Router;
import app.mobile.sdk.ui.R;
import app.client.sdk.ui.activity.BaseActivity;
import app.mobile.sdk.ui.feature.payment.request.PaymentRequestCodes;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.mobile.sdk.ui.launch.OrderFlowLauncher;
import app.client.sdk.ui.util.RequestCode;
import app.mobile.sdk.ui.launch.ScreenLauncher;
import app.mobile.sdk.ui.payment.PaymentInfoState;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

/**
 * Flow activity to guide the user through the registration process.
 */
public class RegistrationFlowActivity extends BaseActivity {

    /**
     * Request code for the assimilation success screen.
     */
    public static final int ASSIMILATION_REQUEST_CODE = LoaderIdProvider.nextId();

    /**
     * Boolean extra that allows the caller of this activity to specify we want to continue to the
     * review order screen after completing the registration flow.
     */
    public static final String LAUNCH_REVIEW_ORDER_EXTRA = FragmentKeyUtils.getExtraKey(
            RegistrationFlowActivity.class, "launchReviewOrder");

    /**
     * The key containing whether we've completed the activity successfully.
     */
    public static final String RESULT_OK_KEY =
            FragmentKeyUtils.getStateKey(RegistrationFlowActivity.class, "mResultOk");

    /**
     * The key containing the user's legacy phone number.
     */
    public static final String PHONE_NUMBER_KEY =
            FragmentKeyUtils.getStateKey(RegistrationFlowActivity.class, "phoneNumber");

    /**
     * Request code for authentication started from the login screen.
     */
    public static final int LOGIN_REQUEST_CODE = LoaderIdProvider.nextId();

    /**
     * Request code for authentication started from the sign up screen.
     */
    public static final int AUTH_REQUEST_CODE = LoaderIdProvider.nextId();

    /**
     * Resolved from Koin when the activity is constructed, with this activity as the definition
     * parameter; navigateToNextScreen uses its navigator and its orderFlowLauncher to leave the
     * flow.
     */
    public final ScreenLauncher screenLauncher = KoinJavaComponent.get(ScreenLauncher.class, null,
            () -> DefinitionParametersKt.parametersOf(this));
    public final Router router = KoinJavaComponent.get(Router.class);

    /**
     * Told when a new user has signed up and been logged in.
     */
    public final RegistrationListener registrationListener = () -> Analytics.logEvent(
            RegistrationFlowActivity.class.getName(), "registration_complete");

    /**
     * True once a new user has signed up and been logged in.
     */
    public boolean registrationCompleted;

    /**
     * Shown while the user is loaded after logging in.
     */
    public ContentLoadingProgressBar progressIndicator;

    /**
     * True once the activity result has been set to OK.
     */
    public boolean mResultOk;

    /**
     * The legacy loyalty ID (phone number) used for points assimilation.
     */
    public @Nullable String mLegacyLoyaltyId;

    /**
     * True if the registration flow should let users claim legacy loyalty points.
     */
    public boolean mPreMigratePointsEnabled;

    /**
     * True if the registration flow should include optional user info.
     */
    public boolean mOptionalInfoEnabled;

    /**
     * Sets up the layout and flags, then picks the first step only on a fresh start. After
     * recreation the FragmentManager restores the fragments itself, so only the two saved fields
     * are read back.
     */
    @Override
    public void onCreate(@Nullable final Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.levelup_activity_registration_flow);
        progressIndicator = findViewById(R.id.levelup_registration_progress);

        // Both flags are read before the first step is chosen, because that choice depends on
        // mPreMigratePointsEnabled; later steps branch on these same fields instead of reading the
        // resources again.
        mPreMigratePointsEnabled = getResources().getBoolean(
                R.bool.levelup_enable_pre_migrate_points);

        mOptionalInfoEnabled = getResources().getBoolean(
                R.bool.levelup_enable_optional_info_during_registration);

        // A null bundle means a fresh launch. With pre-migrate points on, the legacy id is
        // collected first and registration follows it (see
        // RegisterFlowAssimilationFragment.onContinue); otherwise the flow starts at the email
        // step. Either way the first fragment is a root with no back stack entry.
        if (null == icicle) {
            if (mPreMigratePointsEnabled) {
                replaceFragment(this,
                        new RegisterFlowAssimilationFragment(),
                        AbstractAssimilationFragment.class.getName(),
                        false);
            } else {
                replaceFragment(this,
                        createRegistrationFragment(),
                        AbstractRegistrationFragment.class.getName(),
                        false);
            }

        } else {
            // Restores the legacy id typed in the assimilation step, which claimLegacyLoyalty and
            // the sign up arguments read later; a missing key yields null, which
            // claimLegacyLoyalty treats like an empty id.
            mLegacyLoyaltyId = icicle.getString(PHONE_NUMBER_KEY);

            // A recreated activity starts with a fresh result, so an earlier OK result is set
            // again here, and mResultOk carries it through any further save.
            if (icicle.getBoolean(RESULT_OK_KEY)) {
                mResultOk = true;
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Hook for injecting the registration Fragment.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public AbstractRegistrationFragment createRegistrationFragment() {
        // Subclasses can override this to supply their own registration fragment; onCreate and
        // both handlers of the assimilation fragment create the registration step through it.
        return new RegistrationFragmentImpl();
    }

    /**
     * Hook for injecting the user info Fragment.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public AbstractUserInfoFragment createUserInfoFragment() {
        // Every place that shows the user info step calls this: showOptionalInfoOrFinish,
        // onCreditCardSaved and onPaymentPreferenceSaved.
        return new UserInfoFragmentImpl();
    }

    /**
     * Backing out of a root step other than the registration fragment sends the user on to the
     * next screen, so leaving a root payment, assimilation or user info step still navigates
     * onward. Backing out of the registration root only runs the default handling.
     */
    @Override
    public void onBackPressed() {

        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        // Zero back stack entries means the visible fragment was placed by replaceFragment with
        // addToBackStack false, which clears the stack first; the tag lookup tells the
        // registration root apart from the later roots.
        if (backStackEntryCount == 0 &&
                (null == getSupportFragmentManager().findFragmentByTag(
                        AbstractRegistrationFragment.class.getName())
                )) {
            navigateToNextScreen();
        }
        // Runs in every case, after any navigation has been started.
        super.onBackPressed();
    }

    /**
     * Saves the two fields that onCreate restores; fragments and their own state are saved by the
     * superclass call.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(RESULT_OK_KEY, mResultOk);
        outState.putString(PHONE_NUMBER_KEY, mLegacyLoyaltyId);
    }

    /**
     * Maps returned request codes onto the next step. The checks are separate ifs, so each one
     * that matches runs. For example, PAYMENT_INFO with RESULT_OK advances, while PAYMENT_INFO
     * with any other result leaves the flow through navigateToNextScreen.
     */
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the auto reload screen or the payment info screen counts as
        // finishing payment.
        boolean advanceAfterPayment = (resultCode == Activity.RESULT_OK) &&
                (requestCode == PaymentRequestCodes.AUTO_RELOAD ||
                 requestCode == PaymentRequestCodes.PAYMENT_INFO);

        if (advanceAfterPayment) {
            advanceAfterPayment();
        } else {
            // A payment info screen closed without OK sends the user on to the next screen; a
            // non-OK auto reload result matches neither branch and changes nothing here.
            if (resultCode != Activity.RESULT_OK &&
                    requestCode == PaymentRequestCodes.PAYMENT_INFO) {
                navigateToNextScreen();
            }
        }

        // The auto reload preference screen and the authentication started from login both
        // continue like a completed payment when they return OK; the login path never shows
        // payment selection.
        if ((requestCode == RequestCode.SELECT_PAYMENT_PREFERENCE_AUTO_RELOAD.code)
                || (requestCode == LOGIN_REQUEST_CODE)) {
            if (resultCode == Activity.RESULT_OK) {
                advanceAfterPayment();
            }
        }

        // The assimilation success screen continues the flow whatever result code it returns.
        if (requestCode == ASSIMILATION_REQUEST_CODE) {
            showOptionalInfoOrFinish();
        }

        // Authentication requested after sign up leads to payment selection only on OK; any other
        // result leaves the sign up fragment in place.
        if ((requestCode == AUTH_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            showPaymentSelection();
        }
    }

    /**
     * Callback for the request that claims the user's legacy loyalty points.
     *
     * @see RegisterFlowAssimilationFragment#onContinue()
     * @see #claimLegacyLoyalty()
     */
    public static final class RegisterFlowAssimilationCampaignClaimingCallback
            extends AbstractSubmitRequestCallback {

        /**
         * {@link #CREATOR}.
         */
        @SuppressWarnings("hiding")
        public static final Creator<RegisterFlowAssimilationCampaignClaimingCallback> CREATOR =
                creatorFor(RegisterFlowAssimilationCampaignClaimingCallback.class);

        /**
         * Constructor.
         */
        public RegisterFlowAssimilationCampaignClaimingCallback() {
        }

        /**
         * Parcel constructor.
         *
         * @param in {@link Parcel} in.
         */
        public RegisterFlowAssimilationCampaignClaimingCallback(final Parcel in) {
            super(in);
        }

        @WorkerThread
        @Override
        @NonNull
        public Parcelable parseResponse(
                @NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            // Runs on a worker thread; the whole response body is parsed as one JSON object into a
            // Claim, and a malformed body surfaces as JSONException.
            return new ClaimJsonFactory().from(new JSONObject(response.body));
        }

        @Override
        public void onSuccess(
                @NonNull final FragmentActivity activity,
                @NonNull final Parcelable subject,
                final boolean dataWasCached) {
            // The subject is the Claim built by parseResponse. When the claim carries no value
            // nothing is launched, so the flow continues only through the success screen's result.
            final Claim claim = (Claim) subject;
            final MonetaryValue payoutValue = claim.getValue();
            if (null != payoutValue) {
                // Show the assimilation success screen with the claimed value.
                final Intent i = FragmentKeyUtils.createIntent(activity, activity.getString(
                        R.string.levelup_activity_assimilation_success));

                // The amount is formatted with its currency symbol here and passed as text, so the
                // success screen receives a string ready to show.
                AssimilationSuccessActivity.putFormattedValue(i,
                        payoutValue.getFormattedAmountWithCurrencySymbol(activity));

                // Started from the activity passed in, so the result arrives in
                // RegistrationFlowActivity.onActivityResult under ASSIMILATION_REQUEST_CODE, which
                // moves on to optional info or finishes.
                activity.startActivityForResult(i, ASSIMILATION_REQUEST_CODE);
            }
        }
    }

    /**
     * Handles the campaign GET started by refreshCampaigns. The response goes through
     * CampaignRefreshCallback.saveCampaign, progress uses the window's indeterminate progress
     * indicator, and a failure opens a dialog that can retry or abort.
     */
    public static final class RegisterFlowAssimilationCampaignRefreshCallback
            extends AbstractErrorHandlingCallback {

        /**
         * {@link #CREATOR}.
         */
        @SuppressWarnings("hiding")
        public static final Creator<RegisterFlowAssimilationCampaignRefreshCallback> CREATOR =
                creatorFor(RegisterFlowAssimilationCampaignRefreshCallback.class);

        /**
         * Constructor.
         */
        public RegisterFlowAssimilationCampaignRefreshCallback() {
        }

        /**
         * Parcel constructor.
         *
         * @param in {@link Parcel} in.
         */
        public RegisterFlowAssimilationCampaignRefreshCallback(final Parcel in) {
            super(in);
        }

        @Override
        public void hideProgress(@NonNull final FragmentActivity activity) {
            // Only visibility is switched off; showProgress sets the indeterminate mode as well as
            // visibility.
            activity.setProgressBarIndeterminateVisibility(false);
        }

        @Override
        @WorkerThread
        @NonNull
        public Parcelable parseResponse(
                @NonNull final Context context,
                @NonNull final ApiResponse response) throws JSONException {
            // Runs on a worker thread; whatever CampaignRefreshCallback.saveCampaign returns
            // becomes the result, and this callback adds no success step of its own.
            return CampaignRefreshCallback.saveCampaign(context, response);
        }

        @Override
        public void showError(
                @NonNull final FragmentActivity activity,
                @NonNull final ApiResponse response,
                final boolean dataWasCached) {

            // Title and message are derived from the failed response and cast to String before
            // going into the dialog arguments.
            final String title = (String) FragmentKeyUtils.getErrorTitle(activity, response);
            final String message = (String) FragmentKeyUtils.getErrorMessage(activity, response);

            final RegisterFlowAssimilationBasicDialogFragment dialog =
                    new RegisterFlowAssimilationBasicDialogFragment();

            // The dialog is shown under its class name as tag; its buttons call refreshCampaigns
            // to retry or continueAfterAbort to leave the flow.
            dialog.putTitleAndMessage(new Bundle(), title, message);
            dialog.show(activity.getSupportFragmentManager(),
                    RegisterFlowAssimilationBasicDialogFragment.class.getName());
        }

        @Override
        public void showProgress(@NonNull final FragmentActivity activity) {
            activity.setProgressBarIndeterminate(true);
            activity.setProgressBarIndeterminateVisibility(true);
        }
    }

    /**
     * Continue on to the next screen after the campaign refresh was abandoned.
     *
     * @param activity the host activity instance.
     */
    public static void continueAfterAbort(@NonNull final RegistrationFlowActivity activity) {
        // Used by the campaign error dialog's abort button; it skips the remaining steps and
        // navigates straight out of the flow.
        activity.navigateToNextScreen();
    }

    /**
     * Refresh the assimilation campaign.
     */
    public static void refreshCampaigns(@NonNull final FragmentActivity fragmentActivity) {

        // The resolved id fills the campaigns path as a decimal number, for example an id of 42
        // requests campaigns/42 at API version v14.
        final int i = IdResolver.resolve(fragmentActivity, new IdRequest());
        final ApiResponseHandler apiResponseHandler = new ApiResponseHandler();

        // The request is built with the application context rather than the activity, and it
        // carries no query or body.
        final Context context = fragmentActivity.getApplicationContext();
        final ApiRequest req = new ApiRequest(context,
                HttpMethod.GET,
                "v14",
                FragmentKeyUtils.format("campaigns/%d", i),
                null,
                null,
                apiResponseHandler);

        // The request runs inside a worker fragment on this activity's FragmentManager, and the
        // new callback re-enters the activity on success or failure.
        LevelUpWorkerFragment.add(fragmentActivity.getSupportFragmentManager(),
                req,
                new RegisterFlowAssimilationCampaignRefreshCallback());

    }

    /**
     * Replace the current contextual fragment with the specified fragment.
     *
     * @param fragment fragment to replace with.
     * @param tag fragment's tag.
     * @param addToBackStack whether to add to the activity's back history stack
     */
    public static void replaceFragment(@NonNull final FragmentActivity fragmentActivity,
            @NonNull final Fragment fragment,
            @NonNull final String tag,
            final boolean addToBackStack) {

        // The cast means only a RegistrationFlowActivity may be passed; any other FragmentActivity
        // throws ClassCastException.
        final RegistrationFlowActivity self = (RegistrationFlowActivity) fragmentActivity;

        // For a new root step the whole back stack is popped first, so back from the new fragment
        // reaches onBackPressed with zero entries instead of returning to earlier steps such as
        // login or card entry.
        if (!addToBackStack) {
            self.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        @NonNull final FragmentTransaction transaction =
                self.getSupportFragmentManager().beginTransaction();
        // Every step uses the same transition and the single container
        // R.id.levelup_activity_content, so replace leaves only one step fragment in it.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.levelup_activity_content, fragment, tag);
        // Pushed steps get an unnamed back stack entry, so back returns to the fragment they
        // replaced.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit() is scheduled asynchronously, so the new fragment is not yet in the
        // FragmentManager when this returns, and it throws IllegalStateException if called after
        // the activity has saved its state.
        transaction.commit();
    }

    /**
     * Chooses between the payment info screen and the in-flow payment type list, based on the
     * payment flow held in PaymentInfoState; it runs after sign up, either directly or once
     * authentication returns OK.
     */
    public final void showPaymentSelection() {

        final PaymentInfoState paymentInfoState = KoinJavaComponent.get(PaymentInfoState.class);
        // Only the exact string payment_info selects the screen; any other value falls through to
        // the fragment list.
        final boolean shouldShowPaymentInfoFlow = paymentInfoState.getPaymentFlow()
                .equals("payment_info");

        if (shouldShowPaymentInfoFlow) {
            // Popping every back stack entry removes the pushed sign up step and leaves the root
            // fragment underneath while the payment info screen runs for PAYMENT_INFO.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            NavigationHost navigationHost = FragmentKeyUtils.getNavigator(this, R.id.levelup_activity_content);
            navigationHost.startForResult(new PaymentInfoScreen(true, false),
                    PaymentRequestCodes.PAYMENT_INFO);
        } else {
            // As a root step on a cleared back stack, backing out of the payment type list takes
            // the navigateToNextScreen path in onBackPressed.
            replaceFragment(this,
                    new SelectPaymentTypeFragmentImpl(),
                    AbstractSelectPaymentTypeFragment.class.getName(),
                    false);
        }
    }

    /**
     * Performs the logic required to show the appropriate screen.
     */
    public final void navigateToNextScreen() {
        // Order of choice: the review order extra wins over a next screen carried in a
        // RegistrationFlowScreen extra, which wins over plain home. Each path starts the new stack
        // at HomeScreen, and this method does not finish the activity itself.
        final boolean launchReviewOrderAfterRegistration =
                getIntent().getBooleanExtra(LAUNCH_REVIEW_ORDER_EXTRA, false);
        final Intent intent = getIntent();

        // The caller may pass the screen to continue to after registration.
        final Screen extraScreen = intent.hasExtra(ScreenIntents.EXTRA_SCREEN)
                ? ScreenIntents.readScreen(intent, RegistrationFlowScreen.class, null, 4)
                : null;
        // A missing extra, or a screen read from it that is not a RegistrationFlowScreen, leaves
        // nextScreen null.
        final RegistrationFlowScreen flowScreen = extraScreen instanceof RegistrationFlowScreen
                ? (RegistrationFlowScreen) extraScreen
                : null;
        final Screen nextScreen = null != flowScreen ? flowScreen.nextScreen : null;

        if (launchReviewOrderAfterRegistration) {
            final OrderFlowLauncher orderFlowLauncher = screenLauncher.orderFlowLauncher;
            // A content_feed home type goes from home straight to cart and review order; any other
            // home type, including null, puts the order ahead screen before the cart.
            if ("content_feed".equals(orderFlowLauncher.homeSettings.getHomeType())) {
                orderFlowLauncher.navigator.navigateTo(HomeScreen.INSTANCE, CartScreen.INSTANCE,
                        ReviewOrderScreen.INSTANCE);
            } else {
                orderFlowLauncher.navigator.navigateTo(HomeScreen.INSTANCE,
                        new OrderAheadScreen(null, 1), CartScreen.INSTANCE,
                        ReviewOrderScreen.INSTANCE);
            }
        } else if (null != nextScreen) {
            screenLauncher.navigator.navigateTo(HomeScreen.INSTANCE, nextScreen);
        } else {
            screenLauncher.navigator.navigateTo(HomeScreen.INSTANCE);
        }
    }

    /**
     * If a legacy id was entered, claim its points. Otherwise show the optional info screen or
     * finish.
     */
    public void claimLegacyLoyalty() {

        // A null or empty id means there is nothing to claim, so the flow moves on to optional
        // info or finishes.
        if (TextUtils.isEmpty(mLegacyLoyaltyId)) {
            showOptionalInfoOrFinish();

        } else if (null
                != getSupportFragmentManager().findFragmentByTag(
                        LevelUpWorkerFragment.class.getName())) {
            /* do nothing; a request is already in progress */
        } else {

            // Reaching here means no worker fragment is registered under the shared tag. The
            // fragment added below uses that same tag, so a second call while the claim runs is
            // caught by the branch above and does nothing.
            final int i = IdResolver.resolve(this, new IdRequest());

            final ApiResponseHandler apiResponseHandler = new ApiResponseHandler();
            final Context context = getApplicationContext();
            final String legacyLoyaltyId = mLegacyLoyaltyId;
            // The body nests the id as legacy_loyalty containing legacy_id; for a typed id of
            // 12345 the inner value is the string 12345.
            final JSONObject body = new JSONObject();
            final JSONObject legacyLoyalty = new JSONObject();
            try {
                legacyLoyalty.put("legacy_id", legacyLoyaltyId);
                body.put("legacy_loyalty", legacyLoyalty);
            } catch (final JSONException e) {
                // Only thrown for null keys, which are not used here.
            }
            // POSTs to loyalties/legacy/<resolved id>/claims at version v15; for a resolved id of
            // 3 the path is loyalties/legacy/3/claims.
            final AbstractRequest req =
                    new ApiRequest(context,
                            HttpMethod.POST,
                            "v15",
                            FragmentKeyUtils.format("loyalties/legacy/%d/claims", i),
                            null,
                            new JsonRequestBody(body),
                            apiResponseHandler);

            final LevelUpWorkerFragment<Parcelable> f = LevelUpWorkerFragment.newInstance(
                    req,
                    new RegisterFlowAssimilationCampaignClaimingCallback());

            @NonNull final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            // Tagged with the class name that the in-progress check looks for; the callback's
            // onSuccess later starts the success screen.
            transaction.add(f, LevelUpWorkerFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * Shared continuation once payment is done or skipped, reached from onActivityResult, the
     * payment type skip row and LoginFragmentImpl. With pre-migrate points on, the id collected at
     * the start is claimed now; otherwise the flow goes to optional info or finishes.
     */
    public void advanceAfterPayment() {
        if (mPreMigratePointsEnabled) {
            claimLegacyLoyalty();
        } else {
            showOptionalInfoOrFinish();
        }
    }

    /**
     * Called after the optional user info is submitted. With pre-migrate points on, the legacy id
     * step already ran at the start, so the flow ends; a resolved id of zero or less also ends it.
     * Otherwise the campaign is refreshed and the legacy id step is shown as a new root.
     */
    public void showAssimilationOrFinish() {

        final int i = IdResolver.resolve(this, new IdRequest());

        if (mPreMigratePointsEnabled || (i <= 0)) {
            navigateToNextScreen();
        } else {

            // The refresh starts before the fragment swap and both complete asynchronously; if the
            // refresh fails, its dialog's abort button leaves the flow.
            refreshCampaigns(this);

            replaceFragment(this,
                    new RegisterFlowAssimilationFragment(),
                    AbstractAssimilationFragment.class.getName(),
                    false);
        }
    }

    public void showOptionalInfoOrFinish() {

        // The preference defaults to false, so until it is stored as true the info step is shown
        // whenever the feature flag is on.
        final boolean optionalInfoConfirmed = FragmentKeyUtils.getBooleanPreference(this,
                "com.meldelia.levelup.ui.storage.preference.optional_info_confirmed", false);

        // User info is shown only when the feature is on and the user has not confirmed it; either
        // condition failing leaves the flow.
        if (mOptionalInfoEnabled && !optionalInfoConfirmed) {
            replaceFragment(this,
                    createUserInfoFragment(),
                    AbstractUserInfoFragment.class.getName(),
                    false);
        } else {
            navigateToNextScreen();
        }
    }

    /**
     * Shows a dialog with a generic title. The message is the first API error's message when the
     * failure is an ApiErrorException with at least one error, and the generic error string
     * otherwise. The current step stays as it is.
     */
    public void showRegistrationError(
            @NonNull final RegistrationEvent.Outcome.Failure failure
    ) {
        @NonNull final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.levelup_error_dialog_msg_generic);

        final String errorMessage;
        Throwable t = failure.error;
        if (t instanceof ApiErrorException) {
            ApiErrorException e = (ApiErrorException) t;
            if (!e.errors.isEmpty()) {
                errorMessage = e.errors.get(0).getMessage();
            } else {
                errorMessage = getString(R.string.levelup_generic_error);
            }
        } else {
            errorMessage = getString(R.string.levelup_generic_error);
        }

        builder.setMessage(errorMessage);
        builder.show();
    }

    /**
     * Error dialog for the campaign refresh; its two listeners decide whether the flow retries the
     * refresh or leaves.
     */
    public static final class RegisterFlowAssimilationBasicDialogFragment
            extends AbstractRetryingBasicDialogFragment {

        @NonNull
        public final RegistrationFlowActivity getFlowActivity() {
            // requireActivity throws if the dialog is not attached, and the cast requires the host
            // to be a RegistrationFlowActivity.
            return (RegistrationFlowActivity) requireActivity();
        }

        @NonNull
        @Override
        public DialogInterface.OnClickListener getAbortListener() {
            return (dialog, which) -> RegistrationFlowActivity.continueAfterAbort(
                    getFlowActivity());
        }

        @NonNull
        @Override
        public DialogInterface.OnClickListener getRetryListener() {
            // Retry starts a fresh campaign refresh with a new callback, which shows this dialog
            // again if it fails.
            return (dialog, which) -> RegistrationFlowActivity.refreshCampaigns(
                    requireActivity());
        }
    }

    /**
     * Collects the legacy id. It appears as the first step when pre-migrate points are on, or as a
     * later step from showAssimilationOrFinish otherwise, and both its continue and skip handlers
     * branch on that same flag.
     */
    public static final class RegisterFlowAssimilationFragment extends AbstractAssimilationFragment {

        public RegisterFlowAssimilationFragment() {
            // Skipping is enabled for every instance, set in the constructor with a new arguments
            // Bundle.
            setAllowSkip(new Bundle(), true);
        }

        @NonNull
        public final RegistrationFlowActivity getFlowActivity() {
            return (RegistrationFlowActivity) requireActivity();
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_assimilation);
            // Marks the content as shown right after the title is set.
            setContentShown(true);
        }

        @Override
        public void onContinue() {

            // The keyboard is hidden only when the fragment currently has a view.
            final View v = getView();

            if (null != v) {
                FragmentKeyUtils.hideKeyboard(v);
            }

            final EditText legacyIdEditText =
                    (EditText) FragmentKeyUtils.requireViewById(v, R.id.levelup_registration_loyalty);

            // The typed text is written straight into the activity field, even when blank, so
            // claimLegacyLoyalty and the sign up arguments see the latest entry.
            getFlowActivity().mLegacyLoyaltyId = legacyIdEditText.getText().toString();

            boolean validateSuccess = true;

            // A blank entry puts an error on the field and focuses it, and nothing else happens;
            // the user must type an id or use skip.
            if (TextUtils.isEmpty(getFlowActivity().mLegacyLoyaltyId)) {
                legacyIdEditText.setError(
                        getString(R.string.levelup_global_error_field_cannot_be_blank));
                legacyIdEditText.requestFocus();
                validateSuccess = false;

            } else {
                legacyIdEditText.setError(null);
            }

            if (validateSuccess) {
                // With pre-migrate points on, this step comes first, so the id is kept for the
                // claim after payment and registration becomes the new root. Otherwise
                // registration is already done and the claim runs now.
                if (getFlowActivity().mPreMigratePointsEnabled) {
                    RegistrationFlowActivity.replaceFragment(getFlowActivity(),
                            getFlowActivity().createRegistrationFragment(),
                            AbstractRegistrationFragment.class.getName(),
                            false);
                } else {
                    getFlowActivity().claimLegacyLoyalty();
                }
            }
        }

        @Override
        public void onSkip() {
            // Skip leaves mLegacyLoyaltyId as it is. With pre-migrate points on it moves on to
            // registration; otherwise it leaves the flow directly.
            if (getFlowActivity().mPreMigratePointsEnabled) {
                RegistrationFlowActivity.replaceFragment(getFlowActivity(),
                        getFlowActivity().createRegistrationFragment(),
                        AbstractRegistrationFragment.class.getName(),
                        false);
            } else {
                getFlowActivity().navigateToNextScreen();
            }
        }
    }

    /**
     * Implementation of {@link AbstractCreditCardAddFragment} for use with this activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class CreditCardAddFragmentImpl extends AbstractCreditCardAddFragment {

        /**
         * Create an instance of this fragment.
         */
        public CreditCardAddFragmentImpl() {
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_link_card);
        }

        /**
         * The worker created here uses CreditCardCreateCallbackImpl, which picks the next step
         * once the card is saved.
         */
        @NonNull
        @Override
        public LevelUpWorkerFragment<CreditCard> createWorkerFragment(
                @NonNull final AbstractRequest request) {
            //noinspection unchecked
            return LevelUpWorkerFragment.newInstance(request,
                    new CreditCardCreateCallbackImpl());
        }

        /**
         * Shown on the parent FragmentManager, tagged with the AbstractCreditCardAddFragment class
         * name.
         */
        @Override
        public void showExpirationPicker(final int year, final int month) {
            AbstractExpirationDateDialogFragment.showExpirationDatePicker(
                    getParentFragmentManager(),
                    AbstractCreditCardAddFragment.class.getName(),
                    year,
                    month);
        }

        /**
         * {@link AbstractCreditCardCreateCallback} implementation for use with this activity.
         */
        public static final class CreditCardCreateCallbackImpl
                extends AbstractCreditCardCreateCallback {

            @SuppressWarnings("hiding")
            public static final Creator<CreditCardCreateCallbackImpl> CREATOR =
                    creatorFor(CreditCardCreateCallbackImpl.class);

            /**
             * Constructor.
             */
            public CreditCardCreateCallbackImpl() {
            }

            /**
             * Parcel constructor.
             *
             * @param in {@link Parcel} in.
             */
            public CreditCardCreateCallbackImpl(@NonNull final Parcel in) {
                super(in);
            }

            /**
             * Picks the step after a saved card from resource flags: the auto reload screen or the
             * payment preference fragment when preference selection is on, or else the legacy
             * claim or the user info fragment.
             */
            @Override
            public void onCreditCardSaved(
                    @NonNull final FragmentActivity fragmentActivity,
                    @NonNull final CreditCard creditCard) {

                // The cast requires the card form to be hosted by this activity.
                final RegistrationFlowActivity self = (RegistrationFlowActivity) fragmentActivity;

                final boolean paymentPreferenceFeatureEnabled = self.getResources().getBoolean(
                        R.bool.levelup_enable_payment_preference_selection);

                if (paymentPreferenceFeatureEnabled) {

                    final boolean autoReloadFeatureEnabled = self.getResources().getBoolean(
                            R.bool
                                    .levelup_enable_payment_preference_selection_auto_reload);

                    if (autoReloadFeatureEnabled) {

                        /*
                         * Launch the auto reload activity.
                         */
                        final Intent autoReloadIntent = FragmentKeyUtils.createIntent(
                                fragmentActivity, fragmentActivity.getString(
                                        R.string.levelup_activity_select_payment_preference_auto_reload));

                        // The auto reload screen opens with PRELOAD already selected; its OK
                        // result reaches onActivityResult as AUTO_RELOAD, which calls
                        // advanceAfterPayment.
                        SelectPaymentPreferenceAutoReloadActivity
                                .putSelectedType(autoReloadIntent,
                                        PaymentPreferenceType.PRELOAD);

                        self.startActivityForResult(autoReloadIntent, PaymentRequestCodes.AUTO_RELOAD);
                    } else {
                        /*
                         * Swap in the payment preference selection fragment.
                         */
                        final AbstractSelectPaymentPreferenceFragment paymentPreferenceFragment =
                                new SelectPaymentPreferenceFragmentImpl();
                        // Arguments are set before the fragment is attached, with null as the
                        // preference value.
                        paymentPreferenceFragment.setPaymentPreferenceArguments(new Bundle(), null);

                        RegistrationFlowActivity.replaceFragment(self,
                                paymentPreferenceFragment,
                                AbstractSelectPaymentPreferenceFragment.class.getName(),
                                false);
                    }
                } else if (self.mPreMigratePointsEnabled) {
                    // With preference selection off, saving the card counts as finishing payment.
                    // This mirrors advanceAfterPayment, except that the user info fragment is
                    // shown directly, without the feature flag and confirmed-preference checks of
                    // showOptionalInfoOrFinish.
                    self.claimLegacyLoyalty();
                } else {
                    RegistrationFlowActivity.replaceFragment(self,
                            self.createUserInfoFragment(),
                            AbstractUserInfoFragment.class.getName(),
                            false);
                }
            }
        }
    }

    /**
     * Implementation of {@link AbstractRegistrationFragment} for use with this activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class RegistrationFragmentImpl extends AbstractRegistrationFragment {

        /**
         * Create an instance of this fragment.
         */
        public RegistrationFragmentImpl() {
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_registration);
        }

        /**
         * An existing registration for the email leads to login; the login step is pushed on the
         * back stack, so back returns to the email step.
         */
        @Override
        public void onRegistrationLoaded(
                @NonNull final String email,
                @NonNull final Registration registration) {
            /*
             * Swap in the login fragment.
             */
            final AbstractLoginFragment loginFragment =
                    new LoginFragmentImpl();
            // The registration and email found by the lookup are handed to the login fragment
            // through a new arguments Bundle.
            loginFragment.setRegistrationArguments(new Bundle(), registration, email);

            RegistrationFlowActivity.replaceFragment(requireActivity(),
                    loginFragment,
                    AbstractLoginFragment.class.getName(),
                    true);
        }

        @Override
        public void onRegistrationNotFound(@NonNull final String email) {
            /*
             * Swap in the sign up fragment.
             */
            final AbstractSignUpFragment signUpFragment =
                    new SignUpFragmentImpl();
            // The legacy id is passed to sign up: null if the legacy id step has not run,
            // otherwise the text typed there.
            signUpFragment.setSignUpArguments(new Bundle(), email,
                    ((RegistrationFlowActivity) getActivity()).mLegacyLoyaltyId);

            // Pushed like login, so back from sign up returns to the email step.
            RegistrationFlowActivity.replaceFragment(requireActivity(),
                    signUpFragment,
                    AbstractSignUpFragment.class.getName(),
                    true);
        }
    }

    /**
     * Implementation of {@link AbstractSelectPaymentPreferenceFragment} for use with this activity.
     */
    public static final class SelectPaymentPreferenceFragmentImpl
            extends AbstractSelectPaymentPreferenceFragment {

        /**
         * Create an instance of this fragment.
         */
        public SelectPaymentPreferenceFragmentImpl() {
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_select_payment_preference);
        }

        /**
         * Same branching as the card-save fallback: claim the legacy id when pre-migrate points
         * are on, otherwise show user info directly.
         */
        @Override
        public void onPaymentPreferenceSaved() {

            final RegistrationFlowActivity parent =
                    (RegistrationFlowActivity) requireActivity();

            if (parent.mPreMigratePointsEnabled) {
                parent.claimLegacyLoyalty();
            } else {
                RegistrationFlowActivity.replaceFragment(parent,
                        parent.createUserInfoFragment(),
                        AbstractUserInfoFragment.class.getName(),
                        false);
            }
        }
    }

    /**
     * Payment type list shown by showPaymentSelection; choosing to add payment pushes the card
     * form, and an extra skip row continues without payment.
     */
    public static final class SelectPaymentTypeFragmentImpl
            extends AbstractSelectPaymentTypeFragment {

        /**
         * Create a fragment for use with this activity.
         */
        public SelectPaymentTypeFragmentImpl() {
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_select_payment_type);
        }

        @Override
        public void onAddPaymentSelected() {
            // Pushed so back returns to the payment type list.
            RegistrationFlowActivity.replaceFragment(requireActivity(),
                    new CreditCardAddFragmentImpl(),
                    AbstractCreditCardAddFragment.class.getName(),
                    true);
        }

        @Override
        public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            final ViewGroup content =
                    (ViewGroup) view.findViewById(R.id.levelup_fragment_content);

            // With attachToRoot true, inflate returns the parent content group rather than the
            // row, so skipLayout is the whole content view and the button lookup below searches
            // all of it.
            final View skipLayout = getLayoutInflater().inflate(R.layout.levelup_select_payment_type_skip_row,
                    content, true);

            final RegistrationFlowActivity self = (RegistrationFlowActivity) requireActivity();

            final View skipButton = skipLayout.findViewById(R.id.levelup_payment_type_skip);
            // Skipping payment takes the same continuation as a completed payment.
            skipButton.setOnClickListener(v -> self.advanceAfterPayment());
        }
    }

    /**
     * Implementation of {@link AbstractSignUpFragment} for use with this activity.
     */
    public static final class SignUpFragmentImpl extends AbstractSignUpFragment {

        /**
         * Create an instance of this fragment.
         */
        public SignUpFragmentImpl() {
        }

        /**
         * When authentication is still required, the auth screen is started for AUTH_REQUEST_CODE
         * and its OK result shows payment selection; otherwise payment selection shows at once.
         * Failures show the error dialog, and any other outcome type is ignored.
         */
        public final void handleResult(
                @NonNull RegistrationEvent.Outcome outcome,
                @NonNull RegistrationFlowActivity activity
        ) {
            if (outcome instanceof RegistrationEvent.Outcome.AuthRequired) {
                if (((RegistrationEvent.Outcome.AuthRequired) outcome).requiresAuth) {
                    // The navigator is looked up from the activity on each call, and
                    // AUTH_REQUEST_CODE routes the auth result into
                    // RegistrationFlowActivity.onActivityResult.
                    FragmentKeyUtils.getNavigator(activity).startForResult(new AuthScreen(null, null, true),
                            AUTH_REQUEST_CODE);
                } else {
                    activity.showPaymentSelection();
                }
            } else if (outcome instanceof RegistrationEvent.Outcome.Failure) {
                activity.showRegistrationError(
                        (RegistrationEvent.Outcome.Failure) outcome
                );
            }
        }

        public void onResult(
                @NonNull RegistrationFlowActivity registrationFlowActivity,
                @NonNull RegistrationEvent.Outcome result
        ) {
            // Only reorders the arguments for handleResult.
            handleResult(result, registrationFlowActivity);
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The title is a format string filled with the app name.
            requireActivity().setTitle(
                    getString(
                            R.string.levelup_title_sign_up_format,
                            getString(R.string.app_name)
                    )
            );
        }

        /**
         * {@link AppConstantsRefreshCallback} implementation for use with this activity.
         */
        public static class RefreshAppConstantsCallback extends AppConstantsRefreshCallback {

            @SuppressWarnings("hiding")
            public static final Creator<AppConstantsRefreshCallback> CREATOR =
                    creatorFor(AppConstantsRefreshCallback.class);

            /**
             * Constructor.
             *
             * @param request to supply to {@link AppConstantsRefreshCallback}.
             * @param persistenceKey to supply to {@link AppConstantsRefreshCallback}.
             */
            public RefreshAppConstantsCallback(
                    @Nullable final AbstractRequest request,
                    @Nullable final String persistenceKey) {
                super(request, persistenceKey);
            }

            /**
             * Parcel constructor.
             *
             * @param in {@link Parcel} in.
             */
            public RefreshAppConstantsCallback(final Parcel in) {
                super(in);
            }
        }
    }

    /**
     * Implementation of {@link AbstractLoginFragment} for use with this activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class LoginFragmentImpl extends AbstractLoginFragment {

        /**
         * Instantiate an instance of this fragment.
         */
        public LoginFragmentImpl() {
        }

        /**
         * Same shape as the sign up handler, but an existing user skips payment selection: both
         * the no-auth case and an OK auth result under LOGIN_REQUEST_CODE go to
         * advanceAfterPayment.
         */
        public final void handleResult(
                @NonNull RegistrationEvent.Outcome outcome,
                @NonNull RegistrationFlowActivity activity
        ) {
            if (outcome instanceof RegistrationEvent.Outcome.AuthRequired) {
                if (((RegistrationEvent.Outcome.AuthRequired) outcome).requiresAuth) {
                    FragmentKeyUtils.getNavigator(activity).startForResult(new AuthScreen(null, null, true),
                            LOGIN_REQUEST_CODE);
                } else {
                    activity.advanceAfterPayment();
                }
            } else if (outcome instanceof RegistrationEvent.Outcome.Failure) {
                activity.showRegistrationError(
                        (RegistrationEvent.Outcome.Failure) outcome
                );
            }
        }

        public void onResult(
                @NonNull RegistrationFlowActivity registrationFlowActivity,
                @NonNull RegistrationEvent.Outcome result
        ) {
            handleResult(result, registrationFlowActivity);
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_login);
        }
    }

    /**
     * Implementation of {@link AbstractUserInfoFragment} for use with this activity.
     */
    @Injectable(moduleListClass = SubscriptionModuleList.class)
    public static final class UserInfoFragmentImpl extends AbstractUserInfoFragment {

        /**
         * Constructor.
         */
        public UserInfoFragmentImpl() {
        }

        @Override
        public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            requireActivity().setTitle(R.string.levelup_title_optional_user_info);
            // Fetches the SubscriptionViewModel built with the activity as its parameter and turns
            // promo on; this repeats on every onActivityCreated, including after recreation.
            KoinJavaComponent.get(SubscriptionViewModel.class, null,
                    () -> DefinitionParametersKt.parametersOf(requireActivity())).promoEnabled = true;
        }

        @NonNull
        @Override
        public LevelUpWorkerFragment<?> createWorkerFragment(
                @NonNull final AbstractRequest request) {
            // Submission results go to UserSubmitCallback, which stores the user and moves on
            // through showAssimilationOrFinish.
            return LevelUpWorkerFragment.newInstance(request,
                    new UserSubmitCallback());
        }

        @Override
        @LayoutRes
        public int getLayoutResId() {
            return R.layout.levelup_fragment_optional_user_info;
        }

        /**
         * Both this and shouldRequireSubscription return true for every instance, so skip is
         * offered and a subscription is required.
         */
        @Override
        public boolean shouldShowSkipOption() {
            return true;
        }

        @Override
        public boolean shouldRequireSubscription() {
            return true;
        }

        /**
         * {@link AbstractSubmitRequestCallback} implementation for use with this activity.
         */
        public static final class UserSubmitCallback extends AbstractSubmitRequestCallback {

            @SuppressWarnings("hiding")
            public static final Creator<UserSubmitCallback> CREATOR =
                    creatorFor(UserSubmitCallback.class);

            /**
             * Constructor.
             */
            public UserSubmitCallback() {
            }

            /**
             * Parcel constructor.
             *
             * @param in {@link Parcel} in.
             */
            public UserSubmitCallback(final Parcel in) {
                super(in);
            }

            @WorkerThread
            @NonNull
            @Override
            public Parcelable parseResponse(
                    @NonNull final Context context,
                    @NonNull final ApiResponse response) throws JSONException {
                // Runs on a worker thread, so the parsed user is written to the local database
                // here, before onSuccess is called.
                final User user = new UserJsonFactory().from(new JSONObject(response.body));
                DatabaseProvider.get().userQueries().replace(user);
                return user;
            }

            @Override
            public void onSuccess(
                    @NonNull final FragmentActivity activity,
                    @NonNull final Parcelable subject,
                    final boolean dataWasCached) {

                // The subject is the User returned by parseResponse; the next step is chosen by
                // showAssimilationOrFinish, which requires the host activity to be a
                // RegistrationFlowActivity.
                final User user = (User) subject;

                ((RegistrationFlowActivity) activity).showAssimilationOrFinish();
            }
        }
    }
}
