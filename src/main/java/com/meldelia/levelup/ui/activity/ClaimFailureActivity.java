package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import com.loyalty.app.core.net.ApiResponse;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity used to warn users about not being able to claim a reward.
 */
public class ClaimFailureActivity extends AppCompatActivity {

    /**
     * Key used to store the parcelable response bundle in an intent.
     */
    public static final String RESPONSE_EXTRA = FragmentKeyUtils.getExtraKey(ClaimFailureActivity.class,
            "response");

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_claim_failure);
        setTitle(Strings.levelup_title_claim_failure);

        final Intent intent = getIntent();

        /*
         * If the parcelable extra is null, then close the activity, otherwise present the user
         * with the error dialog.
         */
        ApiResponse response = intent.getParcelableExtra(RESPONSE_EXTRA);
        // Without a response there is nothing to show, so the activity closes itself.
        if (response == null) {
            finish();
        } else {
            // The tag check keeps a recreated activity from showing a second dialog on top of the
            // restored one.
            if (null == getSupportFragmentManager()
                    .findFragmentByTag(BasicDialogFragment.class.getName())) {
                final Context app = getApplicationContext();

                BasicDialogFragment frag =
                        BasicDialogFragment.newInstance(
                                /* Title */ FragmentKeyUtils.getErrorTitle(app, response),
                                /* Message */ FragmentKeyUtils.getErrorMessage(app, response),
                                /* Finish Activity on dismiss */ true);

                frag.show(getSupportFragmentManager(),
                        BasicDialogFragment.class.getName());
            }
        }
    }

}
