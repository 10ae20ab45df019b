/*
 * Shows the payment info screen. It inflates its binding and sets the title. On first creation it
 * reads a PaymentInfoScreen from the intent and adds a PaymentInfoFragment, built from that
 * screen's fromRegistration and skippable flags, into the binding's content view.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.meldelia.levelup.ui.databinding.LevelupActivityPaymentInfoBinding;

import app.client.sdk.feature.payment.PaymentInfoFragment;
import app.client.sdk.ui.activity.BaseActivity;
import app.mobile.sdk.navigation.screen.PaymentInfoScreen;
import app.mobile.sdk.navigation.screen.ScreenIntents;
import client.sdk.ui.base.Strings;

/**
 * The payment info screen ({@link PaymentInfoScreen}): shows {@link PaymentInfoFragment} with the
 * screen's parameters.
 */
public class PaymentInfoActivity extends BaseActivity {

    /**
     * Assigned in onCreate; its content view is the container that holds the fragment.
     */
    public LevelupActivityPaymentInfoBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelupActivityPaymentInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(Strings.levelup_title_payment_info);

        // After recreation the fragment manager restores the fragment.
        if (null == savedInstanceState) {
            // The screen object is read only here, so a recreated activity relies on the fragment
            // manager keeping the fragment that was built with these flags.
            final PaymentInfoScreen screen = ScreenIntents.readScreen(getIntent(),
                    PaymentInfoScreen.class, null, 4);
            getSupportFragmentManager().beginTransaction()
                    .add(binding.content.getId(),
                            new PaymentInfoFragment(screen.fromRegistration, screen.skippable),
                            PaymentInfoFragment.class.getName())
                    .commit();
        }
    }
}
