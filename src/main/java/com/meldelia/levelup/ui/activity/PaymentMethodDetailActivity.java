/*
 * Shows payment card details by adding one fragment to the content container the first time the
 * activity is created: the multi-card picker when a boolean resource enables it, or the
 * single-card detail fragment otherwise.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.ui.databinding.LevelupActivityPaymentMethodDetailBinding;
import com.meldelia.levelup.ui.fragment.PaymentMethodDetailFragment;
import com.meldelia.levelup.ui.fragment.PaymentMethodMultiCardFragment;

import app.sdk.base.ui.BoolResources;
import app.ui.resources.generated.Id;
import app.base.sdk.ui.StringRes;

/**
 * Activity responsible for payment account credit card details.
 */
public class PaymentMethodDetailActivity extends AbstractSecureLevelUpActivity {
    public LevelupActivityPaymentMethodDetailBinding binding;
    /**
     * INVISIBLE is used rather than GONE, so the content layout keeps its space while it is
     * hidden.
     */
    @Override public void setContentVisible(final boolean useFullScreen) {
        // The content is hidden while in full screen.
        final int visibility = useFullScreen ? View.INVISIBLE : View.VISIBLE;
        binding.contentLayout.setVisibility(visibility);
    }

    /**
     * Create the fragment to contain the payment method detail UI.
     *
     * @return A fragment
     */
    public Fragment createContentFragment() {
        final Fragment fragment;
        // The resource flag decides the fragment type each time this is called, so changing the
        // flag's value switches the screen without code changes.
        if (getResources().getBoolean(BoolResources.levelup_enable_multi_credit_card_picker)) {
            fragment = new PaymentMethodMultiCardFragment();
        } else {
            fragment = new PaymentMethodDetailFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelupActivityPaymentMethodDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(StringRes.levelup_title_payment_method_detail);

        // After recreation, the FragmentManager restores the existing content fragment, so it is
        // added only on a fresh start to avoid a duplicate.
        if (null == savedInstanceState) {
            final Fragment content = createContentFragment();

            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            ft.add(Id.levelup_activity_content, content, content.getClass().getName());
            ft.commit();
        }
    }
}
