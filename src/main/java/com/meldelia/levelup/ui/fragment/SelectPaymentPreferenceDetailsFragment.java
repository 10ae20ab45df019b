/*
 * Shows the details of a chosen payment preference type and submits it to the server. The caller
 * stores a summary and a type name in the arguments bundle, and onCreate reads them back.
 * onViewCreated builds the description and button text for that type and wires the button so a
 * click sends the preference. The request runs through a worker fragment whose static, parcelable
 * callback has no reference to this fragment. On success, that callback finds the fragment again
 * through the activity and finishes the auto-reload activity.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.PaymentOptionsSummary;
import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.factory.json.PaymentPreferenceJsonFactory;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceAutoReloadActivity;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * This class shows the details of the preference type that was chosen and lets the user submit it.
 */
public abstract class SelectPaymentPreferenceDetailsFragment extends AbstractContentFragment {

    /**
     * Argument key for the PaymentOptionsSummary parcelable, which supplies the billing day, the
     * credit limit and the preload amounts used in the texts.
     */
    public static final String SUMMARY_KEY = FragmentKeyUtils.getArgumentKey(SelectPaymentPreferenceDetailsFragment.class, "summary");

    /**
     * Argument key for the preference type, stored as the enum's name() string and turned back
     * into the enum with valueOf in onCreate.
     */
    public static final String TYPE_KEY = FragmentKeyUtils.getArgumentKey(SelectPaymentPreferenceDetailsFragment.class, "type");

    /**
     * Read from arguments in onCreate. The monthly and preload branches dereference it without a
     * null check, so those types need a summary in the arguments.
     */
    @Nullable
    public PaymentOptionsSummary mSummary;

    /**
     * Chooses which text branch and which submitted flags are used. A value other than the three
     * handled types leaves both texts null.
     */
    @Nullable
    public PaymentPreferenceType mType;

    /**
     * @param activity The activity to find the fragment in.
     * @return A fragment.
     */
    @NonNull
    public static SelectPaymentPreferenceDetailsFragment findFragment(@NonNull final FragmentActivity activity) {
        // Looks the fragment up by a tag equal to this base class's name, so this works only if
        // the fragment was added under that tag. If nothing matches, the lookup yields null.
        return
                (SelectPaymentPreferenceDetailsFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(SelectPaymentPreferenceDetailsFragment.class.getName());
    }

    /**
     * Configures the fragment instance argument. This should be called prior to the fragment being
     * added to the manager to set the required arguments.
     *
     * @param args The fragment's arguments bundle.
     * @param summary The summary from the preference options.
     * @param preferenceType The {@link PaymentPreferenceType selected preference type}.
     */
    public void putArguments(@NonNull final Bundle args,
            @NonNull final PaymentOptionsSummary summary,
            @NonNull final PaymentPreferenceType preferenceType) {
        // The bundle is attached first and filled after. Both values end up in the fragment's
        // arguments because the same Bundle object is attached, not a copy.
        super.setArguments(args);

        args.putParcelable(SUMMARY_KEY, summary);
        // The enum name is stored rather than the enum itself, so onCreate must use valueOf, which
        // throws for a name that is missing or unknown.
        args.putString(TYPE_KEY, preferenceType.name());
    }

    /*
     * Helper to submit a preference.
     */
    public final void submitPreference(@NonNull final PaymentPreference preference) {
        // The parent fragment manager hosts the worker fragment, so the request is tied to the
        // activity rather than to this fragment's own view.
        final FragmentManager fragmentManager = getParentFragmentManager();
        final Context context = requireContext();
        final ApiResponseHandler responseHandler = new ApiResponseHandler();

        // Sends a PUT to the "apps/payment_preference" endpoint under "v15", with the preference
        // serialized as the body. The application context is passed so the request holds no
        // reference to the activity.
        final ApiRequest submitPreferenceRequest = new ApiRequest(context.getApplicationContext(),
                HttpMethod.PUT,
                "v15",
                "apps/payment_preference",
                null,
                new PaymentPreferenceJsonFactory().toRequestSerializer(preference),
                responseHandler);

        // The worker fragment runs the request and reports to the callback. Because the callback
        // is static and parcelable, it must find its fragment again by tag when the request
        // succeeds.
        LevelUpWorkerFragment.add(fragmentManager,
                submitPreferenceRequest,
                new SubmitPaymentPreferenceWorkerCallback());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        mSummary = args.getParcelable(SUMMARY_KEY);
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when the type key is absent, so putArguments must have been called first.
        mType = PaymentPreferenceType.valueOf(args.getString(TYPE_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_select_payment_preference_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // button3 is the submit button. Its text is set further down from the same type.
        FragmentKeyUtils.requireViewById(view, android.R.id.button3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(@NonNull final View v) {
                // Overdraft is never requested from this screen, and preload is requested only for
                // the PRELOAD type. For INSTANT_BILLING and MONTHLY_BILLING, the preference is
                // sent with both flags false.
                boolean canOverdraft = false;
                boolean canPreload = false;

                if (mType == PaymentPreferenceType.PRELOAD) {
                    canPreload = true;
                }

                // The last two constructor arguments are left null, so only the two flags carry
                // the choice.
                final PaymentPreference preference = new PaymentPreference(canOverdraft,
                        canPreload,
                        null,
                        null);

                submitPreference(preference);
            }
        });

        @Nullable
        final String text;

        final TextView description = (TextView) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1);

        // Each known type picks its own string resource. Monthly and preload fill a format string
        // with amounts from the summary, formatted as currency with the cents stripped.
        if (mType == PaymentPreferenceType.INSTANT_BILLING) {
            //noinspection ConstantConditions
            text = getString(Strings.levelup_select_payment_preference_instant_billing_description_text);
        } else if (mType == PaymentPreferenceType.MONTHLY_BILLING) {
            // The day number is joined to whatever suffix FragmentKeyUtils.getOrdinalSuffix returns
            // for that same day, forming the text substituted into the monthly format string.
            final String billingDayWithSeparator =
                    //noinspection ConstantConditions
                    mSummary.getMonthlyBillingDay() + FragmentKeyUtils.getOrdinalSuffix(mSummary.getMonthlyBillingDay());

            final String maxLimit =
                    //noinspection ConstantConditions
                    mSummary.getMaxCreditLimitAmount().getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

            text = getString(Strings.levelup_select_payment_preference_monthly_billing_description_text_format,
                    maxLimit,
                    billingDayWithSeparator);
        } else if (mType == PaymentPreferenceType.PRELOAD) {
            final Context context = requireContext();

            final String preloadValue =
                    //noinspection ConstantConditions
                    mSummary.getPreloadValueAmount().getFormattedCentStrippedAmountWithCurrencySymbol(context);

            final String preloadThreshold =
                    //noinspection ConstantConditions
                    mSummary.getPreloadReloadThresholdAmount().getFormattedCentStrippedAmountWithCurrencySymbol(context);

            //noinspection ConstantConditions
            text = getString(Strings.levelup_select_payment_preference_preload_description_text_format,
                    preloadValue,
                    preloadThreshold,
                    preloadValue,
                    getString(Strings.app_name));
        } else {
            // An unhandled or null type leaves the description empty, because TextView shows
            // nothing for null text.
            text = null;
        }

        description.setText(text);

        final TextView ctaButton = (TextView) FragmentKeyUtils.requireViewById(getView(), android.R.id.button3);

        final String buttonText;

        // The button text follows the same three-way choice as the description. Only the preload
        // text needs a value from the summary.
        if (mType == PaymentPreferenceType.INSTANT_BILLING) {
            //noinspection ConstantConditions
            buttonText = getString(Strings.levelup_select_payment_preference_instant_billing_submit_button_text);
        } else if (mType == PaymentPreferenceType.MONTHLY_BILLING) {
            buttonText = getString(Strings.levelup_select_payment_preference_monthly_billing_submit_button_text);
        } else if (mType == PaymentPreferenceType.PRELOAD) {
            final Context context = requireContext();

            final String preloadValue =
                    //noinspection ConstantConditions
                    mSummary.getPreloadValueAmount().getFormattedCentStrippedAmountWithCurrencySymbol(context);

            buttonText =
                    //noinspection ConstantConditions
                    getString(Strings.levelup_select_payment_preference_preload_submit_button_text_format,
                            preloadValue);
        } else {
            buttonText = null;
        }

        ctaButton.setText(buttonText);

        // Content is marked as shown only after both texts are set.
        setContentShown(true);
    }

    /**
     * Callback for updating the fragment after a submission is complete.
     */
    public static final class SubmitPaymentPreferenceWorkerCallback
            extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * CREATOR lets the worker restore this callback from a parcel, through the Parcel
         * constructor below.
         */
        @SuppressWarnings("hiding")
        public static final Parcelable.Creator<SubmitPaymentPreferenceWorkerCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(SubmitPaymentPreferenceWorkerCallback.class);

        /**
         * Create a new worker callback instance.
         */
        public SubmitPaymentPreferenceWorkerCallback() {
            // Empty.
        }

        @SuppressWarnings("unused")
        public SubmitPaymentPreferenceWorkerCallback(@NonNull final Parcel parcel) {
            super(parcel);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable responseData,
                final boolean wasCached) {

            // Assumes the tagged fragment is the SelectPaymentPreferenceDetailsFragmentImpl
            // subclass and that its activity is SelectPaymentPreferenceAutoReloadActivity. Either
            // cast throws ClassCastException if that does not hold.
            SelectPaymentPreferenceAutoReloadActivity.finishWithResult(
                    (SelectPaymentPreferenceAutoReloadActivity)
                            ((SelectPaymentPreferenceAutoReloadActivity.SelectPaymentPreferenceDetailsFragmentImpl)
                                    findFragment(activity)).requireActivity());
        }
    }
}
