/*
 * Shows rewards content as action-bar tabs kept in step with a ViewPager, whose pages are
 * fragments named in a string-array resource. Selecting a tab moves the pager, and selecting a
 * page selects the matching tab and reports when the page at the configured rewards position is
 * shown. On a first creation with a non-zero visit-based campaign id, worker fragments request the
 * campaign and the user's state in it. On every start, a loader resolves the merchant id and, when
 * it is non-zero, a worker fragment requests that merchant's loyalty data. Tab titles and fragment
 * classes come from two arrays read by the same index.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.ui.callback.CampaignV15RefreshCallback;
import com.meldelia.levelup.ui.callback.LoyaltyRefreshCallback;
import com.meldelia.levelup.ui.callback.UserStateRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import app.common.util.android.extensions.KeysUtil;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import shared.client.sdk.ui.ArrayRes;
import lib.sdk.base.ui.Attr;
import app.sdk.core.ui.FontRes;
import app.ui.resources.generated.Id;
import app.sdk.core.ui.IntegerRes;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import com.loyalty.client.ui.loader.callbacks.AbstractMerchantIdLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.sdk.core.ui.util.ScreenTracker;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Shows a view pager with rewards tabs.
 */
public class RewardsActivity extends BaseActivity
        implements ActionBar.TabListener {

    /**
     * Taken once from LoaderIdProvider when the class is initialised, so every instance uses the
     * same loader id.
     */
    public static final int loaderId =
            LoaderIdProvider.nextId();

    /**
     * Assigned in onCreate; onTabSelected uses it to move the pager.
     */
    public ViewPager viewPager;

    /**
     * Called when the {@link ViewPager} current page changes.
     *
     * @param position the selected page position.
     */
    public static void onRewardsPageSelected(@NonNull final RewardsActivity self,
                                              final int position) {
        // Only the page at the configured rewards position is reported; with that integer set to
        // 1, selecting page 1 triggers the tracker and other pages do not.
        if (position ==
                self.getResources().getInteger(IntegerRes.levelup_rewards_tab_position)) {
            ScreenTracker.onRewardsTabShown();
        }
    }

    /**
     * Requests the merchant's loyalty through a worker fragment; with merchant id 7 the path
     * becomes merchants/7/loyalty.
     */
    public static void loadLoyalty(@NonNull final RewardsActivity self, final long merchantId) {
        final ApiResponseHandler handler = new ApiResponseHandler();
        final Context context = self.getApplicationContext();
        String apiVersion = "v15";
        final ApiRequest request = new ApiRequest(context, HttpMethod.GET, apiVersion,
                KeysUtil.format("merchants/%d/loyalty", Long.valueOf(merchantId)), null, null, handler);
        LoyaltyRefreshCallback callback =
                new LoyaltyRefreshCallback(request, LoyaltyRefreshCallback.class.getName());
        // This request is added with addAllowingStateLoss, whereas the campaign requests in
        // onCreate use add.
        LevelUpWorkerFragment.addAllowingStateLoss(self.getSupportFragmentManager(),
                request, callback);
    }

    @Override
    public void onTabSelected(@NonNull final ActionBar.Tab item,
                  @NonNull final FragmentTransaction fragmentTransaction) {
        // Tab indexes equal page indexes because tabs are added in adapter order in onCreate.
        viewPager.setCurrentItem(item.getPosition());
    }

    @Override
    public void onTabUnselected(@NonNull final ActionBar.Tab item,
                  @NonNull final FragmentTransaction fragmentTransaction) {
        // do nothing
    }

    @Override
    public void onTabReselected(@NonNull final ActionBar.Tab item,
                  @NonNull final FragmentTransaction fragmentTransaction) {
        // do nothing
    }

    @Override public void onCreate(@Nullable final Bundle savedState) {
        super.onCreate(savedState);

        setContentView(Layout.levelup_activity_rewards);
        setTitle(StringRes.levelup_title_rewards);

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The adapter gets the activity's own fragment manager, from which it also takes the
        // FragmentFactory for building pages.
        final RewardsPagerAdapter adapter = new RewardsPagerAdapter(getSupportFragmentManager(), this);

        viewPager = findViewById(Id.pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Swiping selects the matching tab, keeping tabs and pages aligned in both
                // directions.
                actionBar.setSelectedNavigationItem(position);
                RewardsActivity.onRewardsPageSelected(RewardsActivity.this, position);
            }
        });

        if (getResources().getInteger(IntegerRes.levelup_rewards_tab_position) ==
                getResources().getInteger(IntegerRes.levelup_rewards_tab_position)) {
            ScreenTracker.onRewardsTabShown();
        }

        // There is one tab per fragment class, and tabTitles is read with the same index, so it
        // must be at least as long as fragmentClasses.
        for (int i = 0; i < adapter.fragmentClasses.length; i++) {

            final ActionBar.Tab tab = actionBar.newTab();
            tab.setText(adapter.tabTitles[i])
               .setTabListener(this);

            // When no tab-bar font is returned, the tab keeps its default text view.
            final Typeface typeface = KeysUtil.getFont(this, FontRes.levelup_tabbar);
            if (null != typeface) {
                // The custom view uses the action-bar tab text style so it matches default tabs,
                // adds the custom font, and ellipsizes long titles at the end.
                final TextView view = new TextView(this, null, Attr.actionBarTabTextStyle);
                view.setText(adapter.tabTitles[i]);
                view.setEllipsize(TextUtils.TruncateAt.END);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The custom view is centered vertically inside the tab.
                params.gravity = Gravity.CENTER_VERTICAL;
                view.setLayoutParams(params);
                view.setTypeface(typeface);
                tab.setCustomView(view);
            }

            actionBar.addTab(tab);
        }

        // The campaign requests start only on a fresh creation; a recreation with saved state does
        // not start them again.
        if (null == savedState) {
            // A campaign id of 0 in resources turns off both campaign requests.
            final long campaignId = getResources().getInteger(
                    IntegerRes.levelup_visit_based_loyalty_campaign_id);
            if (0 != campaignId) {
                String apiVersion;

                String relativePath;
                // Load the campaign
                final ApiResponseHandler campaignHandler = new ApiResponseHandler();
                final Context campaignContext = getApplicationContext();
                apiVersion = "v15";
                relativePath = "campaigns";
                // With campaign id 12, this builds the path campaigns/12.
                final ApiRequest campaignRequest = new ApiRequest(campaignContext, HttpMethod.GET, apiVersion,
                        KeysUtil.format("%s/%d", relativePath, Long.valueOf(campaignId)), null, null,
                        campaignHandler);
                CampaignV15RefreshCallback campaignRefreshCallback =
                        new CampaignV15RefreshCallback(campaignRequest,
                                CampaignV15RefreshCallback.class.getName());
                LevelUpWorkerFragment.add(getSupportFragmentManager(),
                        campaignRequest, campaignRefreshCallback);

                // Load the user state for the campaign.
                final ApiResponseHandler userStateHandler = new ApiResponseHandler();
                final Context userStateContext = getApplicationContext();
                apiVersion = "v15";
                relativePath = "user_state";
                // For the same campaign id 12, this builds campaigns/12/user_state.
                final ApiRequest userStateRequest = new ApiRequest(userStateContext, HttpMethod.GET, apiVersion,
                        KeysUtil.format("%s/%d/%s", "campaigns", Long.valueOf(campaignId), relativePath),
                        null, null, userStateHandler);

                // Unlike the campaign callback, this callback also receives the campaign id.
                final UserStateRefreshCallback userStateRefreshCallback =
                        new UserStateRefreshCallback(userStateRequest,
                                UserStateRefreshCallback.class.getName(), campaignId);
                LevelUpWorkerFragment.add(getSupportFragmentManager(),
                        userStateRequest, userStateRefreshCallback);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The loader is initialised on every start with the shared static id; if a loader with
        // that id already exists, initLoader reuses it and attaches these new callbacks.
        LoaderManager.getInstance(this)
                .initLoader(loaderId, null, new AbstractMerchantIdLoaderCallbacks(this) {
                    @Override
                    public void onMerchantIdLoaded(final int merchantId) {
                        // A merchant id of 0 means no loyalty request is made.
                        if (merchantId != 0) {
                            RewardsActivity.loadLoyalty(RewardsActivity.this, merchantId);
                        }
                    }
                });
    }

    /**
     * Pager adapter for rewards entries.
     */
    public static final class RewardsPagerAdapter extends FragmentPagerAdapter {

        @NonNull
        public final String[] fragmentClasses;

        @NonNull
        public final FragmentFactory fragmentFactory;

        @NonNull
        public final String[] tabTitles;

        /**
         * Constructor.
         *
         * @param fm The fragment manager.
         * @param context The context for resource retrieval.
         */
        public RewardsPagerAdapter(@NonNull final FragmentManager fm, @NonNull final Context context) {
            super(fm);
            // These are class names, one per page, so their count sets the number of pages and
            // tabs.
            fragmentClasses = context.getResources().getStringArray(ArrayRes.rewards_fragment_classes);
            // The manager's FragmentFactory is kept so that pages are built the same way the
            // manager rebuilds fragments on restore.
            fragmentFactory = fm.getFragmentFactory();
            // Titles are read in the same order as fragmentClasses, so the two arrays must line up
            // index by index.
            tabTitles =
                    context.getResources().getStringArray(ArrayRes.rewards_tab_titles);
        }


        @Override
        public int getCount() {
            return fragmentClasses.length;
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(final int position) {
            // The title is indexed by page position, in the same order as the tab titles set in
            // onCreate.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(final int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet;
            // the class name at that index is instantiated through the factory with this class's
            // loader.
            final ClassLoader loader = RewardsPagerAdapter.class.getClassLoader();
            return fragmentFactory.instantiate(loader, fragmentClasses[position]);
        }
    }
}
