package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.ui.fragment.SelectPaymentPreferenceAutoReloadFragment;
import com.meldelia.levelup.ui.fragment.SelectPaymentPreferenceDetailsFragment;

import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Where the user picks how payments are billed, with auto reload; the app's own subclass is the
 * screen.
 */
public abstract class SelectPaymentPreferenceAutoReloadActivity extends BaseActivity {

    /** Extra holding the name of the payment preference type shown first. */
    public static final String EXTRA_SELECTED_TYPE = FragmentKeyUtils.getExtraKey(
            SelectPaymentPreferenceAutoReloadActivity.class, "selectedPaymentPreferenceType");

    /** Puts the payment preference type to show first (its name) into the intent. */
    public static void putSelectedType(final Intent intent, final PaymentPreferenceType type) {
        // The enum's name is stored, so the reader must map it back by the same constant names;
        // renaming a constant breaks intents. A null type puts a null extra.
        intent.putExtra(EXTRA_SELECTED_TYPE, type != null ? type.name() : null);
    }

    /** The preference is kept: the screen ends with {@link Activity#RESULT_OK}. */
    public static void finishWithResult(final SelectPaymentPreferenceAutoReloadActivity activity) {
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** The preload page: auto reload amount and threshold. */
    public static final class SelectPaymentPreferenceAutoReloadImpl
            extends SelectPaymentPreferenceAutoReloadFragment {
    }

    /** The page of a billing option: its description and its button. */
    public static final class SelectPaymentPreferenceDetailsFragmentImpl
            extends SelectPaymentPreferenceDetailsFragment {
    }
}
