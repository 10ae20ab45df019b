/*
 * Shows a read-only summary of a gift card order and, when its button is pressed, posts that order
 * to the server. setOrderArguments supplies the order and merchant name. onCreate reads them back
 * and onViewCreated renders them, with all user-entered text escaped by formatHtml. The request
 * goes to a worker fragment together with GiftCardOrderRequestCallback, which finds this fragment
 * again by its class-name tag. On a server error that callback pops back to the order form and
 * shows an error dialog there; on success it clears the back stack and shows the success fragment.
 */
package com.meldelia.levelup.ui.fragment.giftcard;

import static client.util.common.base.helpers.FragmentKeyUtils.requireViewById;
import static client.util.common.base.helpers.FragmentKeyUtils.fromHtml;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.core.model.GiftCardValueOrder;
import com.meldelia.levelup.core.model.factory.json.GiftCardValueOrderJsonFactory;
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

import com.rewards.app.ui.R;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.meldelia.levelup.core.net.HttpMethod;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A {@link Fragment} implementation that shows the user the information they put into a gift card
 * order before committing it to the server. The host {@link android.app.Activity} must start this
 * with {@link #setOrderArguments(Bundle, GiftCardValueOrder, String)} which specifies {@link
 * GiftCardValueOrder} and {@link #ARG_MERCHANT_NAME}.
 * <p>
 * This {@link Fragment} implementation can be attached to any {@link android.app.Activity}.
 */
public abstract class AbstractGiftCardOrderConfirmationFragment extends Fragment {

    /**
     * Key under which setOrderArguments stores the order and onCreate reads it back.
     */
    @NonNull
    public static final String ARG_GIFT_CARD_VALUE_ORDER = FragmentKeyUtils.getArgumentKey(
            AbstractGiftCardOrderConfirmationFragment.class, "mGiftCardValueOrder");

    @NonNull
    public static final String ARG_MERCHANT_NAME = FragmentKeyUtils.getArgumentKey(
            AbstractGiftCardOrderConfirmationFragment.class, "mMerchantName");

    /**
     * The gift card order.
     */
    @NonNull
    public GiftCardValueOrder mGiftCardValueOrder;

    /**
     * The merchant name for the gift card order.
     */
    @NonNull
    public String mMerchantName;

    /**
     * Receives the outcome of the order request. It declares no field pointing at a fragment.
     * Instead, each call looks the confirmation fragment up by tag in the activity's support
     * fragment manager, so a fragment recreated since the request started is still found.
     */
    public static final class GiftCardOrderRequestCallback
            extends AbstractRetryingRefreshCallback<Parcelable> {
        /**
         * Parcelable classes must expose a public static field named CREATOR so instances can be
         * rebuilt from a Parcel.
         */
        @NonNull
        public static final Creator<GiftCardOrderRequestCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(GiftCardOrderRequestCallback.class);

        /**
         * Instantiates a new callback.
         *
         * @param request the request being made
         * @param tag the tag to match callbacks
         */
        public GiftCardOrderRequestCallback(@NonNull final ApiRequest request,
                @NonNull final String tag) {
            super(request, tag, false);
        }

        /**
         * Instantiates a new callback from a parcel.
         *
         * @param in the parcel to load from
         */
        public GiftCardOrderRequestCallback(final Parcel in) {
            super(in);
        }

        @Override
        public void handleErrorResponse(final FragmentActivity activity,
                final ApiResponse response, final boolean retryRequested) {
            // Only ERROR_SERVER is handled here; every other status keeps the superclass
            // behaviour.
            if (response.status == ResponseStatus.ERROR_SERVER) {
                // The tag is the class name that submitOrder used when it added the confirmation
                // fragment. If no such fragment is found, this error shows nothing.
                final AbstractGiftCardOrderConfirmationFragment fragment =
                        (AbstractGiftCardOrderConfirmationFragment) activity
                        .getSupportFragmentManager()
                        .findFragmentByTag(
                                AbstractGiftCardOrderConfirmationFragment.class.getName());

                if (fragment != null) {
                    // Go back to the order form and show the server error there.
                    final FragmentManager parentFragmentManager =
                            fragment.getParentFragmentManager();
                    // Pops the back-stack entry that submitOrder added, so the order form becomes
                    // current again.
                    parentFragmentManager.popBackStack();
                    final String tag =
                            GiftCardOrderActivity.GiftCardOrderErrorDialogFragment.class.getName();
                    // The tag check stops a second server error from stacking another dialog on
                    // one already showing.
                    if (parentFragmentManager.findFragmentByTag(tag) == null) {
                        // Title and message are derived from the response using the fragment's
                        // context, which requireContext only gives while the fragment is attached.
                        final CharSequence title = FragmentKeyUtils.getErrorTitle(
                                fragment.requireContext(), response);
                        final CharSequence message = FragmentKeyUtils.getErrorMessage(
                                fragment.requireContext(), response);
                        // The dialog reads its title and message from the argument keys defined on
                        // its own class.
                        final GiftCardOrderActivity.GiftCardOrderErrorDialogFragment dialog =
                                new GiftCardOrderActivity.GiftCardOrderErrorDialogFragment();
                        final Bundle dialogArguments = new Bundle();
                        dialogArguments.putCharSequence(
                                GiftCardOrderActivity.GiftCardOrderErrorDialogFragment.TITLE_ARG_KEY,
                                title);
                        dialogArguments.putCharSequence(
                                GiftCardOrderActivity.GiftCardOrderErrorDialogFragment.MESSAGE_ARG_KEY,
                                message);
                        dialog.setArguments(dialogArguments);
                        dialog.show(parentFragmentManager, tag);
                    }
                }
            } else {
                super.handleErrorResponse(activity, response, retryRequested);
            }
        }

        @Override
        public void hideProgress(@NonNull final FragmentActivity activity) {
            // Hides progress through the activity's support fragment manager, the same one that
            // showProgress used.
            ProgressDialogFragment.dismissProgress(activity.getSupportFragmentManager());
        }

        /**
         * Replaces the confirmation with the gift card order success fragment.
         *
         * @param activity the activity
         * @param result the result
         * @param retryRequested {@code true} if a retry was requested.
         */
        @Override
        public void onSuccess(@NonNull final FragmentActivity activity,
                @NonNull final Parcelable result, final boolean retryRequested) {
            // Order and merchant name are read from the confirmation fragment before the back
            // stack is popped, and the success fragment then gets exactly those values.
            final AbstractGiftCardOrderConfirmationFragment fragment =
                    (AbstractGiftCardOrderConfirmationFragment) activity
                    .getSupportFragmentManager()
                    .findFragmentByTag(AbstractGiftCardOrderConfirmationFragment.class.getName());
            if (fragment != null) {
                final GiftCardValueOrder giftCardValueOrder = fragment.mGiftCardValueOrder;
                final String merchantName = fragment.mMerchantName;
                final AbstractGiftCardOrderSuccessFragment successFragment =
                        new GiftCardOrderActivity.GiftCardOrderSuccessFragmentImpl();
                successFragment.setOrderArguments(new Bundle(), giftCardValueOrder, merchantName);
                // Pops every back-stack entry, including the one that put the confirmation over
                // the order form, so back from the success screen returns to neither.
                fragment.getParentFragmentManager()
                        .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                final FragmentTransaction transaction =
                        fragment.getParentFragmentManager().beginTransaction();
                // The success screen slides up; an exit animation id of 0 means the replaced
                // fragment leaves without an animation.
                transaction.setCustomAnimations(R.anim.levelup_window_slide_up, 0);
                // This transaction is not added to the back stack, so it leaves no entry to pop
                // back to.
                transaction.replace(R.id.levelup_activity_content, successFragment,
                        AbstractGiftCardOrderSuccessFragment.class.getName());
                transaction.commit();
            }
        }

        @Override
        public void showProgress(@NonNull final FragmentActivity activity) {
            final FragmentManager fm = activity.getSupportFragmentManager();
            // A progress dialog is shown only when none already carries the progress tag, so
            // repeated calls never stack two of them.
            if (null == fm.findFragmentByTag(ProgressDialogFragment.class.getName())) {
                ProgressDialogFragment.newInstance(false,
                        R.string.levelup_progress_dialog_default_text).show(fm,
                        ProgressDialogFragment.class.getName());
            }
        }
    }

    /**
     * Formats an HTML string containing potentially unsafe text with provided format.
     *
     * @param format the HTML format to put the HTML into.
     * @param htmlParts the items to fill in the format with (will be escaped).
     * @return the HTML {@link CharSequence}.
     */
    @NonNull
    public final CharSequence formatHtml(@StringRes final int format,
            @NonNull final String... htmlParts) {
        // Each part is HTML-escaped and then newlines become <br/>, so user text shows literally
        // with its line breaks kept. For example "a<b\nc" becomes "a&lt;b<br/>c".
        final Object[] escapedHtmlParts = new Object[htmlParts.length];

        for (int htmlPartIndex = 0; htmlPartIndex < htmlParts.length; htmlPartIndex++) {
            // Escaping must run before the newline replacement; in the other order the inserted
            // tags would be escaped too, and "<br/>" would show as text.
            escapedHtmlParts[htmlPartIndex] = TextUtils.htmlEncode(htmlParts[htmlPartIndex])
                    .replace("\n", "<br/>");
        }

        // getString fills the format's placeholders with the escaped parts, then fromHtml parses
        // the whole string. Markup in the format resource renders, while markup typed by the user
        // stays literal.
        return fromHtml(getString(format, escapedHtmlParts));
    }

    /**
     * @param arguments the arguments {@link Bundle} for the {@link Fragment}
     * @param giftCardValueOrder the gift card value order to show details of
     * @param merchantName the merchant name to show details of
     */
    public void setOrderArguments(@NonNull final Bundle arguments,
            @NonNull final GiftCardValueOrder giftCardValueOrder,
            @NonNull final String merchantName) {
        // Must be called before the fragment is added. onCreate reads both values back from these
        // arguments under the same keys, and a fragment recreated by the system gets them again.
        super.setArguments(arguments);
        arguments.putParcelable(ARG_GIFT_CARD_VALUE_ORDER, giftCardValueOrder);
        arguments.putString(ARG_MERCHANT_NAME, merchantName);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null if setOrderArguments was never called, which makes these reads
        // throw. onViewCreated relies on both fields being set here.
        final Bundle arguments = getArguments();
        mGiftCardValueOrder = arguments.getParcelable(ARG_GIFT_CARD_VALUE_ORDER);
        mMerchantName = arguments.getString(ARG_MERCHANT_NAME);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_gift_card_order_confirmation, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireViewById(view, R.id.levelup_terms_and_conditions);

        final TextView giftCardAmountTextView = requireViewById(view, R.id.levelup_gift_card_amount);

        giftCardAmountTextView.setText(mGiftCardValueOrder.getValueAmount()
                .getFormattedAmountWithCurrencySymbol(requireContext()));

        final CharSequence recipientTextViewContents;

        // A null name comes from a blank name field, because submitOrder stores empty trimmed text
        // as null. In that case only the email is shown, using its own format string.
        if (null != mGiftCardValueOrder.getRecipientName()) {
            recipientTextViewContents = formatHtml(
                    R.string.levelup_gift_card_order_confirmation_to_name_and_email_html_format,
                    mGiftCardValueOrder.getRecipientName(),
                    mGiftCardValueOrder.getRecipientEmail());
        } else {
            recipientTextViewContents = formatHtml(
                    R.string.levelup_gift_card_order_confirmation_to_email_html_format,
                    mGiftCardValueOrder.getRecipientEmail());
        }

        final TextView recipientTextView = requireViewById(view, android.R.id.text1);

        recipientTextView.setText(recipientTextViewContents);

        final TextView merchantTextView = requireViewById(view, android.R.id.text2);

        // The merchant name also passes through formatHtml, so any markup in it shows literally.
        merchantTextView.setText(formatHtml(
                R.string.levelup_gift_card_order_confirmation_at_html_format, mMerchantName));

        final CharSequence messageViewContents;

        // A null message also comes from blank input. The localized "none" text then fills the
        // same format and goes through the same escaping.
        if (null != mGiftCardValueOrder.getRecipientMessage()) {
            messageViewContents =
                    formatHtml(R.string.levelup_gift_card_order_confirmation_message_html_format,
                            mGiftCardValueOrder.getRecipientMessage());
        } else {
            messageViewContents =
                    formatHtml(R.string.levelup_gift_card_order_confirmation_message_html_format,
                            getString(
                                    R.string.levelup_gift_card_order_confirmation_message_none));
        }

        final TextView messageTextView = requireViewById(view, android.R.id.message);

        messageTextView.setText(messageViewContents);

        final View buyGiftCardButton = requireViewById(view, android.R.id.button1);

        // Each click builds a new request from mGiftCardValueOrder, so the order sent is the one
        // shown on this screen.
        buyGiftCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Context context = requireContext();
                final ApiResponseHandler responseHandler = new ApiResponseHandler();

                // The request is built with the application context rather than the fragment's. It
                // is a POST to users/gift_card_value_orders, whose body is produced by
                // GiftCardValueOrderJsonFactory's request serializer for the order.
                final ApiRequest giftCardOrderRequest = new ApiRequest(
                        context.getApplicationContext(), HttpMethod.POST, "v15",
                        "users/gift_card_value_orders", null,
                        new GiftCardValueOrderJsonFactory().toRequestSerializer(mGiftCardValueOrder),
                        responseHandler);

                // Results reach GiftCardOrderRequestCallback rather than this listener. Its tag is
                // its class name, and it finds this fragment again by tag when the response
                // arrives.
                LevelUpWorkerFragment.add(getParentFragmentManager(),
                        giftCardOrderRequest,
                        new GiftCardOrderRequestCallback(giftCardOrderRequest,
                                GiftCardOrderRequestCallback.class.getName()));
            }
        });
    }
}
