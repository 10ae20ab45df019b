/*
 * Shows why the user cannot pay and, for some error codes, offers a button that opens payment
 * settings. The error comes in through the fragment arguments, or through saved state after the
 * fragment is recreated. It is kept in mError and bound to the inflated view in onCreateView.
 * onViewCreated then gives the same button its label and its click handler, which calls
 * openPaymentSettings to choose between an in-place payment info screen and a separate activity.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Error;

import app.client.sdk.core.payment.eligibility.PaymentNotEligibleReason;
import app.client.sdk.feature.payment.PaymentInfoFragment;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import levelup.android.sdk.ui.config.PaymentConfig;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment that displays the not payment eligible screen.
 */
public class NotPaymentEligibleFragment extends Fragment {

    /**
     * Argument key under which callers place the parcelable error; onCreate reads it only when no
     * saved state exists.
     */
    public static final String ERROR_ARG_KEY =
            FragmentKeyUtils.getArgumentKey(NotPaymentEligibleFragment.class, "mError"); //$NON-NLS-1$

    /**
     * State key under which onSaveInstanceState writes mError; on recreation onCreate prefers it
     * over the argument key.
     */
    public static final String SAVED_ERROR_KEY =
            FragmentKeyUtils.getStateKey(NotPaymentEligibleFragment.class, "mError"); //$NON-NLS-1$

    /**
     * The error that triggered the current screen.
     */
    @Nullable
    public Error mError;

    /**
     * Opens the payment settings, either as the payment info fragment or as the select payment
     * type activity, depending on the configured payment screen.
     *
     * @param notPaymentEligibleFragment the {@link NotPaymentEligibleFragment} to use to start the
     *        payment settings
     */
    public static void openPaymentSettings(@NonNull final NotPaymentEligibleFragment
            notPaymentEligibleFragment) {
        // The config is fetched from Koin's global context on every call, so each click follows
        // the config's current value.
        final PaymentConfig config =
                KoinJavaComponent.get(PaymentConfig.class);
        // The comparison is exact and case-sensitive; any other value, including a different
        // casing, goes to the activity branch.
        if (config.getPaymentScreen().equals("payment_info")) {
            FragmentKeyUtils.fragmentContainer(notPaymentEligibleFragment, Id.levelup_activity_content)
                    .show(new PaymentInfoFragment(false, true), null);
        } else {
            // The intent is resolved from a string resource for the select-payment-type screen
            // using requireContext, which throws if the fragment is not attached.
            notPaymentEligibleFragment.startActivity(FragmentKeyUtils.getActivityIntent(
                    notPaymentEligibleFragment.requireContext(),
                    Strings.levelup_activity_select_payment_type));
        }
    }

    /**
     * Bind the {@link #mError} bundle data to the given view.
     *
     * @param rootView The root view assumed to contain a {@code button1} and {@code text1} view
     *        items to which the error information will be bound.
     */
    public final void bindError(@NonNull final View rootView) {
        final Error error = mError;

        // With a null error nothing is bound, so the view keeps the layout's own button visibility
        // and description text.
        if (error != null) {
            final Button button = (Button) FragmentKeyUtils.findView(rootView, android.R.id.button1);
            final String errorCode = error.getCode();

            // The button is visible only for the delinquent-bundle and no-credit-card codes,
            // matched exactly with case included; a null code or any other code hides it.
            if (errorCode != null) {
                if ((errorCode.equals(PaymentNotEligibleReason.DELINQUENT_BUNDLE.code))
                    || (errorCode.equals(PaymentNotEligibleReason.NO_CREDIT_CARD.code))) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            } else {
                button.setVisibility(View.GONE);
            }

            final TextView descriptionTextView =
                    (TextView) FragmentKeyUtils.findView(rootView, android.R.id.text1);

            String description = ""; //$NON-NLS-1$
            int descriptionStringRes = 0;
            final String errorType = error.getCode();
            PaymentNotEligibleReason notEligibleReason = null;
            if (errorType != null) {
                final String code = error.getCode();
                // Takes the first reason whose code matches ignoring case; an unknown code leaves
                // notEligibleReason null and so picks no override.
                for (PaymentNotEligibleReason reason : PaymentNotEligibleReason.values()) {
                    if (code.equalsIgnoreCase(reason.code)) {
                        notEligibleReason = reason;
                        break;
                    }
                }
            }
                if (notEligibleReason != null) {
                    // The overrides are chosen by the reason's position in its enum.
                    switch (notEligibleReason.ordinal()) {
                        case 1:
                            descriptionStringRes =
                                    Strings.levelup_not_payment_eligible_description_override_debit_card_only;
                            break;
                        case 2:
                            descriptionStringRes =
                                    Strings.levelup_not_payment_eligible_description_override_delinquent_bundle;
                            break;
                        case 3:
                            descriptionStringRes =
                                    Strings.levelup_not_payment_eligible_description_override_excessive_chargebacks;
                            break;
                        case 4:
                            descriptionStringRes =
                                    Strings.levelup_not_payment_eligible_description_override_no_card;
                            break;
                        default:
                            // use the default message
                            break;
                    }
                }
            // Zero means no override was chosen, so getString is skipped and description stays
            // empty.
            if (descriptionStringRes != 0) {
                description = getString(descriptionStringRes);
            }

            // Override text wins. Otherwise the error's own message is used, and if both are empty
            // the text view keeps what it already shows.
            if (!TextUtils.isEmpty(description)) {
                descriptionTextView.setText(description);
            } else if (!TextUtils.isEmpty(error.getMessage())) {
                descriptionTextView.setText(error.getMessage());
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so a recreated fragment restores its last error instead of
        // re-reading the original arguments. With neither, mError stays null.
        if (savedInstanceState != null) {
            mError = savedInstanceState.getParcelable(SAVED_ERROR_KEY);
        } else if (getArguments() != null) {
            mError = getArguments().getParcelable(ERROR_ARG_KEY);
        }

    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                Layout.levelup_fragment_not_payment_eligible, container, false);
        // Binding happens at inflation, before onViewCreated sets the button's click listener and
        // label.
        bindError(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // mError is written even when null, so a later restore can yield null.
        outState.putParcelable(SAVED_ERROR_KEY, mError);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This lookup and the one below find the same button1 view, because getView returns the
        // root created in onCreateView.
        final View actionButton = FragmentKeyUtils.findView(view, android.R.id.button1);

        actionButton.setOnClickListener(new ActionClickListener());

        Button button =
                (Button) FragmentKeyUtils.findView(getView(), android.R.id.button1);
        // The label is set for every error, while only bindError decides whether the button is
        // visible.
        button.setText(Strings.levelup_not_payment_eligible_button_text);
    }

    /**
     * Listener for clicking the button.
     */
    public final class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            openPaymentSettings(NotPaymentEligibleFragment.this);
        }
    }
}
