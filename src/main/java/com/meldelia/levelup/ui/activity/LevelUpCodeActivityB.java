/*
 * Shows the scan code in a ViewPager and keeps the screen in step with the user's payment state.
 * onCreate binds the views, builds an optional two-layer background and creates the config and
 * payment-source repositories. Each onResumeFragments queues an app-constants request and reads
 * the first config state: logged out opens a landing screen; otherwise the view model's Load
 * action runs and usually ends in refreshUser. refreshUser observes payment eligibility, which
 * queues user, permissions, payment-method and payment-token requests, and the payment source then
 * picks either the two-page payment layout or the single-page no-payment layout. Swiping between
 * the two pages blends colors and PUTs the selected payment preference behind a progress dialog.
 * Subscriptions go into one CompositeDisposable that is cleared in onPause and disposed in
 * onDestroy.
 */
package com.meldelia.levelup.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.factory.json.PaymentPreferenceJsonFactory;
import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.USCentTip;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.AppConstantsRefreshCallback;
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback;
import com.meldelia.levelup.ui.callback.PermissionsRequestLaunchCallback;
import com.meldelia.levelup.ui.callback.UserRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractLevelUpCodeFragment;
import com.meldelia.levelup.ui.fragment.CrashlyticsUserInfoSetupFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.SystemPermissionFragment;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractKeypadTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractSeekbarTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.AbstractTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment;

import com.app.main.data.repository.ConfigRepository;
import app.client.sdk.data.repository.LocationRepository;
import com.app.main.data.repository.PaymentSourceRepository;
import app.sdk.android.di.component.access.ComponentHolder;
import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.client.sdk.core.net.ResponseStatus;
import app.core.shared.nav.graph.routes.screens.Destinations;
import com.app.main.viewmodel.code.ViewModelFunction;
import com.app.main.viewmodel.code.CodeViewModel;
import com.app.main.crash.CrashReporting;
import com.app.main.navigation.request.NavigationRequest;
import app.client.sdk.util.SchedulerProvider;
import app.mobile.sdk.ui.R;
import com.app.main.ui.code.UserInteractionAware;
import app.client.sdk.ui.view.MissingViewException;
import app.client.sdk.ui.util.RequestCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import org.koin.java.KoinJavaComponent;

/**
 * Displays the scan code in a pager whose pages select the payment preference.
 */
@Deprecated
public class LevelUpCodeActivityB extends AbstractSecureLevelUpActivity {

    /**
     * Preference key recording whether the tutorial overlay has been shown.
     */
    public static final String TOGGLE_CODE_OVERLAY_SHOWN_KEY =
            FragmentKeyUtils.preferenceKey(LevelUpCodeActivityB.class, ".toggle_code_overlay_shown");

    /**
     * A parcelable {@code PaymentToken} key.
     */
    public static final String PAYMENT_TOKEN_KEY =
            FragmentKeyUtils.getStateKey(
                    LevelUpCodeActivityB.class,
                    "payment_token"
            );

    /**
     * The progress dialog tag.
     */
    public static final String PROGRESS_DIALOG_TAG =
            ProgressDialogFragment.class.getName();

    /**
     * The view pager.
     */
    public ViewPager mViewPager;

    /**
     * The background view.
     */
    public View mBackgroundView;

    /**
     * The text at the top of the screen that contains the scan code text.
     */
    public TextView mScanCodeText;

    /**
     * The ImageView with the visible background image.
     */
    public ImageView mBackgroundImage;

    /**
     * The callback that is called when the page is changed, so the colors can
     * be properly transitioned.
     */
    public final ViewPager.OnPageChangeListener mPageChangeListener =
            new PageChangeListener();

    /**
     * An evaluator used to animate colors.
     */
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Collects every subscription the activity makes. onPause clears it, and the next
     * onResumeFragments subscribes again. onDestroy disposes it, and a disposed
     * CompositeDisposable disposes anything added to it later at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Resolved from Koin when the activity object is built. Only loadViewState uses it, through
     * ViewModelFunction.
     */
    public final CodeViewModel viewModel = KoinJavaComponent.get(CodeViewModel.class);
    /**
     * Passed to both repositories in onCreate, and its main-thread scheduler is used to observe
     * their streams.
     */
    public final SchedulerProvider schedulers = new SchedulerProvider();

    /**
     * The background drawable. When this is null, the background should be
     * changed via {@code mBackgroundView}. If not, we should update alpha on
     * the underlying layers.
     */
    public LayerDrawable mBackgroundDrawable;

    /* Components: */
    public ConfigRepository mConfigRepository;
    /**
     * Assigned in onCreate. refreshUser, the payment-method callback and onPaymentSourceChanged
     * all depend on it, so none of them may run before onCreate.
     */
    public PaymentSourceRepository mPaymentSourceRepository;

    /**
     * Payment Token stored to save instance. Used to determine force two-touch.
     */
    public PaymentToken mPaymentToken;

    /**
     * The currently selected view pager page (0 or 1).
     */
    public int mCurrentPage = INVALID_PAGE;

    /**
     * An invalid page value, used as default page value.
     */
    private static final int INVALID_PAGE = -1;

    /**
     * Indicates whether or not we've started requesting a new rotating token.
     * Reset to false onResume, so we know if the user went away and came back.
     */
    public boolean mTokenRequested;

    /**
     * Tracks whether the code fragments should display an overlay over the
     * underlying scan code.
     */
    public boolean mOverlayShown = true;

    /**
     * Handles tracking of page changing and updating colors.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Scroll-state changes need no handling because onPageScrolled already reports every
         * settled and in-between position.
         */
        @Override
        public void onPageScrollStateChanged(final int state) {
            // Do nothing.
        }

        /**
         * ViewPager passes the left page index and the fraction toward the next page. With a
         * two-page adapter, any in-between state is reported as position 0 with an offset in (0,
         * 1). That is why the blending branch always runs from the first-page colors to the
         * second-page colors.
         */
        @Override
        public void onPageScrolled(
                final int position, final float positionOffset,
                final int positionOffsetPixels
        ) {
            // An offset of exactly zero means the pager has come to rest on a page, so the final
            // colors are set directly instead of interpolated.
            if (positionOffset == 0) {
                // Page has settled, not in between pages. Can set color
                // directly, and should rather than animate.
                if (position == 0) {
                    mScanCodeText.setBackgroundColor(
                            ContextCompat.getColor(LevelUpCodeActivityB.this, R.color.levelup_activity_code_b_scan_code_text_background));
                    // When the layered background drawable exists, the plain background view is
                    // made transparent so the image layers underneath show through. Otherwise the
                    // view itself carries the page color.
                    mBackgroundView.setBackgroundColor(mBackgroundDrawable == null ? getColor(
                            R.color.levelup_activity_code_b_background) : Color.TRANSPARENT);
                    mScanCodeText.setTextColor(getColor(
                            R.color.levelup_activity_code_b_scan_code_text));
                } else {
                    mScanCodeText.setBackgroundColor(
                            ContextCompat.getColor(LevelUpCodeActivityB.this, R.color.levelup_activity_code_b_scan_code_text_background_2));
                    mBackgroundView.setBackgroundColor(mBackgroundDrawable == null ? getColor(
                            R.color.levelup_activity_code_b_background_2) : Color.TRANSPARENT);
                    mScanCodeText.setTextColor(getColor(
                            R.color.levelup_activity_code_b_scan_code_text_2));
                }

                if (null != mBackgroundDrawable) {
                    // Layer 1 is the second-page background drawn over layer 0. Alpha 0 leaves
                    // only the first background visible on page 0, and 255 fully covers it on page
                    // 1.
                    mBackgroundDrawable.getDrawable(1).setAlpha(position == 0 ? 0
                            : 255);
                }
            } else {
                // ArgbEvaluator blends each channel linearly. An offset of 0.25 gives a color a
                // quarter of the way from the first-page value to the second-page value.
                mScanCodeText.setBackgroundColor((int) argbEvaluator.evaluate(
                        positionOffset,
                        ContextCompat.getColor(
                                LevelUpCodeActivityB.this,
                                R.color.levelup_activity_code_b_scan_code_text_background
                        ),
                        getColor(
                                R.color.levelup_activity_code_b_scan_code_text_background_2))
                );
                // Uses the same rule as the settled branch: the color is blended only when no
                // layered drawable exists, and otherwise stays transparent.
                mBackgroundView.setBackgroundColor(
                        mBackgroundDrawable == null ?
                                (int) argbEvaluator.evaluate(
                                        positionOffset,
                                        getColor(
                                                R.color.levelup_activity_code_b_background),
                                        getColor(
                                                R.color.levelup_activity_code_b_background_2))
                                : Color.TRANSPARENT);
                mScanCodeText.setTextColor((int) argbEvaluator.evaluate(
                        positionOffset,
                        getColor(
                                R.color.levelup_activity_code_b_scan_code_text),
                        getColor(
                                R.color.levelup_activity_code_b_scan_code_text_2))
                );

                if (null != mBackgroundDrawable) {
                    // Cross-fades the second background layer with the swipe. An offset of 0.5
                    // gives 127.5, which the int cast truncates to 127.
                    mBackgroundDrawable.getDrawable(1).setAlpha((int) (positionOffset * 255));
                }
            }
        }

        /**
         * Runs only for page changes the listener sees. showPaymentLayout detaches the listener
         * around its own setCurrentItem, so only user swipes send a preference update.
         */
        @Override
        public void onPageSelected(final int position) {
            // Show progress while the payment preference for the selected page
            // is saved.
            final LevelUpCodeActivityB activity = LevelUpCodeActivityB.this;
            // The tag lookup keeps a second progress dialog from stacking on the first when pages
            // change again before the earlier request finishes.
            if (activity.getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG) == null) {
                final ProgressDialogFragment progressFragment =
                        ProgressDialogFragment.newInstance(false, null);
                final FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();
                transaction.add(progressFragment, PROGRESS_DIALOG_TAG);
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, so the commit does not throw.
                transaction.commitAllowingStateLoss();
            }

            // Recorded before updateScanText, which reads mCurrentPage to choose the text, icon
            // and tip-selector visibility.
            mCurrentPage = position;
            final boolean secondPageSelected = position == 1;
            final ApiResponseHandler responseHandler = new ApiResponseHandler();
            final Context c = activity.getApplicationContext();
            // Only the first constructor argument is set. It is true exactly when page 1 is the
            // current page, and the other fields are left null.
            final PaymentPreference paymentPreference =
                    new PaymentPreference(secondPageSelected, null, null, null);
            final ApiRequest request =
                    new ApiRequest(
                            c,
                            HttpMethod.PUT,
                            "v15",
                            "apps/payment_preference",
                            null,
                            new PaymentPreferenceJsonFactory().toRequestSerializer(
                                    paymentPreference),
                            responseHandler
                    );
            // Queues the PUT on a worker fragment. Its PaymentPreferenceRefreshCallback dismisses
            // the progress dialog on success; on error it calls showPaymentLayout, which also
            // dismisses the dialog and resets the page.
            LevelUpWorkerFragment.addAllowingStateLoss(
                    activity.getSupportFragmentManager(),
                    request,
                    new LevelUpCodeActivityB.PaymentPreferenceRefreshCallback(
                            request));

            // Refreshes the header and the tip selector right away rather than waiting for the
            // server response.
            activity.updateScanText();
        }
    }

    /**
     * The fragment which handles the background scan code behavior.
     */
    public static final class LevelUpCodeFragmentImpl
            extends AbstractLevelUpCodeFragment {
    }

    /**
     * Full-screen dialog showing the code screen tutorial overlay; dismissed
     * on tap.
     */
    public static class FullScreenTutorialDialogFragment extends DialogFragment {

        /**
         * Builds a title-less dialog whose window is filled with the overlay background color and
         * stretched to match the screen in both directions. The RelativeLayout is only initial
         * content: DialogFragment installs the view returned by onCreateView as the dialog's
         * content.
         */
        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final RelativeLayout view =
                    new RelativeLayout(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            // getWindow is used without a null check. A Dialog created from an activity context
            // has a window at this point.
            window.setBackgroundDrawable(
                    new ColorDrawable(
                            ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.levelup_activity_code_b_tutorial_overlay_background
                            )
                    )
            );
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialog;
        }

        @Override
        public View onCreateView(
                final LayoutInflater inflater, final ViewGroup container,
                final Bundle savedInstanceState
        ) {
            // Inflated with attachToRoot false because DialogFragment attaches the view to the
            // dialog itself.
            final View view = inflater.inflate(
                    R.layout.levelup_code_screen_overlay_tutorial, container, false);
            // Any tap on the overlay dismisses it. The preference that stops it from showing again
            // is already set in showTutorialIfNeeded.
            view.setOnClickListener(v -> dismiss());
            return view;
        }
    }

    /**
     * Adapter with a single page that creates a new code fragment on each
     * lookup.
     */
    public class SingleFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Default ctor.
         *
         * @param newFragmentManager the fragment manager to use.
         */
        public SingleFragmentAdapter(
                final FragmentManager newFragmentManager) {
            super(newFragmentManager, 1);
        }

        @Override
        public Fragment getItem(
                final int position) {
            // Each call returns a new code fragment that carries the activity's current overlay
            // flag. The same position therefore never returns the same instance twice.
            final AbstractLevelUpCodeFragment f = new LevelUpCodeFragmentImpl();
            f.setOverlayShown(mOverlayShown);
            return f;
        }

        @Override
        public int getCount() {
            // With one page there is nothing to swipe to, so no page-change events and no
            // preference updates come from this adapter.
            return 1;
        }
    }

    /**
     * Adapter that returns a {@link LevelUpCodeFragmentImpl} when `getItem` is
     * called, reusing the same fragment if it is called twice for the same
     * position.
     */
    public class CachingFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * The fragments to return when `getItem` is called, keyed by their
         * position, so we can keep an internal account of all fragments.
         */
        public SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();

        /**
         * Default ctor.
         *
         * @param newFragmentManager the fragment manager to use.
         */
        public CachingFragmentAdapter(
                final FragmentManager newFragmentManager
        ) {
            super(newFragmentManager, 1);
        }

        @Override
        public Fragment getItem(
                final int position) {
            // A new fragment is made when the position was never cached or when its weak reference
            // has been cleared. Otherwise the cached instance is returned, so the tip selectors
            // and setCodeOverlayShown reach the fragment actually shown.
            if (fragments.get(position) == null || fragments.get(position).get() == null) {
                final AbstractLevelUpCodeFragment f = new LevelUpCodeFragmentImpl();
                // A weak reference lets the adapter cache a fragment without keeping it alive once
                // the fragment manager has dropped it.
                fragments.put(position, new WeakReference<>(f));
                f.setOverlayShown(mOverlayShown);
            }

            return fragments.get(position).get();
        }

        @Override
        public int getCount() {
            // Page 0 is the pay page, which shows the tip selector. Page 1 is the rewards-only
            // page, which hides it and sends true in the payment preference.
            return 2;
        }
    }

    /**
     * Callback executed after the {@link PaymentToken} is refreshed.
     */
    public static final class PaymentTokenRefreshCallback
            extends AbstractPaymentTokenRefreshCallback {

        /**
         * Required field for {@link android.os.Parcelable}.
         */
        public static final Parcelable.Creator<PaymentTokenRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        PaymentTokenRefreshCallback.class
                );

        /**
         * When true, the error dialog is suppressed for every failed token response. Not-found
         * responses with errors are still routed to the not-payment-eligible screen.
         */
        public final boolean hideErrorDialog;

        public PaymentTokenRefreshCallback(
                final ApiRequest request,
                final String refreshFragmentTag,
                final Boolean hideErrorDialog) {
            super(request, refreshFragmentTag);
            // A null Boolean counts as false. onPaymentEligibilityChanged passes its possibly-null
            // eligibility value straight through.
            this.hideErrorDialog = hideErrorDialog != null && hideErrorDialog;
        }

        @Override
        public boolean shouldShowErrorDialog(
                final FragmentActivity activity,
                final ApiResponse response,
                final boolean successRequest) {
            // The dialog decision depends only on the constructor flag and ignores the response
            // and the request type.
            return !hideErrorDialog;
        }

        @Override
        public void handleErrorResponse(
                final FragmentActivity activity, final ApiResponse response,
                final boolean isRetryRequest
        ) {
            // A not-found status that carries errors sends the user to the not-payment-eligible
            // screen with the first error. The cast assumes this callback is only delivered to
            // LevelUpCodeActivityB.
            if (ResponseStatus.ERROR_NOT_FOUND == response.status
                    && response.hasErrors()) {
                ((LevelUpCodeActivityB) activity).showNotPaymentEligible(
                        response.errors.get(0));
            } else {
                // Every other failure falls back to the base class's handling.
                super.handleErrorResponse(
                        activity,
                        response,
                        isRetryRequest
                );
            }
        }

        @Override
        public void writeToParcel(
                final Parcel dest,
                final int flags) {
            // The field order here must match the parcel constructor. hideErrorDialog is written
            // last, and it is read last after super(source) has consumed the rest.
            dest.writeParcelable(request, flags);
            dest.writeString(refreshFragmentTag);
            dest.writeInt(retryable ? 1 : 0);
            // The boolean is stored as 1 or 0 because an int is written in its place.
            dest.writeInt(hideErrorDialog ? 1
                    : 0);
        }

        /**
         * Parcel constructor.
         *
         * @param source the parcel to read from.
         */
        public PaymentTokenRefreshCallback(
                final Parcel source) {
            super(source);
            // Only a stored 1 restores true; any other value gives false.
            hideErrorDialog = source.readInt() == 1;
        }
    }

    /**
     * Callback executed after the {@link PaymentPreference} is refreshed.
     */
    public static final class PaymentPreferenceRefreshCallback
            extends AbstractRetryingRefreshCallback {

        /**
         * Required field for {@link android.os.Parcelable}.
         */
        public static final Parcelable.Creator<PaymentPreferenceRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        PaymentPreferenceRefreshCallback.class);

        /**
         * Default ctor.
         *
         * @param request the request to repeat.
         */
        public PaymentPreferenceRefreshCallback(
                final ApiRequest request) {
            // The class name serves as the refresh fragment tag.
            super(request,
                    PaymentPreferenceRefreshCallback.class.getName());
        }

        @Override
        public boolean shouldShowErrorDialog(
                final FragmentActivity activity,
                final ApiResponse response,
                final boolean isRetryRequest) {
            // Failures never show a dialog here. handleErrorResponse resets the screen instead.
            return false;
        }

        @Override
        public void handleErrorResponse(
                final FragmentActivity fragmentActivity, final ApiResponse response,
                final boolean isRetryRequest
        ) {
            // After the base handling, showPaymentLayout returns the pager to the page chosen by
            // the payment token and dismisses the progress dialog. A failed PUT therefore does not
            // leave the pager on a page the server did not store.
            super.handleErrorResponse(
                    fragmentActivity,
                    response,
                    isRetryRequest
            );
            ((LevelUpCodeActivityB) fragmentActivity).showPaymentLayout();
        }

        @Override
        public Parcelable parseResponse(
                final Context ctx,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {
            // A response without a body cannot be parsed into a preference, so it is reported as a
            // ResponseException.
            if (null == response.body) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            // The parsed preference is written to local storage before it is returned. The
            // returned object is the Parcelable that onSuccess receives.
            final PaymentPreference preference = new PaymentPreferenceJsonFactory().from(response.body);
            ComponentHolder.get().paymentPreferenceStorage().insertOrReplace(preference);
            return preference;
        }

        /**
         * On success only the progress dialog needs closing, because the pager already shows the
         * page the user picked.
         */
        @Override
        public void onSuccess(
                final FragmentActivity activity,
                final Parcelable response,
                final boolean isRetryRequest
        ) {
            final PaymentPreference preference =
                    (PaymentPreference) response;
            final LevelUpCodeActivityB codeActivity =
                    (LevelUpCodeActivityB) activity;
            final DialogFragment progressDialog =
                    (DialogFragment) codeActivity.getSupportFragmentManager().findFragmentByTag(
                            PROGRESS_DIALOG_TAG);
            // The null check covers a dialog that is already gone, for example after
            // showPaymentLayout dismissed it.
            if (null != progressDialog) {
                progressDialog.dismissAllowingStateLoss();
            }
        }

        /**
         * Parcel constructor.
         *
         * @param source the parcel to read from.
         */
        public PaymentPreferenceRefreshCallback(
                final Parcel source) {
            super(source);
        }
    }

    /**
     * Fragment that displays the default tip text fields.
     */
    public static final class DollarTipSelectorFragmentImpl
            extends AbstractKeypadTipSelectorFragment {

        @Override
        public void setTip(final int tip) {
            // The base class updates the selector's own state first. The code fragment is then
            // told about the same value as a USCentTip.
            super.setTip(tip);
            final LevelUpCodeActivityB activity =
                    (LevelUpCodeActivityB) requireActivity();
            // Tips are forwarded only while the two-page caching adapter is installed. With the
            // single-page adapter the code fragment does not receive the tip.
            if (activity.mViewPager.getAdapter()
                    instanceof LevelUpCodeActivityB.CachingFragmentAdapter) {
                // getItem(0) on the caching adapter returns the live pay-page fragment, so the tip
                // reaches the code that is on screen.
                final AbstractLevelUpCodeFragment codeFragment = (AbstractLevelUpCodeFragment)
                        ((LevelUpCodeActivityB.CachingFragmentAdapter)
                                activity.mViewPager.getAdapter()).getItem(0);
                codeFragment.setTip(
                        new USCentTip(tip));
            }
        }

        /**
         * Slides the page-0 code fragment's view up by its full height while the keypad is
         * visible, and back to zero otherwise, so the keypad does not cover the code.
         */
        @Override
        public void onKeypadVisibilityChanged(final int visibility) {
            final LevelUpCodeActivityB activity =
                    (LevelUpCodeActivityB) requireActivity();
            // The cast to FragmentStatePagerAdapter covers both adapters. A fragment that has not
            // been attached has no view, and the null check below then skips the animation.
            final Fragment codeFragment =
                    ((FragmentStatePagerAdapter) activity.mViewPager.getAdapter()).getItem(
                            0);
            if (null != codeFragment) {
                final View v = codeFragment.getView();
                if (null != v) {
                    // With a view 600 px tall and the keypad visible, translationY animates to
                    // -600; when the keypad hides, it returns to 0 over the short animation time.
                    ObjectAnimator.ofFloat(v, "translationY",
                            visibility == TextView.VISIBLE ? -v.getHeight() : 0)
                            .setDuration(getResources().getInteger(
                                    R.integer.levelup_short_animation_time)
                                    )
                            .start();
                }
            }
        }
    }

    /**
     * Fragment that displays the default tip fields.
     */
    public static final class TipSelectorFragmentImpl
            extends AbstractSeekbarTipSelectorFragment {

        @Override
        public void setTip(final int tip) {
            // Unlike the other selectors, this override does not call super. It sets the tooltip
            // and the seek bar itself.
            layoutTooltip();

            // The seek bar position is the tip's index in mTipValues, so the array must be sorted
            // for binarySearch. With {0, 10, 15, 20}, a tip of 15 gives progress 2; a tip missing
            // from the array gives a negative index.
            mSeekBar.setProgress(
                    Arrays.binarySearch(mTipValues, tip)
            );

            final LevelUpCodeActivityB activity =
                    (LevelUpCodeActivityB) requireActivity();
            if (activity.mViewPager.getAdapter()
                    instanceof LevelUpCodeActivityB.CachingFragmentAdapter) {
                final AbstractLevelUpCodeFragment codeFragment = (AbstractLevelUpCodeFragment)
                        ((LevelUpCodeActivityB.CachingFragmentAdapter)
                                activity.mViewPager.getAdapter()).getItem(0);
                // The seek-bar value is treated as a percentage, unlike the keypad selector's cent
                // amount.
                codeFragment.setTip(new PercentageTip(tip));
            }
        }
    }

    /**
     * Fragment that displays the custom tip text fields.
     */
    public static final class CustomTipSelectorFragmentImpl
            extends CustomTipSelectorFragment {

        @Override
        public void setTip(final int tip) {
            // The base class keeps its own state first.
            super.setTip(tip);
            final LevelUpCodeActivityB activity =
                    (LevelUpCodeActivityB) requireActivity();
            if (activity.mViewPager.getAdapter()
                    instanceof LevelUpCodeActivityB.CachingFragmentAdapter) {
                final AbstractLevelUpCodeFragment codeFragment = (AbstractLevelUpCodeFragment)
                        ((LevelUpCodeActivityB.CachingFragmentAdapter)
                                activity.mViewPager.getAdapter()).getItem(0);
                // createTip builds the tip object from the raw int, so this selector decides its
                // own tip type.
                codeFragment.setTip(createTip(tip));
            }
        }
    }

    /**
     * Both status checks are always disabled for this screen.
     */
    @Override
    public void onAccessTokenError(boolean firstCheck, boolean secondCheck) {
        // Whatever arguments arrive, the superclass is always called with both checks off.
        super.onAccessTokenError(false, false);
    }

    @Override
    public void setCodeOverlayShown(boolean overlayShown) {
        // Stored first so fragments created later by either adapter's getItem pick up the new
        // value.
        this.mOverlayShown = overlayShown;

        final FragmentStatePagerAdapter fragmentAdapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        // Before an adapter is set, only the field is updated. Fragments created after that read
        // the field.
        if (fragmentAdapter != null) {
            // Fragments can't be assumed to have been created when this is
            // called, but usually will be already created. So, store a field
            // indicating that the fragments created during a lookup should also
            // be set with the overlay shown.
            for (int i = 0; i < fragmentAdapter.getCount(); i++) {
                ((AbstractLevelUpCodeFragment) fragmentAdapter.getItem(i)).setOverlayShown(
                        overlayShown);
            }
            // Covers code fragments held by the fragment manager that the adapter loop may not
            // have returned, such as the page shown by the single-page adapter.
            for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AbstractLevelUpCodeFragment) {
                    ((AbstractLevelUpCodeFragment) fragment).setOverlayShown(overlayShown);
                }
            }
        }
    }

    /**
     * Emits one Load action, maps it through the view model on the io scheduler and delivers each
     * resulting state to onViewStateChanged on the main thread. An error goes to RxJava's
     * missing-handler consumer, which reports it through RxJavaPlugins instead of this screen.
     */
    public final void loadViewState() {
        Observable<CodeViewModel.Action> observable = Observable.just(CodeViewModel.Action.Load.INSTANCE);
        disposables.add(observable
                .flatMap(new ViewModelFunction<>(viewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onViewStateChanged,
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    public AbstractTipSelectorFragment getTipSelectorFragment() {
        // Finds the selector by the class-name tag of TipSelectorFragmentImpl and returns null
        // when nothing is registered under that tag. Callers here null-check the result before
        // using it.
        return (AbstractTipSelectorFragment) getSupportFragmentManager().findFragmentByTag(TipSelectorFragmentImpl.class.getName());
    }

    /**
     * A Ready state that requires navigation opens the required step and does not start the
     * eligibility watch. A Ready state without it, or a Failure, calls refreshUser. Any other
     * state is ignored.
     */
    public void onViewStateChanged(CodeViewModel.State viewState) {
        if (viewState instanceof CodeViewModel.State.Ready) {
            CodeViewModel.State.Ready vs = (CodeViewModel.State.Ready) viewState;
            if (vs.navigationRequired) {
                NavigationRequest navigationRequest =
                        new NavigationRequest(Destinations.REQUIRED_STEP, null, false);
                FragmentKeyUtils.getNavigator(this).navigate(navigationRequest);
            } else {
                refreshUser();
            }
        } else if (viewState instanceof CodeViewModel.State.Failure) {
            refreshUser();
        }
    }

    /**
     * A logged-out state opens the landing screen for a result; onActivityResult finishes this
     * activity if that screen is cancelled. Any other state goes on to load the view state.
     */
    public void onConfigResult(ConfigRepository.State configState) {
        if (configState instanceof ConfigRepository.State.LoggedOut) {
            Intent intent = FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_logged_out_landing));
            startActivityForResult(intent, RequestCode.LOGGED_OUT_LANDING.code);
        } else {
            loadViewState();
        }
    }

    /**
     * A null value skips the eligibility branch entirely and only reaches the token request below.
     * True queues the refresh requests, and false opens the not-payment-eligible screen.
     */
    public void onPaymentEligibilityChanged(Boolean isEligible) {
        if (isEligible != null) {
            if (isEligible) {
                int state = getUserState();
                // The users endpoint is refetched only when getUserState returns 3. The other
                // requests below are queued whatever the user state.
                if (3 == state) {
                    Context appContext = getApplicationContext();
                    ApiResponseHandler responseHandler = new ApiResponseHandler();
                    final Context context = appContext.getApplicationContext();
                    final HttpMethod method = HttpMethod.GET;
                    final String version = "v15";
                    final String endPoint = "users";
                    ApiRequest request = new ApiRequest(context, method, version, endPoint, null, null, responseHandler);
                    UserRefreshCallback callback = new UserRefreshCallback(
                            request,
                            UserRefreshCallback.class.getName());
                    // Queued through the worker fragment with state loss allowed, so the request
                    // still starts after the activity state has been saved.
                    LevelUpWorkerFragment.addAllowingStateLoss(
                            getSupportFragmentManager(),
                            request,
                            callback);
                }


                Context appContext = getApplicationContext();
                ApiResponseHandler responseHandler = new ApiResponseHandler();
                final Context context = appContext.getApplicationContext();
                final HttpMethod method = HttpMethod.GET;
                final String version = "v15";
                final String endPoint = "permissions_requests";
                ApiRequest request = new ApiRequest(
                        context,
                        method,
                        version,
                        endPoint,
                        null,
                        null,
                        responseHandler);
                // Asks for pending permissions requests. PermissionsRequestLaunchCallback handles
                // the result.
                LevelUpWorkerFragment.addAllowingStateLoss(
                        getSupportFragmentManager(),
                        request,
                        new PermissionsRequestLaunchCallback());

                ApiResponseHandler paymentMethodResponseHandler = new ApiResponseHandler();
                final String paymentMethodEndPoint = "payment_method";
                ApiRequest paymentMethodRequest = new ApiRequest(
                        appContext,
                        method,
                        version,
                        paymentMethodEndPoint,
                        null,
                        null,
                        paymentMethodResponseHandler);
                // When the payment methods refresh, the lambda subscribes to the payment-source
                // stream and adds that subscription to disposables, so onPause clears it with the
                // rest. Each invocation of the lambda adds another subscription.
                LevelUpWorkerFragment.addAllowingStateLoss(
                        getSupportFragmentManager(),
                        paymentMethodRequest,
                        new PaymentMethodRefreshCallback(
                                paymentMethodRequest,
                                false,
                                paymentMethods ->
                                        disposables.add(mPaymentSourceRepository.observePaymentSource()
                                                .observeOn(schedulers.mainThread())
                                                .subscribe(this::onPaymentSourceChanged))));

            } else {
                showNotPaymentEligible(null);
            }
        }

        // The flag limits the token request to one per foreground stay. onResume resets it, so
        // returning to the screen fetches a fresh token once.
        if (!mTokenRequested) {
            mTokenRequested = true;
            ApiResponseHandler responseHandler = new ApiResponseHandler();
            Context context = getApplicationContext();
            ApiRequest request = new ApiRequest(
                    context,
                    HttpMethod.GET,
                    "v15",
                    "payment_token",
                    null,
                    null,
                    responseHandler);
            // The eligibility value becomes hideErrorDialog: eligible users get no error dialog
            // for a failed token request, while false or null leaves the dialog on.
            LevelUpWorkerFragment.addAllowingStateLoss(
                    getSupportFragmentManager(),
                    request,
                    new LevelUpCodeActivityB.PaymentTokenRefreshCallback(
                            request,
                            PaymentTokenRefreshCallback.class.getName(),
                            isEligible));
        }
    }

    public void onPaymentSourceChanged(PaymentSourceRepository.State sourceState) {
        // Only a Loaded state carries a token. Any other state is treated like a loaded state
        // without a usable source.
        if (sourceState instanceof PaymentSourceRepository.State.Loaded) {
            PaymentSourceRepository.State.Loaded paymentSourceLoaded =
                    (PaymentSourceRepository.State.Loaded) sourceState;
            // Cached so showPaymentLayout can read the force-two-touch setting and
            // onSaveInstanceState can keep the token across recreation.
            mPaymentToken = paymentSourceLoaded.paymentToken;
            if (mPaymentToken.getPaymentSourceAvailable()) {
                // The payment layout installs the two-page adapter. The tutorial overlay is
                // offered only on this path.
                showPaymentLayout();
                showTutorialIfNeeded();
            } else {
                // The no-payment path replaces any adapter with the single-page one before
                // restyling the header.
                mViewPager.setAdapter(new SingleFragmentAdapter(getSupportFragmentManager()));
                showNoPaymentLayout();
            }
        } else {
            mViewPager.setAdapter(new SingleFragmentAdapter(getSupportFragmentManager()));
            showNoPaymentLayout();
        }
    }

    /**
     * Responsible for monitoring user payment eligibility while this activity
     * is in the foreground.
     */
    public void refreshUser() {
        // distinctUntilChanged stops equal repeated values from queuing the same requests again,
        // so only a change in eligibility, or the first value after re-subscribing, reaches
        // onPaymentEligibilityChanged.
        disposables.add(mPaymentSourceRepository.observePaymentEligibility()
                .distinctUntilChanged()
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPaymentEligibilityChanged,
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    /**
     * Displays an intent that sends the user to the NotPaymentEligibleActivity.
     *
     * @param error the error to be displayed. May be {@code null}.
     */
    public void showNotPaymentEligible(final com.meldelia.levelup.core.model.Error error) {
        final Intent intent = FragmentKeyUtils.createIntent(this,
                getString(R.string.levelup_activity_not_payment_eligible));
        // A null error is passed unchanged; the target screen receives whatever the extra holds.
        intent.putExtra(NotPaymentEligibleActivity.errorExtraKey, error);
        // Started for a result so that cancelling the target screen finishes this activity in
        // onActivityResult.
        startActivityForResult(intent, RequestCode.NOT_PAYMENT_ELIGIBLE.code);
    }

    /**
     * Shows the new-user overlay if it has not been shown yet.
     */
    public void showTutorialIfNeeded() {
        // The preference defaults to false, so the overlay is shown on the first qualifying visit.
        if (!FragmentKeyUtils.getBooleanPreference(this,
                TOGGLE_CODE_OVERLAY_SHOWN_KEY, false
        )) {
            final FullScreenTutorialDialogFragment fragment =
                    new FullScreenTutorialDialogFragment();
            final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, FullScreenTutorialDialogFragment.class.getName());
            transaction.commitAllowingStateLoss();

            // The flag is set as soon as the dialog is committed, before the user dismisses it, so
            // the overlay is shown at most once even if the screen is left early.
            FragmentKeyUtils.setPreference(
                    this,
                    TOGGLE_CODE_OVERLAY_SHOWN_KEY,
                    true
            );
        }
    }

    /**
     * Updates the text at the top of the screen with the correct text based on
     * the tap-to-pay state.
     */
    public void updateScanText() {
        final LevelUpCodeActivityB activity = this;
        // Any page other than 1 gets the pay text and the visible tip selector. That includes the
        // initial INVALID_PAGE value of -1 and a missing pager.
        if (null == activity.mViewPager || activity.mCurrentPage != 1) {
            activity.mScanCodeText.setText(
                    R.string.levelup_scan_to_earn_rewards_and_pay);
            activity.mScanCodeText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.levelup_ic_scan_code_pay,
                    0,
                    0
            );
            final FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            );
            transaction.show(
                    activity.getTipSelectorFragment()
            );
            // Committing with state loss allowed lets this run from network callbacks after the
            // activity has saved its state.
            transaction.commitAllowingStateLoss();
        } else {
            activity.mScanCodeText.setText(R.string.levelup_scan_to_earn_rewards);
            activity.mScanCodeText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.levelup_ic_scan_code_loyalty,
                    0,
                    0
            );
            final FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            );
            // Page 1 has nothing to pay with, so the tip selector fades out.
            transaction.hide(
                    activity.getTipSelectorFragment()
            );
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the layout shown to the user if they cannot pay with LevelUp but
     * maybe can earn rewards with LevelUp.
     */
    public void showNoPaymentLayout() {
        // The no-payment text, icon and colors are set directly because the single-page adapter
        // never scrolls, so onPageScrolled does not restyle the header.
        mScanCodeText.setText(R.string.levelup_scan_to_earn_rewards);

        mScanCodeText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.levelup_ic_scan_code_loyalty_no_payment,
                0,
                0);

        final int color = ContextCompat.getColor(this,
                R.color.levelup_activity_code_b_scan_code_text_no_payment);
        final int backgroundColor = getColor(
                R.color.levelup_activity_code_b_scan_code_text_no_payment_background);
        mScanCodeText.setTextColor(color);
        mScanCodeText.setBackgroundColor(backgroundColor);

        // With the layered background in use, the layered image is replaced by the no-payment
        // image and the background view is made transparent so the image shows.
        if (null != mBackgroundDrawable) {
            mBackgroundView.setBackgroundColor(Color.TRANSPARENT);
            mBackgroundImage.setImageResource(
                    R.drawable.levelup_activity_code_b_background_no_payment);
        }

        final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
        );
        // The tip selector is hidden because no payment can be made from this layout.
        transaction.hide(
                getTipSelectorFragment()
        );
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the layout shown to the user if they can pay with LevelUp.
     */
    public void showPaymentLayout() {
        // Does nothing while the pager is missing.
        if (mViewPager == null) {
            return;
        }

        // The listener is removed before the adapter and page are changed, so these programmatic
        // moves do not trigger onPageSelected and send a preference PUT. It is added back once the
        // page is set.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);

        // An existing caching adapter is kept so its cached code fragments survive. Only a missing
        // or single-page adapter is replaced.
        if (!(mViewPager.getAdapter() instanceof CachingFragmentAdapter)) {
            mViewPager.setAdapter(
                    new LevelUpCodeActivityB.CachingFragmentAdapter(
                            getSupportFragmentManager()
                    )
            );
        }

        // The default page is 0. A payment token that forces two-touch in store moves the pager to
        // page 1 instead.
        mCurrentPage = 0;
        if (mPaymentToken != null && mPaymentToken.getForceTwoTouchInStore()) {
            mCurrentPage = 1;
        }

        mViewPager.setCurrentItem(mCurrentPage);

        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // Dismisses a progress dialog left by a page change, since the pager has now been reset.
        final DialogFragment progress =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(
                        PROGRESS_DIALOG_TAG);
        if (null != progress) {
            progress.dismissAllowingStateLoss();
        }

        // Called last so the header and tip selector match the page chosen above.
        updateScanText();
    }

    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode, final Intent data
    ) {
        final boolean isRequestCanceled = RESULT_CANCELED == resultCode;

        // Only the logged-out landing and not-payment-eligible screens are handled here.
        final boolean moveBack = requestCode == RequestCode.LOGGED_OUT_LANDING.code
                || requestCode == RequestCode.NOT_PAYMENT_ELIGIBLE.code;

        // Cancelling either of those screens finishes this activity. Other results, and
        // non-cancelled results from those screens, go to the superclass.
        if (moveBack && isRequestCanceled) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        final AbstractTipSelectorFragment tipSelectorFragment = getTipSelectorFragment();
        // The tip selector gets the first chance to handle back, for example to close its own
        // input. If there is no selector or it declines, normal back handling runs.
        if (tipSelectorFragment == null || !tipSelectorFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(
            final Bundle savedInstanceState) {
        // FLAG_SECURE keeps the code out of screenshots and the recent-apps thumbnail.
        super.onCreate(savedInstanceState);

        // Disallow screen capturing of this Activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setTitle(getString(R.string.levelup_title_code));

        setContentView(R.layout.levelup_activity_code_b);

        mBackgroundImage = findViewById(
                R.id.levelup_code_screen_background_image);

        mBackgroundView = findViewById(
                R.id.code_screen_background);
        // The background view, header text and pager are required. A layout without them fails at
        // once with MissingViewException instead of failing later.
        if (mBackgroundView == null) {
            throw new MissingViewException(this, R.id.code_screen_background);
        }

        mScanCodeText = findViewById(R.id.scan_code_text);
        if (mScanCodeText == null) {
            throw new MissingViewException(this, R.id.scan_code_text);
        }

        mViewPager = findViewById(R.id.view_pager);
        if (mViewPager == null) {
            throw new MissingViewException(this, R.id.view_pager);
        }

        // The background image is optional. The layered drawable is built only when the image
        // exists and is visible, and mBackgroundDrawable stays null otherwise, which switches the
        // color code to the plain background view.
        if (mBackgroundImage != null && mBackgroundImage.getVisibility() == View.VISIBLE) {
            // Layer 0 is the first-page background and layer 1 the second-page one. onPageScrolled
            // fades layer 1 in and out over layer 0.
            mBackgroundDrawable = new LayerDrawable(new Drawable[] {
                    ContextCompat.getDrawable(
                            this,
                            R.drawable.levelup_activity_code_b_background),
                    getDrawable(R.drawable.levelup_activity_code_b_background_2),
            });

            mBackgroundImage.setImageDrawable(mBackgroundDrawable);
        }

        // Set up our width and margin so that pages are displayed nicely.
        final int marginInPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                getResources().getDisplayMetrics());
        // With clipToPadding off, the side padding shows the edges of the neighbouring page. At a
        // density of 2.0 the 16 dp margin is 32 px, giving 64 px of padding on each side.
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(marginInPixels);
        mViewPager.setPadding(marginInPixels * 2,
                0, marginInPixels * 2, 0
        );

        // Both repositories are created here so they exist before onResumeFragments and
        // refreshUser subscribe to them.
        mConfigRepository = new ConfigRepository(
                ComponentHolder.get().configDataSource(),
                schedulers);

        mPaymentSourceRepository =
                new PaymentSourceRepository(ComponentHolder.get().paymentSourceApi(), schedulers);

        // The permission fragment is added only on first creation. After recreation the fragment
        // manager restores fragments itself, and only the cached token needs reading back.
        if (savedInstanceState == null) {
            final SystemPermissionFragment permissionFragment =
                    new SystemPermissionFragment();
            permissionFragment.putPermissionArguments(
                    new Bundle(),
                    LocationRepository.REQUIRED_PERMISSIONS
                            .toArray(new String[0]),
                    getText(R.string.levelup_system_permission_rationale_geo_location));

            final FragmentTransaction permissionFragmentCommit =
                    getSupportFragmentManager().beginTransaction();
            permissionFragmentCommit.add(permissionFragment, SystemPermissionFragment.class.getName());
            permissionFragmentCommit.commit();
        } else {
            // Restore the cached payment token.
            mPaymentToken =
                    savedInstanceState.getParcelable(PAYMENT_TOKEN_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing, rather than clearing, ends the composite for good once the activity is
        // destroyed.
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing keeps the composite usable, so onResumeFragments can add new subscriptions when
        // the screen returns.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so the next eligibility value after this resume queues a fresh token request.
        mTokenRequested = false;

        final AbstractTipSelectorFragment tipSelectorFragment = getTipSelectorFragment();
        if (tipSelectorFragment != null) {
            // The tip is reset each time the screen comes back to the foreground.
            tipSelectorFragment.selectNoTip();
        }
    }


    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // While crash reporting is enabled, the user-info fragment is added on every fragment
        // resume.
        if (CrashReporting.isEnabled()) {
            final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(new CrashlyticsUserInfoSetupFragment(), CrashlyticsUserInfoSetupFragment.class.getName());
            transaction.commit();
        }

        ApiResponseHandler responseHandler = new ApiResponseHandler();
        Context context = getApplicationContext();
        // The API key goes in the query string, and the path combines the endpoint with the app
        // id. An id of 42 gives "white_label_apps/42".
        String apiKey = ApiHeaders.getApiKey(this);
        int whiteLabelAppId =
                (int) FragmentKeyUtils.getAppId(
                        this);
        HashMap<String, String> queryParams =
                new HashMap<>();
        queryParams.put("api_key", apiKey);
        ApiRequest request =
                new ApiRequest(
                        context,
                        HttpMethod.GET,
                        "v15",
                        FragmentKeyUtils.format("%s/%d", "white_label_apps",
                                whiteLabelAppId),
                        queryParams,
                        null,
                        responseHandler);
        AppConstantsRefreshCallback callback =
                new AppConstantsRefreshCallback(
                        request,
                        AppConstantsRefreshCallback.class.getName());
        // Unlike the other requests, this one is queued without allowing state loss.
        LevelUpWorkerFragment.add(getSupportFragmentManager(), request, callback);

        // take(1) handles only the first config state of each resume. Because onPause clears the
        // subscription, every return to the screen checks the config again.
        disposables.add(mConfigRepository.observeState()
                .take(1L)
                .observeOn(schedulers.mainThread())
                .subscribe(this::onConfigResult,
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The token is saved so the force-two-touch page choice can survive recreation; onCreate
        // reads it back.
        outState.putParcelable(PAYMENT_TOKEN_KEY, mPaymentToken);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Each adapter item is cast to UserInteractionAware, so every fragment either adapter
        // returns must implement it.
        final FragmentStatePagerAdapter fragmentAdapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        if (fragmentAdapter != null) {
            for (int i = 0; i < fragmentAdapter.getCount(); i++) {
                ((UserInteractionAware) fragmentAdapter.getItem(i))
                        .notifyUserInteraction();
            }
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving the screen through the home key or a similar action resets the tip, as onResume
        // does.
        final AbstractTipSelectorFragment tipSelectorFragment = getTipSelectorFragment();
        if (tipSelectorFragment != null) {
            tipSelectorFragment.selectNoTip();
        }
    }
}
