package com.app.base.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.sdk.ui.Bools;

/**
 * The app's feature switches that screens read through dependency injection (a Koin single): the
 * receipt shows the delivery partner's logo beside a delivery's confirmation code when
 * {@code levelup_show_delivery_logo} is on.
 */
public final class FeatureConfig {

    /** Whether a delivered order's receipt shows the delivery partner's logo. */
    public final boolean showDeliveryLogo;

    /**
     * Read once here; the field is final, so a later change in resources does not reach an
     * existing instance.
     */
    public FeatureConfig(@NonNull final Context context) {
        showDeliveryLogo = context.getResources().getBoolean(Bools.levelup_show_delivery_logo);
    }
}
