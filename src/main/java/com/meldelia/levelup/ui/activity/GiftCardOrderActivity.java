/*
 * Runs the gift card order flow behind a phone verification check. Each onResume sends one
 * CheckPhoneVerification action through the Koin-provided model on an io thread, and handleState
 * receives the resulting states on the main thread. If verification is required, the user is sent
 * to phone verification and this activity finishes. Otherwise a loader starts with
 * GiftCardOrderLoaderCallbacks. An error state shows a retry dialog whose buttons either rerun the
 * check or close the activity. Subscriptions are cleared on pause and disposed on destroy. Static
 * helpers let outside code and the nested dialogs add the order form, reach the subscriptions and
 * rerun the check.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderConfirmationFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderFragment;
import com.meldelia.levelup.ui.fragment.giftcard.AbstractGiftCardOrderSuccessFragment;

import levelup.android.sdk.core.model.user.verification.PhoneVerificationReason;
import levelup.android.sdk.domain.usecase.GiftCardOrderModel;
import levelup.android.sdk.domain.usecase.GiftCardOrderModelFunction;
import app.mobile.sdk.navigation.screen.PaymentInfoScreen;
import levelup.android.sdk.navigation.destination.PhoneVerificationDestination;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.activity.BaseActivity;
import levelup.android.sdk.ui.base.GiftCardOrderLoaderCallbacks;
import levelup.android.sdk.ui.config.PaymentConfig;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.koin.java.KoinJavaComponent;

/**
 * Activity that hosts the gift card order flow.
 */
public class GiftCardOrderActivity extends BaseActivity {

    /**
     * Loader id passed to LoaderManager once phone verification is found not to be required.
     */
    public static final int LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Resolved from Koin when the activity instance is created; every phone verification check
     * goes through it.
     */
    public final GiftCardOrderModel giftCardOrderModel = KoinJavaComponent.get(GiftCardOrderModel.class);

    /**
     * Cleared on pause so it can be reused, and disposed on destroy, after which anything added
     * would be disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each call adds one new subscription that sends a single CheckPhoneVerification action; the
     * retry listener clears the composite first so two checks never run side by side.
     */
    public final void subscribeToModel() {
        // Model work runs on io and states are delivered on the main thread. Stream errors go to
        // ON_ERROR_MISSING, so failures reach the screen only when the model emits them as a
        // State.Error value.
        disposables.add(Observable.just(GiftCardOrderModel.Action.CheckPhoneVerification.INSTANCE)
                .flatMap(new GiftCardOrderModelFunction<>(giftCardOrderModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleState, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final void handleState(final GiftCardOrderModel.State state) {
        if (state instanceof GiftCardOrderModel.State.PhoneVerificationChecked) {
            if (((GiftCardOrderModel.State.PhoneVerificationChecked) state).verificationRequired) {
                final PhoneVerificationDestination phoneVerificationErrorDialogRequest = new PhoneVerificationDestination(PhoneVerificationReason.GIFT_CARD_ORDER, LevelUpStringRes.levelup_phone_verification_explanation_gift_card, false);

                FragmentKeyUtils.getNavigator(this).navigate(phoneVerificationErrorDialogRequest, null);
                // Finishing right after navigating takes the order screen off the back stack, so
                // leaving the verification screen does not return here.
                finish();

            } else {
                // Reached on every resume that finds no verification needed; for an id already
                // registered, LoaderManager keeps the existing loader instead of creating another.
                LoaderManager.getInstance(this)
                        .initLoader(LOADER_ID, null,
                                new GiftCardOrderLoaderCallbacks(this, this));
            }
        } else if (state instanceof GiftCardOrderModel.State.Error) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final String PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG = PhoneVerificationRetryDialog.class.getName();
            // The tag lookup stops a repeated error, such as one from the check rerun on resume,
            // from stacking a second retry dialog over a visible one.
            if (null == fragmentManager.findFragmentByTag(PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG)) {
                final String title = getString(LevelUpStringRes.levelup_error_dialog_title_default);
                final String message = getString(LevelUpStringRes.levelup_error_dialog_msg_generic);

                final PhoneVerificationRetryDialog phoneVerificationRetryDialog = new PhoneVerificationRetryDialog();
                phoneVerificationRetryDialog.putTitleAndMessage(new Bundle(), title, message);

                phoneVerificationRetryDialog.show(fragmentManager, PHONE_VERIFICATION_RETRY_DIALOG_FRAG_TAG);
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
        // dispose rather than clear, since nothing may subscribe after destroy.
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running check while paused; clear keeps the composite usable for the next
        // onResume.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the phone verification check on every resume, including the first.
        subscribeToModel();
    }

    /**
     * Adds the order form only if no fragment with its tag exists yet. commitNow applies the add
     * immediately, so a call right after this one finds the fragment by tag and skips it. With a
     * queued commit, that second call could add a duplicate.
     */
    public static void addOrderFragment(final GiftCardOrderActivity activity, final Long merchantId,
                                        final String merchantName, final String merchantImageUrl) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final String tag = AbstractGiftCardOrderFragment.class.getName();
        if (null == fragmentManager.findFragmentByTag(tag)) {
            final AbstractGiftCardOrderFragment giftCardOrderFragment = new GiftCardOrderFragmentImpl();
            giftCardOrderFragment.setMerchantArguments(new Bundle(), merchantId, merchantName, merchantImageUrl);

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 1 adds the fragment to the container
            fragmentTransaction.add(Id.levelup_activity_content, giftCardOrderFragment, tag);
            fragmentTransaction.commitNow();
        }
    }

    /**
     * Gives the nested retry dialog the activity's subscriptions so it can clear them before
     * rerunning the check.
     */
    public static CompositeDisposable getDisposables(final GiftCardOrderActivity activity) {
        return activity.disposables;
    }

    /**
     * Lets the retry dialog rerun the phone verification check.
     */
    public static void resubscribe(final GiftCardOrderActivity activity) {
        activity.subscribeToModel();
    }

    /**
     * {@link AbstractGiftCardOrderFragment} implementation.
     */
    public static final class GiftCardOrderFragmentImpl extends AbstractGiftCardOrderFragment {

        /**
         * Tag for NotPaymentEligibleDialogFragment, taken from that class's name.
         */
        public static final String NOT_ELIGIBLE_DIALOG_TAG = NotPaymentEligibleDialogFragment.class.getName();

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The title is set once the host activity exists, so requireActivity does not throw
            // here.
            requireActivity().setTitle(LevelUpStringRes.levelup_title_gift_card_order);
        }
    }

    /**
     * Dialog shown when the user can't pay for a gift card yet; its positive button leads to
     * payment setup.
     */
    public static final class NotPaymentEligibleDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

            builder.setTitle(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_title);
            builder.setMessage(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_message);
            // Only a positive button is set, so the user can leave the dialog without choosing
            // only by canceling it, which onCancel handles.
            builder.setPositiveButton(LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_positive_button, this::onPositiveClick);

            return builder.create();
        }

        public void onPositiveClick(final DialogInterface dialog, final int which) {
            // The configured payment screen name picks the route. Exactly "payment_info" opens
            // PaymentInfoScreen in the activity's content container; any other value starts the
            // select-payment-type activity.
            if (KoinJavaComponent.get(PaymentConfig.class).getPaymentScreen().equals("payment_info")) {
                FragmentKeyUtils.getNavigator(this, Id.levelup_activity_content).navigate(
                        new PaymentInfoScreen(false, true), null);
            } else {
                startActivity(FragmentKeyUtils.getActivityIntent(
                        requireContext(), LevelUpStringRes.levelup_activity_select_payment_type));
            }
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            // Back or an outside touch cancels the dialog and closes the whole order flow, while
            // the positive button only dismisses it and leaves the activity open.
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
            // Titles the activity for the confirmation step once the host exists.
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
            // Titles the activity for the success step once the host exists.
            requireActivity().setTitle(LevelUpStringRes.levelup_title_gift_card_order_success);
        }
    }

    /**
     * A dialog fragment showing the title and message passed in its arguments.
     */
    public static final class GiftCardOrderErrorDialogFragment extends DialogFragment {
        /**
         * Argument keys scoped to this class through FragmentKeyUtils; callers must store the
         * title and message under them before showing the dialog.
         */
        public static final String TITLE_ARG_KEY = FragmentKeyUtils.getArgumentKey(GiftCardOrderErrorDialogFragment.class, "title");
        public static final String MESSAGE_ARG_KEY = FragmentKeyUtils.getArgumentKey(GiftCardOrderErrorDialogFragment.class, "message");

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            // Expects arguments to have been set; a key that is absent leaves the title or message
            // null.
            final Bundle arguments = getArguments();

            final CharSequence title = arguments.getCharSequence(TITLE_ARG_KEY);
            builder.setTitle(title);

            final CharSequence message = arguments.getCharSequence(MESSAGE_ARG_KEY);
            builder.setMessage(message);

            // A null listener means OK only dismisses the dialog.
            builder.setPositiveButton(LevelUpStringRes.levelup_generic_ok, null);

            return builder.create();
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
            // Abort closes the whole activity, not just the dialog.
            return (dialog, which) -> requireActivity().finish();
        }

        @Override
        public DialogInterface.OnClickListener getRetryListener() {
            return (dialog, which) -> {
                // Clearing first drops the earlier check, so only the new check's states reach
                // handleState.
                final GiftCardOrderActivity activity = (GiftCardOrderActivity) requireActivity();
                getDisposables(activity).clear();
                resubscribe(activity);
            };
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            // Canceling acts like abort and closes the activity.
            requireActivity().finish();
        }
    }
}
