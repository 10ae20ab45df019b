/*
 * Shows a claim success screen for the Claim passed under CLAIM_EXTRA and, on a first create,
 * refreshes that claim's campaign in the background. The ClaimSuccessFragment receives the claim
 * through setArguments and is added to the content container under its class name. A GET for
 * "campaigns/<id>" on API "v14" is then handed, with a CampaignRefreshCallback, to
 * LevelUpWorkerFragment through the same fragment manager. Without the extra, the activity
 * finishes before any fragment or request is created.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.fragment.ClaimSuccessFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * This activity is used to present a success message to the user.
 */
public class ClaimSuccessActivity extends BaseActivity {

    /**
     * Activity argument required when instantiating this activity.
     */
    public static final String CLAIM_EXTRA = FragmentKeyUtils.getExtraKey(ClaimSuccessActivity.class, "claim");

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_claim_success);
        setTitle(Strings.levelup_title_claim_success);

        final Intent startIntent = getIntent();

        final Claim claim = startIntent.getParcelableExtra(CLAIM_EXTRA);

        // If the claim is null, then finish.
        if (claim == null) {
            // Returning right after finish skips both the fragment transaction and the campaign
            // request.
            finish();
            return;
        }

        // On recreation, the fragment manager restores the success fragment, so the fragment and
        // the refresh request are only created on a first start.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final ClaimSuccessFragment successFragment = new ClaimSuccessFragment();

            // The claim reaches the fragment through a fresh argument bundle instead of the
            // intent.
            successFragment.setArguments(new Bundle(), claim);

            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(Id.levelup_activity_content, successFragment,
                    ClaimSuccessFragment.class.getName());
            // The fragment is added to Id.levelup_activity_content, which comes from the layout
            // set above.
            transaction.commit();

            // Refresh the campaign in the background.
            final Context context = getApplicationContext();
            final ApiResponseHandler responseHandler = new ApiResponseHandler();

            // Pinned to API v14.
            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v14",
                    FragmentKeyUtils.format("campaigns/%d",
                            Integer.valueOf((int) claim.getCampaignId())),
                    null, null, responseHandler);
            // CampaignRefreshCallback handles the campaign response; it is given its own class
            // name as the second argument.
            final CampaignRefreshCallback refreshCallback =
                    new CampaignRefreshCallback(
                            request, CampaignRefreshCallback.class.getName());

            LevelUpWorkerFragment.add(fm, request, refreshCallback);
        }
    }
}
