package com.meldelia.levelup.ui.activity;

import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Where the user picks how payments are billed; the screen is opened by its action. Only what
 * its callers use is here.
 */
public abstract class SelectPaymentPreferenceActivity extends BaseActivity {

    /** The extra with the name of the preference type the user has now, or null. */
    public static final String EXTRA_PAYMENT_PREFERENCE_TYPE = FragmentKeyUtils.getExtraKey(
            SelectPaymentPreferenceActivity.class, "paymentPreferenceType");
}
