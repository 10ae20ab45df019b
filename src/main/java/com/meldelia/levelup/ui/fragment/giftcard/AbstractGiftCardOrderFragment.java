/*
 * Collects a gift card order for one merchant: the recipient email, an optional name, the amount
 * and an optional message. It then moves on to the confirmation fragment. The form stays hidden
 * until a payment-token loader, started in onResume and destroyed in onPause, reports through
 * PaymentEligibilityCallback that the user can pay. That result is kept in saved state, so the
 * check is not repeated after recreation. A failed token load goes to a worker fragment with
 * PaymentTokenRefreshCallback, which shows the not-eligible dialog on a not-found response.
 * submitOrder validates the inputs, builds a GiftCardValueOrder and pushes the confirmation
 * fragment onto the back stack.
 */
package com.meldelia.levelup.ui.fragment.giftcard;

import static client.util.common.base.helpers.FragmentKeyUtils.getStateKey;
import static client.util.common.base.helpers.FragmentKeyUtils.requireViewById;
import static client.util.common.base.helpers.FragmentKeyUtils.hideKeyboard;
import static client.util.common.base.helpers.FragmentKeyUtils.getArgumentKey;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;

import com.android.volley.toolbox.ImageLoader;
import com.meldelia.levelup.core.model.GiftCardValueOrder;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.view.WebImageView;

import com.rewards.app.ui.R;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import com.rewards.app.ui.loader.callback.AbstractLoaderCallback;
import levelup.app.sdk.ui.text.CurrencyTextWatcher;
import com.app.sdk.ui.validation.EditTextValidator;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.client.core.net.api.ApiRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link Fragment} implementation that prompts a user to order a gift card. The host {@link
 * android.app.Activity} must start this with {@link #setMerchantArguments(Bundle, long, String,
 * String)} which specifies a {@link #ARG_MERCHANT_ID} and {@link #ARG_MERCHANT_NAME}. The {@link
 * #ARG_IMAGE_URL} argument is optional.
 * <p>
 * This {@link Fragment} implementation can be attached to any {@link android.app.Activity}.
 */
public abstract class AbstractGiftCardOrderFragment extends AbstractContentFragment {

    /**
     * Required; onCreate throws when it is absent.
     */
    public static final String ARG_MERCHANT_ID =
            getArgumentKey(AbstractGiftCardOrderFragment.class, "mMerchantId");

    public static final String ARG_MERCHANT_NAME =
            getArgumentKey(AbstractGiftCardOrderFragment.class, "mMerchantName");

    /**
     * Optional; when it is null, the static header image is shown instead of the web image.
     */
    public static final String ARG_IMAGE_URL =
            getArgumentKey(AbstractGiftCardOrderFragment.class, "mImageUrl");

    /**
     * Key for saving mIsPaymentEligible in onSaveInstanceState. It is built with getStateKey
     * because it goes into saved state rather than into arguments.
     */
    public static final String ARG_IS_PAYMENT_ELIGIBLE =
            getStateKey(AbstractGiftCardOrderFragment.class, "mIsPaymentEligible");

    /**
     * The same id both starts the eligibility loader in onResume and destroys it in onPause.
     */
    public static final int PAYMENT_TOKEN_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Matches any character that is not a digit.
     */
    public static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^\\d]");

    public EditText mAmountInput;

    public ImageLoader mImageLoader;

    public String mImageUrl;

    public EditText mRecipientEmailInput;

    public EditText mMessageInput;

    public EditText mRecipientNameInput;

    /**
     * Once true, onPause and onResume no longer touch the loader or hide the content. Only
     * onLoadStarted sets it to true, and onCreate restores it from saved state.
     */
    public boolean mIsPaymentEligible;

    /**
     * -1 marks a missing argument. 0 is accepted and makes the header show the app name instead of
     * a merchant.
     */
    public long mMerchantId;

    public String mMerchantName;

    /**
     * Created in onCreate because its constructor calls requireActivity, which needs the fragment
     * to be attached.
     */
    public PaymentEligibilityCallback mPaymentTokenCallback;

    /**
     * Handles errors for the payment-token request that PaymentEligibilityCallback.onError hands
     * on. Like the order callback, it finds the order fragment by its class-name tag instead of
     * holding a reference.
     */
    public static final class PaymentTokenRefreshCallback extends AbstractPaymentTokenRefreshCallback {
        @NonNull
        public static final Parcelable.Creator<PaymentTokenRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(PaymentTokenRefreshCallback.class);

        /**
         * Instantiates a new callback.
         *
         * @param request the request being made
         * @param tag the tag to match callbacks
         */
        public PaymentTokenRefreshCallback(@NonNull final ApiRequest request,
                @NonNull final String tag) {
            super(request, tag);
        }

        /**
         * Instantiates a new callback from a parcel.
         *
         * @param in the parcel to load from
         */
        public PaymentTokenRefreshCallback(final Parcel in) {
            super(in);
        }

        @Override
        public void handleErrorResponse(final FragmentActivity activity,
                final ApiResponse response, final boolean retryRequested) {
            // A not-found response leads to the not-eligible dialog; every other status falls
            // through to the superclass. If no order fragment is found under its tag, nothing is
            // shown.
            if (response.status == ResponseStatus.ERROR_NOT_FOUND) {
                final AbstractGiftCardOrderFragment fragment = (AbstractGiftCardOrderFragment) activity
                        .getSupportFragmentManager()
                        .findFragmentByTag(AbstractGiftCardOrderFragment.class.getName());
                if (fragment != null) {
                    // The user has no payment method that can pay for the gift card.
                    final FragmentManager parentFragmentManager =
                            fragment.getParentFragmentManager();
                    // The tag check stops a repeated error from opening a second dialog.
                    // onLoadStarted uses the same tag to dismiss it later.
                    if (parentFragmentManager.findFragmentByTag(
                            GiftCardOrderActivity.GiftCardOrderFragmentImpl.NOT_ELIGIBLE_DIALOG_TAG)
                            == null) {
                        new GiftCardOrderActivity.NotPaymentEligibleDialogFragment().show(
                                parentFragmentManager,
                                GiftCardOrderActivity.GiftCardOrderFragmentImpl.NOT_ELIGIBLE_DIALOG_TAG);
                    }
                }
            } else {
                super.handleErrorResponse(activity, response, retryRequested);
            }
        }
    }

    /**
     * A loader callback that checks whether the user is eligible to pay.
     */
    public final class PaymentEligibilityCallback extends AbstractLoaderCallback {

        /**
         * Instantiates a new callback.
         */
        public PaymentEligibilityCallback() {
            // As a non-static inner class it reads and writes the enclosing fragment's fields.
            // Because of requireActivity here, it can only be built while the fragment is
            // attached.
            super(requireActivity());
        }

        @Override
        public boolean isActive() {
            // Becomes inactive only once the host activity is finishing.
            return !requireActivity().isFinishing();
        }

        @Override
        public void onError(final Boolean result, final ApiRequest request) {
            final String tag = PaymentTokenRefreshCallback.class.getName();
            final PaymentTokenRefreshCallback callback = new PaymentTokenRefreshCallback(request, tag);
            // The failed request goes to a worker fragment with a PaymentTokenRefreshCallback,
            // tagged by that class's name.
            LevelUpWorkerFragment.addAllowingStateLoss(getParentFragmentManager(), request, callback);
        }

        /**
         * Marks the user as payment eligible, shows the content and dismisses the "not eligible"
         * dialog if it is showing.
         */
        @Override
        public void onLoadStarted() {
            // The flag is set first, so later onPause and onResume calls leave the loader alone
            // and keep the content shown.
            mIsPaymentEligible = true;
            setContentShown(true);
            mRecipientEmailInput.requestFocus();
            // Dismissal is posted to the view's queue, so it runs after this callback returns. It
            // acts only while the fragment is still resumed. getView must be non-null at this
            // point.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        final Fragment dialog = getParentFragmentManager()
                                .findFragmentByTag(
                                        GiftCardOrderActivity.GiftCardOrderFragmentImpl.NOT_ELIGIBLE_DIALOG_TAG);
                        if (dialog != null) {
                            ((DialogFragment)dialog).dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the email text, value amount and message. If the input is valid, proceeds to
     * show a {@link AbstractGiftCardOrderConfirmationFragment}.
     *
     * @param gcf the parent {@link AbstractGiftCardOrderFragment}
     */
    public static void submitOrder(@NonNull final AbstractGiftCardOrderFragment gcf) {
        final View activeView = gcf.getView();
        if (null != activeView) {
            // The keyboard is hidden on every tap, whether or not validation passes.
            hideKeyboard(activeView);
        }

        final boolean isValueAmountValid = EditTextValidator.isValidAmount(gcf.mAmountInput);
        final boolean isEmailValid = EditTextValidator.isValidEmail(gcf.mRecipientEmailInput);

        // The non-short-circuit & runs both validators even when the amount is invalid, so the
        // email field is checked on the same tap.
        if (isValueAmountValid & isEmailValid) {

            final String message = getTrimmedText(gcf.mMessageInput);
            final String recipientName = getTrimmedText(gcf.mRecipientNameInput);
            final String valueAmountString = getTrimmedText(gcf.mAmountInput);

            final long valueAmount;

            // Only the digits are kept and read as pennies: "$12.34" becomes "1234", giving 1234.
            // Empty text, or text with no digits, gives 0. A digit string too long for a long
            // makes Long.valueOf throw NumberFormatException.
            if (valueAmountString.length() > 0) {
                final Matcher nonDigits =
                        NON_DIGIT_PATTERN.matcher(valueAmountString);
                final String amountInPennies = nonDigits.replaceAll("");
                if (amountInPennies.length() > 0) {
                    valueAmount = Long.valueOf(amountInPennies);
                } else {
                    valueAmount = 0;
                }
            } else {
                valueAmount = 0;
            }

            final MonetaryValue monetaryValue = new MonetaryValue(valueAmount);

            // Blank message and blank name become null. The confirmation and success fragments
            // test for null to choose their shorter text.
            final String recipientMessage;
            if (!message.isEmpty()) {
                recipientMessage = message;
            } else {
                recipientMessage = null;
            }

            final String recipientEmail = getTrimmedText(gcf.mRecipientEmailInput);

            final String recipientNameOrNull;
            if (!recipientName.isEmpty()) {
                recipientNameOrNull = recipientName;
            } else {
                recipientNameOrNull = null;
            }

            // The order carries only the merchant id; the merchant name travels separately in the
            // confirmation fragment's arguments.
            final GiftCardValueOrder giftCardValueOrder = new GiftCardValueOrder(null,
                    gcf.mMerchantId, null, recipientEmail, recipientMessage, recipientNameOrNull,
                    monetaryValue);

            final AbstractGiftCardOrderConfirmationFragment confirmationFragment =
                    new GiftCardOrderActivity.GiftCardOrderConfirmationFragmentImpl();
            confirmationFragment.setOrderArguments(new Bundle(), giftCardValueOrder,
                    gcf.mMerchantName);
            final FragmentTransaction transaction =
                    gcf.getParentFragmentManager().beginTransaction();
            // Added to the back stack so back returns to this form. GiftCardOrderRequestCallback
            // pops this entry to show a server error here.
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // GiftCardOrderRequestCallback later finds the confirmation fragment by this
            // class-name tag.
            transaction.replace(R.id.levelup_activity_content, confirmationFragment,
                    AbstractGiftCardOrderConfirmationFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * @param textView the text view
     * @return the text view's trimmed text
     */
    @NonNull
    public static String getTrimmedText(@NonNull final TextView textView) {
        // Removes leading and trailing whitespace, so a field holding only spaces yields an empty
        // string.
        return textView.getText().toString().trim();
    }

    /**
     * @param arguments the arguments {@link Bundle} for the {@link Fragment}
     * @param merchantId the merchant id
     * @param merchantName the merchant name
     * @param merchantImageUrl the merchant image url (optional)
     */
    public void setMerchantArguments(@NonNull final Bundle arguments, final long merchantId,
            @NonNull final String merchantName, @Nullable final String merchantImageUrl) {
        // Must run before the fragment is added. A null image URL is stored as given and read back
        // as null in onCreate.
        super.setArguments(arguments);
        arguments.putLong(ARG_MERCHANT_ID, merchantId);
        arguments.putString(ARG_MERCHANT_NAME, merchantName);
        arguments.putString(ARG_IMAGE_URL, merchantImageUrl);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageLoader = ImageLoaderFactory.create(requireContext());


        final Bundle arguments = getArguments();

        mImageUrl = arguments.getString(ARG_IMAGE_URL);

        // -1 is the default when the key is absent, so a missing merchant id fails here, before
        // any view is built.
        mMerchantId = arguments.getLong(ARG_MERCHANT_ID, -1);
        if (mMerchantId == -1) {
            throw new IllegalStateException("ARG_LONG_MERCHANT_ID is required.");
        }

        mMerchantName = arguments.getString(ARG_MERCHANT_NAME);

        // Restoring the flag on recreation skips the eligibility loader once it has succeeded. A
        // fresh start leaves the flag false.
        if (null != savedInstanceState) {
            mIsPaymentEligible = savedInstanceState.getBoolean(ARG_IS_PAYMENT_ELIGIBLE);
        }

        mPaymentTokenCallback = new PaymentEligibilityCallback();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_gift_card_order, container, false);
    }

    /**
     * {@inheritDoc}
     * <p>
     * While the user is not yet payment eligible, the content is hidden and the payment token
     * loader is destroyed.
     *
     * @see #PAYMENT_TOKEN_LOADER_ID
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!mIsPaymentEligible) {
            setContentShown(false);
            // Destroying the loader here and starting it again in onResume means it lives only
            // between resume and pause until eligibility is known.
            LoaderManager.getInstance(this).destroyLoader(PAYMENT_TOKEN_LOADER_ID);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * While the user is not yet payment eligible, the content is hidden and payment eligibility
     * is checked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsPaymentEligible) {
            // Content stays hidden until onLoadStarted shows it.
            setContentShown(false);
            LoaderManager.getInstance(this).initLoader(PAYMENT_TOKEN_LOADER_ID,
                    null, mPaymentTokenCallback);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_IS_PAYMENT_ELIGIBLE, mIsPaymentEligible);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView headerImageView = requireViewById(view, R.id.levelup_gift_card_order_header_image);
        final WebImageView headerWebImageView = requireViewById(view,
                R.id.levelup_gift_card_order_header_web_image);

        // Exactly one of the two header views is visible: the web image when a URL was given, the
        // static image otherwise.
        if (null != mImageUrl) {

            headerImageView.setVisibility(View.GONE);

            headerWebImageView.setVisibility(View.VISIBLE);
            headerWebImageView.setImageUrl(mImageUrl, mImageLoader);
        } else {

            headerImageView.setVisibility(View.VISIBLE);

            headerWebImageView.setVisibility(View.GONE);
        }

        // These fields are assigned here and read by submitOrder, so submitOrder works only once
        // the view exists.
        mRecipientEmailInput = requireViewById(view, android.R.id.text1);
        mRecipientNameInput = requireViewById(view, android.R.id.text2);
        mAmountInput = requireViewById(view, R.id.levelup_gift_card_amount);
        mMessageInput = requireViewById(view, android.R.id.message);
        final TextView headerSummary = requireViewById(view, android.R.id.summary);

        final String appName = getString(R.string.app_name);
        // A merchant id of 0 puts the app name in both format slots.
        final String merchantName = (mMerchantId != 0) ? mMerchantName : appName;

        headerSummary.setText(
                getString(R.string.levelup_gift_card_order_header_format, merchantName, appName));

        mAmountInput.addTextChangedListener(new CurrencyTextWatcher());

        final View button = requireViewById(view, android.R.id.button1);

        // submitOrder is static and takes the fragment explicitly. It reads the fragment's input
        // fields, merchant id and merchant name.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitOrder(AbstractGiftCardOrderFragment.this);
            }
        });
    }
}
