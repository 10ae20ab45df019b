/*
 * Picks the payment method detail content from a boolean resource. When the flag is true it uses
 * the multi-card picker fragment, otherwise the standard detail fragment.
 */
package com.selnonex.burgerville.activity;

import androidx.fragment.app.Fragment;

import com.selnonex.burgerville.R;
import com.selnonex.burgerville.fragment.WLPaymentMethodMultiCardFragment;
import com.meldelia.levelup.ui.activity.PaymentMethodDetailActivity;
import com.meldelia.levelup.ui.fragment.PaymentMethodDetailFragment;

public final class WLPaymentMethodDetailActivity extends PaymentMethodDetailActivity {

    @Override
    public Fragment createContentFragment() {
        // A new fragment is created on every call; the resource is read each time.
        return this.getResources().getBoolean(R.bool.levelup_enable_multi_credit_card_picker) ? new WLPaymentMethodMultiCardFragment() : new PaymentMethodDetailFragment();
    }

}
