package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.client.sdk.ui.activity.BaseActivity;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Tells the user how much the points brought over from the earlier loyalty program were worth.
 */
public class AssimilationSuccessActivity extends BaseActivity {

    /** Extra holding the formatted value of the claimed points. */
    public static final String EXTRA_FORMATTED_VALUE = FragmentKeyUtils.getExtraKey(
            AssimilationSuccessActivity.class, "formattedValue");

    /** Puts the formatted value of the claimed points into the intent. */
    public static void putFormattedValue(final Intent intent, final String formattedValue) {
        // A null value is put as is and read back as null.
        intent.putExtra(EXTRA_FORMATTED_VALUE, formattedValue);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_assimilation_success);
        setTitle(Strings.levelup_title_assimilation);
        // The layout must hold views with the platform ids message and button1; both lookups
        // require them.
        final TextView message = FragmentKeyUtils.requireViewById(
                getWindow().getDecorView(), android.R.id.message);
        message.setText(getString(Strings.levelup_assimilation_success_format,
                getIntent().getStringExtra(EXTRA_FORMATTED_VALUE)));
        FragmentKeyUtils.requireViewById(getWindow().getDecorView(), android.R.id.button1)
                .setOnClickListener(v -> {
                    // Only this button sends RESULT_OK; leaving by back keeps the default canceled
                    // result.
                    setResult(RESULT_OK);
                    finish();
                });
    }
}
