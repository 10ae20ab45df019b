package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import app.client.sdk.ui.activity.BaseActivity;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Confirms that a scanned receipt was submitted ({@code Destinations.RECEIPT_SUBMISSION}); its
 * button ends it with {@link Activity#RESULT_OK}, so the receipt scan ends too.
 */
public final class ReceiptSubmissionActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_receipt_submission);
        findViewById(Id.levelup_receipt_submission_done_button).setOnClickListener(view -> {
            // Only this button sends RESULT_OK; leaving by back keeps the default canceled result.
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
