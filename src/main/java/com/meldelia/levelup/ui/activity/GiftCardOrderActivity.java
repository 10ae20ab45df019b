package com.meldelia.levelup.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderConfirmationFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderSuccessFragment;

import levelup.android.sdk.core.model.user.verification.PhoneVerificationReason;
import levelup.android.sdk.domain.usecase.GiftCardOrderModel;
import levelup.android.sdk.domain.usecase.GiftCardOrderModelFunction;
import levelup.android.sdk.navigation.destination.PaymentInfoDestination;
import levelup.android.sdk.navigation.destination.PhoneVerificationDestination;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import levelup.android.sdk.ui.base.BaseLevelUpActivity;
import levelup.android.sdk.ui.base.GiftCardOrderLoaderCallbacks;
import levelup.android.sdk.ui.config.PaymentConfig;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import z0.n.d.o;
import z0.n.d.y;

/**
 * Activity that hosts the gift card order flow.
 */
public class GiftCardOrderActivity extends BaseLevelUpActivity {

    public static final int LOADER_ID = LoaderIdProvider.nextId();

    public final GiftCardOrderModel giftCardOrderModel = i1.a.e.a.a(GiftCardOrderModel.class);

    public final d1.a.x.a disposables = new d1.a.x.a();

    /**
     * Each call issues a new CheckPhoneVerification action. It is called from onResume and from
     * the retry dialog, so the check runs again on every resume.
     */
    public final void subscribeToModel() {
        disposables.d(d1.a.j.A(GiftCardOrderModel.Action.CheckPhoneVerification.INSTANCE)
                .m(new GiftCardOrderModelFunction<>(giftCardOrderModel))
                .N(d1.a.d0.a.c)
                .C(d1.a.w.a.a.b())
                .L(this::handleState, d1.a.a0.b.a.e_4, d1.a.a0.b.a.c, d1.a.a0.b.a.d));
    }

    /**
     * States other than PhoneVerificationChecked and Error are ignored.
     */
    public final void handleState(final GiftCardOrderModel.State state) {
        if (state instanceof GiftCardOrderModel.State.PhoneVerificationChecked) {
            if (((GiftCardOrderModel.State.PhoneVerificationChecked) state).verificationRequired) {
                final PhoneVerificationDestination phoneVerificationErrorDialogRequest = new PhoneVerificationDestination(PhoneVerificationReason.GIFT_CARD_ORDER, LevelUpStringRes.levelup_phone_verification_explanation_gift_card, false);

                FragmentKeyUtils.getActivityNavigator(this).navigate(phoneVerificationErrorDialogRequest, null);
                // The activity finishes after handing off to phone verification, so going back
                // does not return to an unverified order flow.
                finish();

            } else {
                // The loader is keyed by LOADER_ID. Running it again with the same id reuses the
                // existing loader instead of creating another.
                z0.r.a.a.c(this)
                        .d(LOADER_ID, null,
                                new GiftCardOrderLoaderCallbacks(this, this));
            }
        } else if (state instanceof GiftCardOrderModel.State.Error) {
            final o fragmentManager = getSupportFragmentManager();
            final String PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG = PhoneVerificationRetryDialog.class.getName();
            // Repeated errors show only one retry dialog, because an existing dialog with this tag
            // blocks creating another.
            if (null == fragmentManager.I(PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG)) {
                final String title = getString(LevelUpStringRes.levelup_error_dialog_title_default);
                final String message = getString(LevelUpStringRes.levelup_error_dialog_msg_generic);

                final PhoneVerificationRetryDialog phoneVerificationRetryDialog = new PhoneVerificationRetryDialog();
                phoneVerificationRetryDialog.putDialogArguments(new Bundle(), title, message);

                phoneVerificationRetryDialog.K(fragmentManager, PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_gift_card_order);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are released here as well as in onPause.
        disposables.c();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume subscribes again, so each pause and resume pair starts a fresh phone
        // verification check.
        disposables.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeToModel();
    }

    /**
     * Adds the order fragment only if none with this tag exists yet, so repeated calls add at most
     * one. merchantId is boxed and passed through as given, even if null.
     */
    public static void addOrderFragment(final GiftCardOrderActivity activity, final Long merchantId,
                                        final String merchantName, final String merchantImageUrl) {
        final o fragmentManager = activity.getSupportFragmentManager();
        final String tag = AbstractGiftCardOrderFragment.class.getName();
        if (null == fragmentManager.I(tag)) {
            final AbstractGiftCardOrderFragment giftCardOrderFragment = new GiftCardOrderFragmentImpl();
            giftCardOrderFragment.putOrderArguments(new Bundle(), merchantId, merchantName, merchantImageUrl);

            final y fragmentTransaction = new z0.n.d.a(fragmentManager);
            // 1 adds the fragment to the container
            fragmentTransaction.j(Id.levelup_activity_content, giftCardOrderFragment, tag, 1);
            fragmentTransaction.g();
        }
    }

    /**
     * Static access so the nested retry dialog can reach the subscriptions of its host activity.
     */
    public static d1.a.x.a getDisposables(final GiftCardOrderActivity activity) {
        return activity.disposables;
    }

    /**
     * Used by the retry dialog to repeat the phone verification check.
     */
    public static void resubscribe(final GiftCardOrderActivity activity) {
        activity.subscribeToModel();
    }

    /**
     * {@link AbstractGiftCardOrderFragment} implementation.
     */
    public static final class GiftCardOrderFragmentImpl extends AbstractGiftCardOrderFragment {

        public static final String NOT_ELIGIBLE_DIALOG_TAG = NotPaymentEligibleDialogFragment.class.getName();

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            requireActivity().setTitle(LevelUpStringRes.levelup_title_gift_card_order);
        }
    }

    /**
     * Dialog shown when the user can't pay for a gift card yet; its positive button leads to
     * payment setup.
     */
    public static final class NotPaymentEligibleDialogFragment extends DialogFragment {

        @Override
        public Dialog G(final Bundle savedInstanceState) {
            final z0.b.k.e_2.a builder = new z0.b.k.e_2.a(requireActivity());

            builder.g(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_title);
            builder.b(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_message);
            builder.d(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_positive_button, this::onPositiveClick);

            return builder.a();
        }

        public void onPositiveClick(final DialogInterface dialog, final int which) {
            // The config value "payment_info" keeps the user in this activity via a fragment
            // destination. Any other value opens the payment type selection activity.
            if (i1.a.e.a.a(PaymentConfig.class).getPaymentScreen().equals("payment_info")) {
                FragmentKeyUtils.getFragmentNavigator(this, Id.levelup_activity_content).navigate(
                        new PaymentInfoDestination(false, true), null);
            } else {
                startActivity(FragmentKeyUtils.getActivityIntentForResource(
                        requireContext(), LevelUpStringRes.levelup_activity_select_payment_type));
            }
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            // Dismissing the dialog without choosing abandons the whole gift card flow.
            requireActivity().finish();
        }
    }

    /**
     * {@link AbstractGiftCardOrderConfirmationFragment} implementation.
     */
    public static final class GiftCardOrderConfirmationFragmentImpl extends
            AbstractGiftCardOrderConfirmationFragment {

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            requireActivity().setTitle(LevelUpStringRes.levelup_title_gift_card_order_confirmation);
        }
    }

    /**
     * {@link AbstractGiftCardOrderSuccessFragment} implementation.
     */
    public static final class GiftCardOrderSuccessFragmentImpl extends
            AbstractGiftCardOrderSuccessFragment {

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            requireActivity().setTitle(LevelUpStringRes.levelup_title_gift_card_order_success);
        }
    }

    /**
     * A dialog fragment showing the title and message passed in its arguments.
     */
    public static final class GiftCardOrderErrorDialogFragment extends DialogFragment {
        public static final String TITLE_ARG_KEY = FragmentKeyUtils.getArgumentKey(GiftCardOrderErrorDialogFragment.class, "title");
        public static final String MESSAGE_ARG_KEY = FragmentKeyUtils.getArgumentKey(GiftCardOrderErrorDialogFragment.class, "message");

        @Override
        public Dialog G(final Bundle savedInstanceState) {
            final z0.b.k.e_2.a builder = new z0.b.k.e_2.a(requireActivity());
            final Bundle arguments = getArguments();

            // Both arguments are read without checks, so the arguments bundle must be set. A
            // missing key leaves the title or message null.
            final CharSequence title = arguments.getCharSequence(TITLE_ARG_KEY);
            builder.a.f = title;

            final CharSequence message = arguments.getCharSequence(MESSAGE_ARG_KEY);
            builder.a.h = message;

            // The OK button has no listener, so it only dismisses the dialog.
            builder.d(LevelUpStringRes.levelup_generic_ok, null);

            return builder.a();
        }
    }

    /**
     * {@link AbstractRetryingBasicDialogFragment} impl shown when checking the phone
     * verification state fails.
     */
    public static final class PhoneVerificationRetryDialog
            extends AbstractRetryingBasicDialogFragment {
        @Override
        public DialogInterface.OnClickListener getAbortListener() {
            // Aborting ends the gift card flow rather than just closing the dialog.
            return (dialog, which) -> requireActivity().finish();
        }

        @Override
        public DialogInterface.OnClickListener getRetryListener() {
            return (dialog, which) -> {
                // The cast assumes the host is GiftCardOrderActivity. This dialog is shown only
                // from its handleState.
                final GiftCardOrderActivity activity = (GiftCardOrderActivity) requireActivity();
                // Same call as in onPause, made before subscribing again so the retry follows the
                // same sequence as a resume.
                getDisposables(activity).e();
                resubscribe(activity);
            };
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            // Cancelling is treated like abort and closes the activity.
            requireActivity().finish();
        }
    }
}
