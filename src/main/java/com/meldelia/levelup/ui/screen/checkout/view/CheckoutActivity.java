/*
 * Hosts the checkout screen. It sets the checkout layout and, only on first creation, navigates
 * the content container to the checkout key.
 */
package com.meldelia.levelup.ui.screen.checkout.view;

import android.os.Bundle;

import app.client.core.navigation.key.CheckoutKey;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

public final class CheckoutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_checkout);
        // A non-null bundle means the activity is being recreated and the screen is restored, so
        // navigating again would stack a duplicate.
        if (bundle == null) {
            FragmentKeyUtils.getNavigator(this, Id.content).navigateTo(CheckoutKey.INSTANCE);
        }
    }
}
