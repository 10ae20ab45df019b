package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.fragment.AbstractSelectPaymentTypeFragment;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import app.client.sdk.ui.activity.BaseActivity;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The choice of payment type: a credit or debit card opens the card form, and the payment method
 * there is can be removed. The screen ends with {@link Activity#RESULT_OK} once either is done.
 */
public class SelectPaymentTypeActivity extends BaseActivity {

    /** Request code of the add card screen. */
    public static final int ADD_CARD_REQUEST_CODE = LoaderIdProvider.nextId();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(Strings.levelup_title_select_payment_type);

        // The removal's callback finds the fragment by this tag.
        if (null == savedInstanceState) {
            // Only on first creation; afterwards the fragment manager restores it. It fills the
            // window's content view.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SelectPaymentTypeFragmentImpl(),
                            AbstractSelectPaymentTypeFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Implementation of {@link AbstractSelectPaymentTypeFragment} for use with this activity.
     */
    public static final class SelectPaymentTypeFragmentImpl
            extends AbstractSelectPaymentTypeFragment {

        /**
         * Fragments need a public no-argument constructor so the fragment manager can recreate
         * them.
         */
        public SelectPaymentTypeFragmentImpl() {
        }

        @Override
        public void onAddPaymentSelected() {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult. Fragment request codes must fit in 16 bits, so nextId() must stay
            // below 65536.
            startActivityForResult(FragmentKeyUtils.getActivityIntent(requireContext(),
                    Strings.levelup_activity_add_credit_card), ADD_CARD_REQUEST_CODE);
        }

        @Override
        public void onActivityResult(final int requestCode, final int resultCode,
                @Nullable final Intent data) {
            if (requestCode == ADD_CARD_REQUEST_CODE) {
                // A canceled card form leaves this screen open.
                if (resultCode == Activity.RESULT_OK) {
                    finishWithResult();
                }
            } else {
                // Request codes that are not this one go to the parent's handling.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onPaymentMethodDeactivated() {
            // Removing the payment method also ends the screen with RESULT_OK.
            finishWithResult();
        }

        private void finishWithResult() {
            // The result is set before finish() so the caller receives it.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }
}
