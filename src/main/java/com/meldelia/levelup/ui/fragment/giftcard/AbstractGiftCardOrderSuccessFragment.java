/*
 * Shows that a gift card order went through: the amount, the merchant and the recipient, plus a
 * control that leaves the flow. GiftCardOrderRequestCallback.onSuccess supplies the order and
 * merchant name through setOrderArguments. onCreate reads them and onViewCreated fills in the
 * text.
 */
package com.meldelia.levelup.ui.fragment.giftcard;

import static client.util.common.base.helpers.FragmentKeyUtils.requireViewById;
import static client.util.common.base.helpers.FragmentKeyUtils.getNavigator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.GiftCardValueOrder;

import com.rewards.app.ui.R;
import app.mobile.sdk.navigation.host.NavigationCommand;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A {@link Fragment} implementation showing that the user's payment for their gift card order has
 * been processed successfully. The host {@link android.app.Activity} must start this with {@link
 * #setOrderArguments(Bundle, GiftCardValueOrder, String)} which specifies a {@link
 * #ARG_GIFT_CARD_VALUE_ORDER}.
 * <p>
 * This {@link Fragment} implementation can be attached to any {@link android.app.Activity}.
 */
public abstract class AbstractGiftCardOrderSuccessFragment extends Fragment {

    @NonNull
    public static final String ARG_GIFT_CARD_VALUE_ORDER = FragmentKeyUtils.getArgumentKey(
            AbstractGiftCardOrderSuccessFragment.class, "mGiftCardValueOrder");

    @NonNull
    public static final String ARG_MERCHANT_NAME = FragmentKeyUtils.getArgumentKey(
            AbstractGiftCardOrderSuccessFragment.class, "mMerchantName");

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
     * @param arguments the arguments {@link Bundle} for the {@link Fragment}
     * @param giftCardValueOrder the gift card order
     * @param merchantName the merchant name
     */
    public void setOrderArguments(@NonNull final Bundle arguments,
            @NonNull final GiftCardValueOrder giftCardValueOrder,
            @NonNull final String merchantName) {
        // Must run before the fragment is added. onCreate reads the values back under the same
        // keys, and the system supplies them again when it recreates the fragment.
        super.setArguments(arguments);
        arguments.putParcelable(ARG_GIFT_CARD_VALUE_ORDER, giftCardValueOrder);
        arguments.putString(ARG_MERCHANT_NAME, merchantName);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must have been set through setOrderArguments; otherwise getArguments is null
        // and these reads throw.
        final Bundle arguments = getArguments();
        mGiftCardValueOrder = arguments.getParcelable(ARG_GIFT_CARD_VALUE_ORDER);
        mMerchantName = arguments.getString(ARG_MERCHANT_NAME);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_gift_card_order_success, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView headerTextView = requireViewById(view, android.R.id.summary);

        String valueAmountString =
                mGiftCardValueOrder.getValueAmount().getFormattedAmountWithCurrencySymbol(
                        requireContext());

        // The recipient shown is the name when one was entered and the email otherwise, since
        // submitOrder stores a blank name as null. The format receives the amount, the merchant
        // name and the recipient, in that order.
        headerTextView.setText(getString(
                R.string.levelup_gift_card_order_success_header_format,
                valueAmountString, mMerchantName,
                (mGiftCardValueOrder.getRecipientName() == null ? mGiftCardValueOrder
                        .getRecipientEmail() : mGiftCardValueOrder.getRecipientName())));

        final TextView descriptionTextView = requireViewById(view, android.R.id.text1);

        // Uses the same name-or-email choice as the header, followed by the app name.
        descriptionTextView
                .setText(getString(R.string.levelup_gift_card_order_success_description_format,
                        (mGiftCardValueOrder.getRecipientName() == null ? mGiftCardValueOrder
                                .getRecipientEmail() : mGiftCardValueOrder.getRecipientName()),
                        getString(R.string.app_name)));

        // The exit control is found under the text2 id; it only needs to be a View that accepts a
        // click listener.
        final View exitButton = requireViewById(view, android.R.id.text2);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Navigates with POP_ALL on the navigator for the content container that holds
                // this fragment.
                getNavigator(AbstractGiftCardOrderSuccessFragment.this, R.id.levelup_activity_content)
                        .navigate(NavigationCommand.POP_ALL, null);
            }
        });
    }
}
