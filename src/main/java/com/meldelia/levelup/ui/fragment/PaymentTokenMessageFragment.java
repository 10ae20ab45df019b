/*
 * Shows a message about the payment token in a text view that slides in or out, and reacts to taps
 * on it. Each onResume connects a PaymentTokenLoader, whose onLoadFinished stores the token in
 * paymentToken, picks the text and animates only when visibility must change. onMessageClick reads
 * the stored token's action name, matches it case-insensitively against PaymentTokenAction and
 * acts only on ADD_PAYMENT_METHOD, opening either PaymentInfoFragment or the payment type screen
 * depending on PaymentConfig. messageView is bound in onViewCreated, which runs before onResume
 * starts the loader.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.PaymentToken;

import app.client.sdk.ui.Anims;
import client.sdk.ui.base.Strings;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import levelup.android.sdk.ui.config.PaymentConfig;
import app.client.sdk.ui.animation.SlideUpAnimationListener;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.core.sdk.ui.loader.PaymentTokenLoader;
import app.core.sdk.ui.util.PaymentTokenAction;
import app.client.sdk.feature.payment.PaymentInfoFragment;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Fragment for showing messages received about the {@link PaymentToken} that backs the barcode.
 */
public class PaymentTokenMessageFragment extends Fragment {

    /**
     * Taken from LoaderIdProvider when the class is initialised, so every instance uses the same
     * ID.
     */
    public static final int messageLoaderId = LoaderIdProvider.nextId();

    @Nullable
    public PaymentToken paymentToken;

    @Nullable
    public TextView messageView;

    /**
     * Event handler for the payment token message view.
     *
     */
    public void onMessageClick(@Nullable final View ignored) {
        // Taps do nothing when no token has loaded or the token has no action.
        if (paymentToken != null) {
            String actionName = paymentToken.getAction();
            if (actionName != null) {
                PaymentTokenAction action = null;
                // Linear search over the enum, comparing actionName with equalsIgnoreCase; when
                // nothing matches, action stays null and the comparison below is false.
                for (PaymentTokenAction candidate : PaymentTokenAction.values()) {
                    if (candidate.actionName.equalsIgnoreCase(actionName)) {
                        action = candidate;
                        break;
                    }
                }
                if (PaymentTokenAction.ADD_PAYMENT_METHOD == action) {
                    // PaymentConfig comes from Koin; only the exact value "payment_info" shows
                    // PaymentInfoFragment in the levelup_activity_content container, and any other
                    // value starts the payment type activity.
                    if (org.koin.java.KoinJavaComponent.get(PaymentConfig.class).getPaymentScreen()
                        .equals("payment_info")) {
                        FragmentKeyUtils.fragmentContainer(this, Id.levelup_activity_content)
                            .show(new PaymentInfoFragment(false, true), null);
                    } else {
                        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                            Strings.levelup_activity_select_payment_type));
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater
                .inflate(Layout.levelup_fragment_payment_token_message, container, false);
    }

    /**
     * Runs on every resume; after the first call, initLoader reconnects to the existing loader
     * rather than creating a new one.
     */
    @Override
    public void onResume() {
        super.onResume();

        LoaderManager.getInstance(this).initLoader(
                messageLoaderId, null, new PaymentTokenLoaderCallbacks());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageView = (TextView) FragmentKeyUtils.requireViewById(view, Id.levelup_payment_token_message);
        messageView.setOnClickListener(this::onMessageClick);
    }

    /**
     * Implements start and repeat as no-ops so subclasses only need onAnimationEnd.
     */
    public abstract static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(final Animation animation) {
            // do nothing.
        }

        @Override
        public void onAnimationStart(final Animation animation) {
            // do nothing.
        }
    }

    public final class PaymentTokenLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<PaymentToken> {

        @Override
        public void onLoadFinished(@NonNull final Loader<PaymentToken> arg0,
                @Nullable final PaymentToken data) {
            // A finishing activity skips the update entirely, leaving paymentToken and the view as
            // they were.
            if (requireActivity().isFinishing()) {
                return;
            }

            paymentToken = data;

            String message = null;

            // No message when the token is null or its message is empty. Otherwise the override
            // string resource wins when non-empty; if it is empty, the token's own text is used,
            // so message "Add a card" with an empty override shows "Add a card".
            if (paymentToken != null && !TextUtils.isEmpty(paymentToken.getMessage())) {
                message = getString(Strings.levelup_code_screen_payment_message_override);
                if (TextUtils.isEmpty(message)) {
                    message = paymentToken.getMessage();
                }
            }

            messageView.setText(message);

            // Four cases: showing with nothing to show slides up, hidden with something to show
            // slides down, and the other two only change the text without animating.
            boolean shouldShow = !TextUtils.isEmpty(message);
            boolean isShowing = messageView.getVisibility() == View.VISIBLE;

            if (!shouldShow && isShowing) {
                Animation slideUp = AnimationUtils.loadAnimation(requireActivity(),
                        Anims.levelup_payment_message_slide_up);
                slideUp.setAnimationListener(
                        new SlideUpAnimationListener(PaymentTokenMessageFragment.this));
                messageView.startAnimation(slideUp);
            } else if (shouldShow && !isShowing) {
                Animation slideDown = AnimationUtils.loadAnimation(getContext(),
                        Anims.levelup_payment_message_slide_down);
                // Made visible before the slide-down starts, since an animation on a hidden view
                // would not be seen.
                messageView.setVisibility(View.VISIBLE);
                messageView.startAnimation(slideDown);
            }
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<PaymentToken> arg0) {
            // Do nothing.
        }

        @NonNull
        @Override
        public Loader<PaymentToken> onCreateLoader(
                final int arg0, @Nullable final Bundle arg1) {
            // Built with the activity as its context.
            return new PaymentTokenLoader(requireActivity());
        }
    }

}
