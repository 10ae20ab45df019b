package com.meldelia.levelup.ui.activity;

import android.content.Intent;

import com.meldelia.levelup.core.model.PaymentPreferenceType;

import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Where the user picks how payments are billed, with auto reload; the app's own subclass is the
 * screen.
 */
public abstract class SelectPaymentPreferenceAutoReloadActivity extends BaseActivity {

    /** Extra holding the payment preference type shown first. */
    public static final String EXTRA_SELECTED_TYPE = FragmentKeyUtils.getExtraKey(
            SelectPaymentPreferenceAutoReloadActivity.class, "selectedType");

    /** Puts the payment preference type to show first into the intent. */
    public static void putSelectedType(final Intent intent, final PaymentPreferenceType type) {
        intent.putExtra(EXTRA_SELECTED_TYPE, type);
    }
}
