/*
 * Shows the full details of one location passed in through the launching intent. On a fresh start,
 * onCreate builds a single fragment transaction with three parts. It puts the details fragment
 * into the content container and adds two headless worker fragments, one fetching the merchant's
 * loyalty data and one fetching the location's web links. The workers are tagged with
 * LOYALTY_REFRESH_TAG and WEB_LINK_REFRESH_TAG and the details fragment with its class name, so
 * each can be found again by tag.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;
import com.meldelia.levelup.ui.callback.WebLinkRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.LocationFullDetailsFragment;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Activity for displaying full location details.
 */
public class LocationFullDetailsActivity extends BaseActivity {

    public static final String EXTRA_LOCATION;

    public static final String LOYALTY_REFRESH_TAG;

    public static final String WEB_LINK_REFRESH_TAG;

    static {
        // Both tags are the fully qualified class name plus a suffix, such as one ending in
        // .LOYALTY_REFRESH_FRAGMENT, which keeps them distinct from other tags in the same
        // fragment manager.
        final String prefix = LocationFullDetailsActivity.class.getName();
        EXTRA_LOCATION = FragmentKeyUtils.getExtraKey(LocationFullDetailsActivity.class, "location");
        LOYALTY_REFRESH_TAG = prefix + ".LOYALTY_REFRESH_FRAGMENT";
        WEB_LINK_REFRESH_TAG = prefix + ".WEB_LINK_REFRESH_FRAGMENT";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.levelup_activity_full_location_details);
        setTitle(Strings.levelup_title_location_details);

        // Fragments are only added on first creation; after a restore the fragment manager brings
        // back the ones already added, so adding them again would duplicate them.
        if (null == savedInstanceState) {
            final FragmentManager fm = getSupportFragmentManager();

            final FragmentTransaction transaction = fm.beginTransaction();
            // The intent must carry a Location under EXTRA_LOCATION, because its merchant id and
            // id are read below without a null check.
            final Location location = getIntent().getParcelableExtra(EXTRA_LOCATION);
            final LocationFullDetailsFragment loyaltyDetailsFragment =
                    new LocationFullDetailsFragment();
            loyaltyDetailsFragment.setLocationArguments(new Bundle(), location);

            transaction.add(Id.levelup_activity_content, loyaltyDetailsFragment,
                    LocationFullDetailsFragment.class.getName());

            // The merchant id fills the %d in the loyalty path, so merchant 42 gives
            // merchants/42/loyalty.
            final ApiRequest loyaltyRequest = new ApiRequest(
                    this.getApplicationContext(),
                    HttpMethod.GET,
                    "v15",
                    FragmentKeyUtils.format(
                            "merchants/%d/loyalty",
                            location.getMerchantId()),
                    null, null, new ApiResponseHandler());

            final LevelUpWorkerFragment loyaltyFragment = LevelUpWorkerFragment.newInstance(
                    loyaltyRequest, new LoyaltyRefreshCallback(loyaltyRequest,
                            LOYALTY_REFRESH_TAG));

            transaction.add(loyaltyFragment, LOYALTY_REFRESH_TAG);

            final ApiRequest webLinksRequest = new ApiRequest(
                    getApplicationContext(),
                    HttpMethod.GET,
                    "v15",
                    FragmentKeyUtils.format(
                            "locations/%s/web_links",
                            location.getId()),
                    null, null, null);

            transaction.add(LevelUpWorkerFragment.newInstance(
                    webLinksRequest, new WebLinkRefreshCallback(location.getId())),
                    WEB_LINK_REFRESH_TAG);

            // One commit applies all three additions together.
            transaction.commit();
        }
    }
}
