/*
 * Replaces the support screen's confirmation step. The submit button gets a
 * SupportSubmitClickListener, and confirming opens a separate ticket confirmation activity instead
 * of a dialog.
 */
package com.selnonex.burgerville.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.activity.LevelUpSupportActivity;
import com.meldelia.levelup.ui.databinding.LevelupActivityLevelupSupportBinding;

import kotlin.jvm.internal.Intrinsics;

import shared.sdk.core.ui.activity.SupportSubmitClickListener;
import shared.tools.android.common.helpers.IntentUtil;

public final class WLLevelUpSupportActivity extends LevelUpSupportActivity {
    @Override
    public void setUpConfirmationDialog() {
        // binding is a late-initialised property of the parent. If it has not been assigned yet,
        // the Kotlin uninitialised-property exception is thrown, and that call never returns.
        LevelupActivityLevelupSupportBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Button submitButton = binding.submitButton;
        Intrinsics.checkNotNullExpressionValue(submitButton, "binding.levelupFaqSupportSubmitButton");
        submitButton.setOnClickListener(new SupportSubmitClickListener(this));
    }

    @Override
    public void showConfirmationDialog() {
        // Returns OK with the launching intent as result data, opens the confirmation activity
        // named by the string resource, then finishes so back does not return here.
        this.setResult(Activity.RESULT_OK, this.getIntent());
        Intent intent = IntentUtil.getActivityStartIntent(this, this.getString(R.string.levelup_activity_faq_ticket_confirmation));
        Intrinsics.checkNotNullExpressionValue(intent, "IntentUtil.getActivitySt…et_confirmation\n        )");
        this.startActivity(intent);
        this.finish();
    }

}
