/*
 * Changes back navigation on the gift card order screen. It reports RESULT_OK, starts the activity
 * named by the main-activity string resource and finishes itself, so back lands on that screen.
 */
package com.selnonex.burgerville.activity;

import android.app.Activity;
import android.content.Intent;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity;

import kotlin.jvm.internal.Intrinsics;

import client.util.common.base.helpers.FragmentKeyUtils;

public final class WLGiftCardOrderActivity extends GiftCardOrderActivity {

    @Override
    public void onBackPressed() {
        // Set before finish so the caller receives OK even though the user left with back.
        setResult(Activity.RESULT_OK);
        Intent intent = FragmentKeyUtils.createIntent(
                this,
                getString(R.string.levelup_activity_main)
        );
        Intrinsics.checkNotNullExpressionValue(intent, "IntentUtil.getActivitySt…p_activity_main\n        )");

        startActivity(intent, null);
        finish();
    }
}
