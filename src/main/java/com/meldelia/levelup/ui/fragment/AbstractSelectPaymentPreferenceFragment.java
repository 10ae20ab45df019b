/*
 * Shows up to two payment options from the account's payment options summary as buttons, describes
 * the selected one and submits it. The first time the view is created, a GET for the summary runs
 * through a worker fragment. Its parcelable callback finds this fragment again by its class-name
 * tag and hands it the result, after which bindOptions labels the buttons and picks a default.
 * Clicking an option button changes the selection and refreshes the description and submit text,
 * while the third button PUTs the choice and its callback calls onPaymentPreferenceSaved. The
 * summary and selection are kept in saved state, so a recreated fragment rebinds without a new
 * request.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.PaymentOptionsSummary;
import com.meldelia.levelup.core.model.PaymentPreference;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.factory.json.PaymentOptionsSummaryJsonFactory;
import com.meldelia.levelup.core.model.factory.json.PaymentPreferenceJsonFactory;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback;

import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.client.sdk.core.net.AbstractRequest;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;

/**
 * Displays the {@link com.meldelia.levelup.core.model.PaymentOptionsSummary} for the account.
 */
public abstract class AbstractSelectPaymentPreferenceFragment extends AbstractContentFragment {
    /**
     * The key for the selected payment preference in the fragment's bundle.
     */
    public static final String KEY_SELECTED_PAYMENT_PREFERENCE_TYPE = FragmentKeyUtils.getArgumentKey(
            AbstractSelectPaymentPreferenceFragment.class, "mSelectedPaymentPreferenceType");

    /**
     * A state key for the {@link PaymentOptionsSummary} backing the fragment.
     */
    public static final String SUMMARY_STATE_KEY = FragmentKeyUtils.getStateKey(
            AbstractSelectPaymentPreferenceFragment.class, "mPaymentOptionsSummary");

    /**
     * The state key for the selected {@link PaymentPreferenceType}.
     */
    public static final String SELECTED_PAYMENT_PREFERENCE_TYPE_STATE_KEY = FragmentKeyUtils
            .getStateKey(AbstractSelectPaymentPreferenceFragment.class, "mSelectedPaymentPreferenceType");

    /**
     * The returned payment options summary.
     */
    public PaymentOptionsSummary mPaymentOptionsSummary;

    /**
     * The selected payment preference type.
     */
    public PaymentPreferenceType mSelectedPaymentPreferenceType;

    /**
     * The first of the two buttons for payment option selection.
     */
    @Nullable
    public Button mFirstOptionButton;

    /**
     * The second of the two buttons for payment option selection.
     */
    @Nullable
    public Button mSecondOptionButton;

    /**
     * Set the arguments on this {@link Fragment}.
     *
     * <p>This must be called before the {@link Fragment} is attached to an {@link Activity}.
     *
     * @param args the arguments {@link Bundle} to set on the {@link Fragment}.
     * @param selectedType the {@link PaymentPreferenceType} that should be shown as selected or
     *        {@code null} to show no payment preference selected.
     * @see #setArguments
     */
    public void setPaymentPreferenceArguments(@NonNull final Bundle args,
            @Nullable final PaymentPreferenceType selectedType) {
        super.setArguments(args);
        // The type is stored by its enum name rather than as an object, and onCreate turns it back
        // with valueOf; a null type is stored as null and means no selection.
        args.putString(KEY_SELECTED_PAYMENT_PREFERENCE_TYPE,
                selectedType == null ? null : selectedType.name());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String payPref;

        // After recreation both the summary and the selection come from saved state; on first
        // creation only the argument can hold a selection, and the summary stays null until the
        // request returns.
        if (savedInstanceState != null) {
            mPaymentOptionsSummary = savedInstanceState.getParcelable(SUMMARY_STATE_KEY);
            payPref = savedInstanceState.getString(SELECTED_PAYMENT_PREFERENCE_TYPE_STATE_KEY);

        } else {
            // getArguments must be non-null here, so setPaymentPreferenceArguments or setArguments
            // has to run before the fragment is created.
            payPref = getArguments()
                    .getString(KEY_SELECTED_PAYMENT_PREFERENCE_TYPE);
        }

        // Names come from Enum.name, so valueOf maps them back; a string that is not a constant of
        // PaymentPreferenceType makes valueOf throw IllegalArgumentException. Example: "PRELOAD"
        // becomes PaymentPreferenceType.PRELOAD.
        mSelectedPaymentPreferenceType = payPref == null ? null : PaymentPreferenceType
                .valueOf(payPref);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The layout must contain button1, button2, button3 and text1, since onViewCreated and
        // updatePaymentPreferenceViews look them up with requireViewById.
        return inflater.inflate(Layout.levelup_fragment_select_payment_preference, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the references ties the buttons to the view's lifetime; until onViewCreated
        // runs again, bindOptions and updatePaymentPreferenceViews have no buttons to work on.
        mFirstOptionButton = null;
        mSecondOptionButton = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written even when null, and onCreate reads them back under the same
        // keys.
        outState.putParcelable(SUMMARY_STATE_KEY, mPaymentOptionsSummary);
        outState.putString(SELECTED_PAYMENT_PREFERENCE_TYPE_STATE_KEY,
                mSelectedPaymentPreferenceType == null ? null
                        : mSelectedPaymentPreferenceType.name());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Buttons 1 and 2 stand for the first and second entries of the summary's option list, and
        // button3 is the submit action; all three share mClickListener, which tells them apart by
        // view id.
        mFirstOptionButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button1);
        mFirstOptionButton.setOnClickListener(mClickListener);

        mSecondOptionButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button2);
        mSecondOptionButton.setOnClickListener(mClickListener);

        FragmentKeyUtils.requireViewById(view, android.R.id.button3).setOnClickListener(mClickListener);

        // Only a fresh creation starts the request; a recreated fragment relies on the summary
        // restored in onCreate.
        if (savedInstanceState == null) {
            /*
             * Request the payment options summary the first time this fragment is created.
             */
            final Context context = requireActivity();
            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v15", "payment_options_summary", null, null,
                    new ApiResponseHandler());

            // The request runs in a worker fragment added to the parent fragment manager, and the
            // callback holds no reference to this instance; the result comes back only through the
            // tag lookup in PaymentOptionsSummaryWorkerCallback.
            LevelUpWorkerFragment.add(getParentFragmentManager(), request,
                    new PaymentOptionsSummaryWorkerCallback(request));
        }

        // Runs on every view creation: with a restored summary it binds at once, otherwise it
        // hides the content until the callback binds.
        bindOptions();
    }

    /**
     * Binds the given {@link PaymentOptionsSummary}.
     */
    public final void bindOptions() {
        // A null summary means no result has arrived yet, so the content stays hidden.
        if (mPaymentOptionsSummary != null) {
            final List<PaymentPreferenceType> options = mPaymentOptionsSummary.getOptions();
            final int size = options.size();

            // Only the first two options are shown and extra entries are ignored; with a single
            // option the second button is not set up. Example: options [PRELOAD, INSTANT_BILLING]
            // with no selection: the first call sets the selection to PRELOAD and the second
            // leaves it.
            if (size > 0) {
                setupOptionButton(options.get(0), mFirstOptionButton);
            }
            if (size > 1) {
                setupOptionButton(options.get(1), mSecondOptionButton);
            }

            // Must follow the setup calls, since it compares each button's tag with a selection
            // they may have just set.
            updatePaymentPreferenceViews();
            setContentShown(true);

        } else {
            setContentShown(false);
        }
    }

    public final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Clicks before the summary arrives are ignored, so option indexes are read only once
            // the list exists.
            if (mPaymentOptionsSummary != null) {
                final int viewId = view.getId();

                if (android.R.id.button1 == viewId) {
                    // Choosing an option only changes local state and views; nothing is sent until
                    // button3 is clicked.
                    mSelectedPaymentPreferenceType = mPaymentOptionsSummary.getOptions().get(0);
                    updatePaymentPreferenceViews();
                } else if (android.R.id.button2 == viewId) {
                    mSelectedPaymentPreferenceType = mPaymentOptionsSummary.getOptions().get(1);
                    updatePaymentPreferenceViews();
                } else if (android.R.id.button3 == viewId) {
                    // Only PRELOAD sends true here; instant and monthly billing both send false,
                    // and the other constructor arguments are fixed in this code.
                    final boolean preloadEnabled = mSelectedPaymentPreferenceType ==
                            PaymentPreferenceType.PRELOAD;
                    final PaymentPreference paymentPreference = new PaymentPreference(Boolean.FALSE,
                            preloadEnabled, null, null);
                    final Context context = requireContext();
                    // PUT of the serialized preference to "apps/payment_preference"; on success
                    // the submit callback calls onPaymentPreferenceSaved on the fragment it finds
                    // by tag.
                    final ApiRequest submitApiRequest = new ApiRequest(
                            context.getApplicationContext(), HttpMethod.PUT, "v15",
                            "apps/payment_preference", null,
                            new PaymentPreferenceJsonFactory().toRequestSerializer(paymentPreference),
                            new ApiResponseHandler());
                    LevelUpWorkerFragment.add(getParentFragmentManager(), submitApiRequest,
                            new SubmitPaymentPreferenceWorkerCallback());
                }
            }
        }
    };

    /**
     * Sets up the text and button for the given {@link PaymentPreferenceType} option.
     *
     * @param paymentPreferenceType The {@link PaymentPreferenceType} for the option.
     * @param optionButton The {@link Button} corresponding to the {@link PaymentPreferenceType}.
     */
    public final void setupOptionButton(@NonNull final PaymentPreferenceType paymentPreferenceType,
            @NonNull final Button optionButton) {
        final String optionText;
        // Each known type gets its own option label; any other type gets null text, and the button
        // is then made INVISIBLE, keeping its space in the layout.
        switch (paymentPreferenceType) {
            case INSTANT_BILLING:
                optionText = getString(
                        LevelUpStringRes.levelup_select_payment_preference_instant_billing_option_text);
                break;

            case MONTHLY_BILLING:
                optionText = getString(
                        LevelUpStringRes.levelup_select_payment_preference_monthly_billing_option_text);
                break;

            case PRELOAD:
                optionText = getString(
                        LevelUpStringRes.levelup_select_payment_preference_preload_option_text);
                break;

            default:
                optionText = null;
        }

        // The tag holds the type so updatePaymentPreferenceViews can compare it with the selection
        // by identity, which works because each enum constant is a single instance.
        optionButton.setTag(paymentPreferenceType);
        optionButton.setText(optionText);
        optionButton.setVisibility(optionText == null ? View.INVISIBLE : View.VISIBLE);

        // Only an empty selection is filled, so the first option set up becomes the default and a
        // selection from arguments or saved state is kept.
        if (mSelectedPaymentPreferenceType == null) {
            /*
             * If there is no default type set, select the first supported type.
             */
            mSelectedPaymentPreferenceType = paymentPreferenceType;
        }
    }

    /**
     * Updates the payment preference views based on the currently selected {@link
     * PaymentPreferenceType}.
     */
    public final void updatePaymentPreferenceViews() {

        /*
         * Enable/disable the options for selection.
         */
        mFirstOptionButton.setEnabled(
                mFirstOptionButton.getTag() != mSelectedPaymentPreferenceType);

        // The button whose tag equals the selection is disabled, marking it as the current choice,
        // while the other stays clickable. Example: selection PRELOAD with tags PRELOAD and
        // INSTANT_BILLING leaves the first button disabled and the second enabled.
        mSecondOptionButton.setEnabled(
                mSecondOptionButton.getTag() != mSelectedPaymentPreferenceType);

        /*
         * Set up the description.
         */
        final TextView descriptionTextView = (TextView) FragmentKeyUtils.requireViewById(getView(),
                android.R.id.text1);

        // Instant billing uses a fixed description; monthly billing and preload fill format
        // strings from the summary, so they also need it non-null, and any other case clears the
        // text.
        if (mSelectedPaymentPreferenceType == PaymentPreferenceType.INSTANT_BILLING) {
            descriptionTextView.setText(
                    LevelUpStringRes.levelup_select_payment_preference_instant_billing_description_text);

        } else if (mSelectedPaymentPreferenceType == PaymentPreferenceType.MONTHLY_BILLING &&
                mPaymentOptionsSummary != null) {
            // The billing day number is turned into a string and followed by the suffix
            // getOrdinalSuffix returns for that same number.
            final String formattedMonthlyBillingDay = mPaymentOptionsSummary.getMonthlyBillingDay
                    () +
                    FragmentKeyUtils.getOrdinalSuffix(mPaymentOptionsSummary.getMonthlyBillingDay());

            // The credit limit is formatted with its currency symbol and the cents stripped, and
            // the preload amounts below are formatted the same way.
            final String formattedCreditLimit = mPaymentOptionsSummary.getMaxCreditLimitAmount()
                    .getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

            // The credit limit and then the formatted day are passed, in that order, as the
            // format's arguments.
            descriptionTextView.setText(getString(
                    LevelUpStringRes.levelup_select_payment_preference_monthly_billing_description_text_format,
                    formattedCreditLimit, formattedMonthlyBillingDay));

        } else if (mSelectedPaymentPreferenceType == PaymentPreferenceType.PRELOAD) {
            if (mPaymentOptionsSummary != null) {
                final String preloadReloadAmountBilled = mPaymentOptionsSummary
                        .getPreloadValueAmount()
                        .getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

                final String preloadReloadThreshold = mPaymentOptionsSummary
                        .getPreloadReloadThresholdAmount()
                        .getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

                // The preload value amount is passed twice, with the reload threshold between the
                // two and the app name last, in the order the format string receives them.
                descriptionTextView
                        .setText(getString(
                                LevelUpStringRes.levelup_select_payment_preference_preload_description_text_format,
                                preloadReloadAmountBilled, preloadReloadThreshold,
                                preloadReloadAmountBilled, getString(LevelUpStringRes.app_name)));
            } else {
                descriptionTextView.setText(null);
            }

        } else {
            descriptionTextView.setText(null);
        }

        /*
         * Set up the proceed action.
         */
        final TextView proceedSubmitTextView = (TextView) FragmentKeyUtils.requireViewById(getView(),
                android.R.id.button3);
        // The submit label follows the same selection cases as the description; only preload has a
        // formatted label, built from the preload value amount.
        if (mSelectedPaymentPreferenceType == PaymentPreferenceType.INSTANT_BILLING) {
            proceedSubmitTextView.setText(
                    LevelUpStringRes.levelup_select_payment_preference_instant_billing_submit_button_text);

        } else if (mSelectedPaymentPreferenceType == PaymentPreferenceType.MONTHLY_BILLING) {
            proceedSubmitTextView.setText(
                    LevelUpStringRes.levelup_select_payment_preference_monthly_billing_submit_button_text);

        } else if (mSelectedPaymentPreferenceType == PaymentPreferenceType.PRELOAD) {
            if (mPaymentOptionsSummary != null) {
                final String preloadReloadAmountBilled = mPaymentOptionsSummary
                        .getPreloadValueAmount()
                        .getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

                final String buttonText = getString(
                        LevelUpStringRes.levelup_select_payment_preference_preload_submit_button_text_format,
                        preloadReloadAmountBilled);

                proceedSubmitTextView.setText(buttonText);
            } else {
                proceedSubmitTextView.setText(null);
            }

        } else {
            proceedSubmitTextView.setText(null);
        }
    }

    /**
     * Retrieves the {@link AbstractSelectPaymentPreferenceFragment} attached to the given {@link
     * FragmentManager}.
     *
     * @param fragmentManager the fragment manager.
     * @return The fragment, or {@code null} if one could not be found.
     */
    @Nullable
    public static AbstractSelectPaymentPreferenceFragment findFragment(
            @NonNull final FragmentManager fragmentManager) {
        // The tag is always this abstract class's name, not a subclass's, so a subclass instance
        // is found only if it was added with
        // AbstractSelectPaymentPreferenceFragment.class.getName() as its tag.
        return (AbstractSelectPaymentPreferenceFragment)fragmentManager.findFragmentByTag(
                AbstractSelectPaymentPreferenceFragment.class.getName());
    }

    /**
     * Called once the selected payment preference has been successfully submitted.
     */
    public abstract void onPaymentPreferenceSaved();

    /**
     * Gets the possible payment preferences for the current account.
     */
    public static final class PaymentOptionsSummaryWorkerCallback
            extends AbstractRetryingRefreshCallback {
        /**
         * Required creator for {@link Parcelable}.
         */
        public static final Parcelable.Creator<PaymentOptionsSummaryWorkerCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        PaymentOptionsSummaryWorkerCallback.class);

        /**
         * Creates a new callback instance.
         *
         * @param request the {@link AbstractRequest} that will be retried.
         */
        public PaymentOptionsSummaryWorkerCallback(@NonNull final AbstractRequest request) {
            // The request is handed to the retrying base class together with this class's name.
            super(request, PaymentOptionsSummaryWorkerCallback.class.getName());
        }

        /**
         * Rebuilds the callback from a Parcel, paired with the CREATOR above.
         */
        public PaymentOptionsSummaryWorkerCallback(@NonNull final Parcel in) {
            super(in);
        }

        @NonNull
        @Override
        public Parcelable parseResponse(@NonNull final Context context,
                @NonNull final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {

            final String body = response.body;

            // A response with no body becomes a ResponseException carrying the response; otherwise
            // the body is parsed as JSON into a PaymentOptionsSummary.
            if (body != null) {
                return (PaymentOptionsSummary) new PaymentOptionsSummaryJsonFactory().from(body);
            } else {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable result, final boolean responseCached) {

            // The lookup goes through the activity's support fragment manager, so the fragment
            // must have been added there under the class-name tag for the result to reach it.
            final AbstractSelectPaymentPreferenceFragment fragment = AbstractSelectPaymentPreferenceFragment
                    .findFragment(activity.getSupportFragmentManager());

            // Storing the summary before bindOptions lets the binding and the later saved state
            // both see it.
            fragment.mPaymentOptionsSummary = (PaymentOptionsSummary)result;
            fragment.bindOptions();
        }

    }

    /**
     * Posts the chosen {@link PaymentPreferenceType} to the API.
     */
    public static final class SubmitPaymentPreferenceWorkerCallback
            extends AbstractSubmitRequestCallback<Parcelable> {

        /**
         * Required creator for {@link Parcelable}
         */
        public static final Parcelable.Creator<SubmitPaymentPreferenceWorkerCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(
                        SubmitPaymentPreferenceWorkerCallback.class);

        public SubmitPaymentPreferenceWorkerCallback() {
        }

        /**
         * Rebuilds the callback from a Parcel, paired with the CREATOR above.
         */
        public SubmitPaymentPreferenceWorkerCallback(@NonNull final Parcel in) {
            super(in);
        }

        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable response, final boolean responseCached) {
            // Uses the same tag lookup as findFragment; what happens after saving is left to the
            // subclass's onPaymentPreferenceSaved.
            AbstractSelectPaymentPreferenceFragment.findFragment(
                            activity.getSupportFragmentManager())
                    .onPaymentPreferenceSaved();
        }
    }
}
