/*
 * Base for reward detail screens. onCreate inflates a view binding that holds a fragment container
 * and a network image, and shows a placeholder image until loadImage gives a URL; getMerchantId
 * reads the merchant id from the launching intent. The nested dialog fragment offers to open
 * payment type selection and finishes the host activity when cancelled. The view getters work only
 * after onCreate has set the binding.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.volley.toolbox.NetworkImageView;
import com.meldelia.levelup.ui.databinding.LevelupActivityRewardDetailsBinding;

import com.rewards.app.ui.loader.ImageLoaderFactory;
import app.client.sdk.ui.Drawables;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity that shows the details of a single reward.
 */
public abstract class AbstractRewardDetailsActivity extends BaseActivity {

    public static final AbstractRewardDetailsActivity nullInstance = null;

    /**
     * Extra key for the merchant id, set once in the static block from this class and
     * "merchantID".
     */
    public static final String merchantIdKey;

    public LevelupActivityRewardDetailsBinding binding;

    static {
        String key = FragmentKeyUtils.getExtraKey(AbstractRewardDetailsActivity.class,
            "merchantID");
        Intrinsics.checkNotNullExpressionValue(key, "Key.extra(AbstractReward\u2026class.java, \"merchantID\")");

        merchantIdKey = key;
    }

    /**
     * Before onCreate the binding is null, and Kotlin's helper throws
     * UninitializedPropertyAccessException; the throw null after it is never reached.
     */
    public final FrameLayout getContainer() {
        LevelupActivityRewardDetailsBinding binding = this.binding;

        if (binding != null) {
            FrameLayout frameLayout = binding.levelupRewardDetailsFragmentContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.levelupRewardDetailsFragmentContainer");

            return frameLayout;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final NetworkImageView getRewardImage() {
        LevelupActivityRewardDetailsBinding binding = this.binding;

        if (binding != null) {
            NetworkImageView networkImageView = binding.levelupRewardDetailsImage;
            Intrinsics.checkNotNullExpressionValue(networkImageView, "binding.levelupRewardDetailsImage");

            return networkImageView;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Get the merchant id from the intent.
     *
     * @return the merchant id.
     */
    public final long getMerchantId() {
        // Throws only when the intent has no extras at all; extras without this key give 0, the
        // default of Bundle.getLong.
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            return bundle.getLong(merchantIdKey);
        }
        throw new IllegalArgumentException("Intent is missing EXTRA_LONG_MERCHANT_ID");
    }

    /**
     * Each call creates an image loader from this activity and replaces the shown URL.
     */
    public void loadImage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        getRewardImage().setImageUrl(url, ImageLoaderFactory.create(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LevelupActivityRewardDetailsBinding inflate =
            LevelupActivityRewardDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "LevelupActivityRewardDet\u2026g.inflate(layoutInflater)");

        // The binding must be assigned before getRewardImage is called below, which would throw
        // otherwise.
        this.binding = inflate;
        setContentView(inflate.rootView);

        // The placeholder stays shown until an image URL is set and loaded.
        getRewardImage().setDefaultImageResId(Drawables.levelup_generic_placeholder);
    }

    public static final class NotPaymentEligibleDialogFragment extends DialogFragment {

        public static final void startPaymentTypeSelection(
            NotPaymentEligibleDialogFragment notPaymentEligibleDialogFragment
        ) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            Intent intent = FragmentKeyUtils.getActivityIntent(
                notPaymentEligibleDialogFragment.requireContext(),
                LevelUpStringRes.levelup_activity_select_payment_type);

            notPaymentEligibleDialogFragment.startActivity(intent);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());

            dialogBuilder.setTitle(
                LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_title);
            dialogBuilder.setMessage(
                LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_message);
            // The button dismisses the dialog without calling onCancel, so the host activity stays
            // open while payment type selection starts.
            dialogBuilder.setPositiveButton(
                LevelUpStringRes.levelup_gift_card_not_payment_eligible_dialog_positive_button,
                (DialogInterface.OnClickListener) (dialog, which) -> startPaymentTypeSelection(
                    NotPaymentEligibleDialogFragment.this));

            AlertDialog dialog = dialogBuilder.create();

            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");

            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");

            // A back press or a touch outside cancels the dialog, and the host activity is closed
            // with it.
            requireActivity().finish();
        }
    }
}
