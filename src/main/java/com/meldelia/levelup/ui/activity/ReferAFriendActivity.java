/*
 * Shows the refer-a-friend screen and, on first creation only, fetches the campaign whose ID is
 * set in an integer resource. The GET of campaigns/<id> runs through a LevelUpWorkerFragment, and
 * CampaignRefreshCallback handles the response.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.ui.callback.CampaignRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.LevelupIntegerResources;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * An activity used to allow a user to send a refer a friend code.
 */
public class ReferAFriendActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_refer_a_friend);

        setTitle(LevelUpStringRes.levelup_title_refer_a_friend);

        // The guard means the request starts only on a fresh launch, not when the activity is
        // recreated from saved state.
        if (null == savedInstanceState) {
            final FragmentManager fm = getSupportFragmentManager();

            final Context context = getApplicationContext();

            final Resources resources = context.getResources();

            // The campaign ID comes from resources; for example, 7 gives the path "campaigns/7".
            final int campaignId = resources
                    .getInteger(LevelupIntegerResources.levelup_refer_a_friend_campaign_id);

            final ApiResponseHandler handler = new ApiResponseHandler();
            // Integer.valueOf boxes the ID for the %d varargs in format.
            final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                    HttpMethod.GET, "v14", //$NON-NLS-1$
                    FragmentKeyUtils.format("campaigns/%d", Integer.valueOf(campaignId)), //$NON-NLS-1$
                    null, null, handler);

            // The callback's class name doubles as its error dialog tag.
            LevelUpWorkerFragment.add(fm, request, new CampaignRefreshCallback(request, CampaignRefreshCallback.class.getName()));
        }
    }
}
