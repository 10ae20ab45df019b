/*
 * Hosts the rewards screen, which shows a loyalty page alone or loyalty and status pages as tabs.
 * onCreate builds one ApiDataSource and shares it between the app-constants and campaigns
 * repositories behind three use cases. onStart fetches app constants when none are held and hands
 * the result to an AppConstantsCallback bound to this activity; if constants are already held, it
 * calls loadRewardsTabs directly. loadRewardsTabs runs the loyalty and status requests in
 * parallel, waits for both, and then picks a pager adapter based on whether a status campaign id
 * is configured. onStop unsubscribes everything that onStart and loadRewardsTabs started.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType;
import com.meldelia.levelup.ui.databinding.LevelupActivityModularRewardsBinding;
import com.meldelia.levelup.ui.fragment.rewards.ModularLoyaltyProgressFragment;
import com.meldelia.levelup.ui.fragment.rewards.ModularStatusLevelFragment;

import app.sdk.manifest.CampaignRepresentationTypeKey;
import app.sdk.manifest.MetaDataUtil;
import com.meldelia.levelup.data.repository.AppConstantsRepository;
import com.meldelia.levelup.data.repository.CampaignsRepository;
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams;
import common.sdk.shared.domain.usecase.AppConstantsFunction;
import com.meldelia.levelup.domain.usecase.GetAppConstantsUseCase;
import common.sdk.shared.domain.usecase.LoyaltyAction;
import common.sdk.shared.domain.usecase.LoyaltyFunction;
import common.sdk.shared.domain.usecase.LoyaltyUseCase;
import common.sdk.shared.domain.usecase.StatusAction;
import common.sdk.shared.domain.usecase.StatusFunction;
import common.sdk.shared.domain.usecase.StatusUseCase;
import base.app.core.api.request.ApiClient;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.RequestUtils;
import com.meldelia.levelup.core.net.datasource.ApiDataSource;
import com.meldelia.levelup.rx.LevelUpSchedulerFactory;
import com.meldelia.levelup.rx.LevelUpSchedulers;
import app.base.sdk.ui.StringRes;
import common.sdk.shared.ui.activity.AppConstantsCallback;
import app.client.sdk.ui.activity.BaseActivity;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Map;

import kotlin.Unit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class ModularRewardsActivity extends BaseActivity {

    public StatusUseCase statusUseCase;
    public LoyaltyUseCase loyaltyUseCase;
    public GetAppConstantsUseCase appConstantsUseCase;
    public LevelupActivityModularRewardsBinding binding;
    /**
     * Fetched once per instance; io() runs the network work and mainThread() delivers results for
     * view updates.
     */
    public final LevelUpSchedulers schedulers = LevelUpSchedulerFactory.getSchedulers();
    /**
     * Collects every subscription from onStart and loadRewardsTabs so that onStop can cancel them
     * together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * onStart treats null as not fetched yet; while it is null, every custom-attribute getter
     * below returns null.
     */
    public AppConstants appConstants;

    /**
     * Reads the "loyalty_campaign_id" custom attribute, so a value of "42" gives 42L. It returns
     * null when the constants, the attribute map or the key is missing, and Long.parseLong throws
     * NumberFormatException for non-numeric text.
     */
    public final Long getLoyaltyCampaignId() {
        if (appConstants != null) {
            final Map<String, String> customAttributes = appConstants.getCustomAttributes();
            if (customAttributes != null) {
                final String loyaltyCampaignId = customAttributes.get("loyalty_campaign_id");
                if (loyaltyCampaignId != null) {
                    return Long.parseLong(loyaltyCampaignId);
                }
            }
        }
        return null;
    }

    /**
     * All four arguments can be null when app constants lack the matching attributes; the fragment
     * gets a fresh Bundle each time the pager asks for it.
     */
    public Fragment createLoyaltyFragment() {
        ModularLoyaltyProgressFragment fragment = new ModularLoyaltyProgressFragment();
        fragment.putFragmentArguments(new Bundle(), getLoyaltyCampaignId(), getStatusCampaignId(), getMyRewardsInfoDescription(), getMyRewardsInfoDestination());
        return fragment;
    }

    /**
     * Returns the raw attribute text, or null when the constants, the map or the key is missing.
     */
    public final String getMyRewardsInfoDescription() {
        if (appConstants != null) {
            final Map<String, String> customAttributes = appConstants.getCustomAttributes();
            if (customAttributes != null) {
                return customAttributes.get("my_rewards_info_description");
            }
        }
        return null;
    }

    public final String getMyRewardsInfoDestination() {
        if (appConstants != null) {
            final Map<String, String> customAttributes = appConstants.getCustomAttributes();
            if (customAttributes != null) {
                return customAttributes.get("my_rewards_info_destination");
            }
        }
        return null;
    }

    /**
     * Same lookup and parsing as getLoyaltyCampaignId but for "status_campaign_id"; whether this
     * returns null decides between the one-page and two-tab layouts.
     */
    public final Long getStatusCampaignId() {
        if (appConstants != null) {
            final Map<String, String> customAttributes = appConstants.getCustomAttributes();
            if (customAttributes != null) {
                final String statusCampaignId = customAttributes.get("status_campaign_id");
                if (statusCampaignId != null) {
                    return Long.parseLong(statusCampaignId);
                }
            }
        }
        return null;
    }

    /**
     * The campaign id is put into the arguments only when it is present, so the fragment sees the
     * key as absent rather than receiving a placeholder value.
     */
    public Fragment createStatusFragment() {
        Fragment fragment = new ModularStatusLevelFragment();
        Bundle args = new Bundle();
        Long statusCampaignId = getStatusCampaignId();
        if (statusCampaignId != null) {
            args.putLong(ModularStatusLevelFragment.KEY_CAMPAIGN_ID, statusCampaignId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the use cases are set up here; no data is requested until onStart, so each start of the
     * activity can decide again whether a fetch is needed.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelupActivityModularRewardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(StringRes.levelup_title_modular_rewards);

        final ApiDataSource apiDataSource =
                new ApiDataSource(
                        this,
                        new ApiClient(
                                this,
                                new ApiResponseHandler()));

        final AppConstantsRepository appConstantsRepository = new AppConstantsRepository(apiDataSource);
        final CampaignsRepository campaignsRepository = new CampaignsRepository(this, apiDataSource);

        appConstantsUseCase = new GetAppConstantsUseCase(appConstantsRepository);
        loyaltyUseCase = new LoyaltyUseCase(campaignsRepository);
        statusUseCase = new StatusUseCase(campaignsRepository);
    }

    @Override public void onStart() {
        super.onStart();
        // A null value means the constants have not been received yet, so they are fetched off the
        // main thread and delivered on it; otherwise the tabs can be built straight away.
        if (appConstants == null) {
            final long currentUserId = FragmentKeyUtils.getAppId(this);
            subscriptions.add(
                    Observable.just(new GetAppConstantsParams(currentUserId, RequestUtils.getApiKey(this)))
                            .flatMap(new AppConstantsFunction<>(appConstantsUseCase))
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.mainThread())
                            .subscribe(new AppConstantsCallback<>(this))
            );
        } else {
            loadRewardsTabs();
        }

    }

    /**
     * Fires one loyalty request and one status request, each with its own campaign id and display
     * type. zip emits only after both have produced a result, and the combined value is discarded.
     * The pages are set up from that point.
     */
    public void loadRewardsTabs() {
        // The display type comes from a string resource in upper case; if the text does not name a
        // CampaignRepresentationType constant, valueOf throws IllegalArgumentException before any
        // request is made.
        final Observable<LoyaltyAction> loyaltyObservable = Observable.just(
                new LoyaltyAction(
                        getLoyaltyCampaignId(),
                        CampaignRepresentationType.valueOf(
                                getString(StringRes.levelup_loyalty_campaign_representation).toUpperCase()))
        );

        // Unlike the loyalty type, this type is read from manifest metadata through MetaDataUtil
        // and is upper-cased before the same valueOf lookup.
        final Observable<StatusAction> statusObservable = Observable.just(
                new StatusAction(
                        getStatusCampaignId(),
                        CampaignRepresentationType.valueOf(
                                MetaDataUtil.getString(
                                        this,
                                        new CampaignRepresentationTypeKey()).toUpperCase()))
        );

        // Set up the tabs once both the loyalty and the status results are in.
        subscriptions.add(
                Observable.zip(
                        loyaltyObservable.flatMap(new LoyaltyFunction<>(loyaltyUseCase))
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.mainThread())
                        ,
                        statusObservable.flatMap(new StatusFunction<>(statusUseCase))
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.mainThread())
                        ,
                        (loyaltyResult, statusResult) -> Unit.INSTANCE
                ).observeOn(schedulers.mainThread())
                        .subscribeOn(schedulers.io())
                        .subscribe(unit -> {
                            ViewPager viewPager = binding.viewPager;
                            TabLayout tabLayout = binding.tabLayout;

                            // With a status campaign, two pages are shown under a tab strip.
                            // Without one, only the loyalty page is shown and the tab strip is
                            // hidden.
                            if (getStatusCampaignId() != null) {
                                viewPager.setAdapter(new RewardsPagerAdapter(getSupportFragmentManager()));
                                tabLayout.setupWithViewPager(viewPager);

                                // The tab indexes match RewardsPagerAdapter positions, 0 for
                                // loyalty and 1 for status; the null checks skip a tab that
                                // setupWithViewPager did not create.
                                final TabLayout.Tab loyaltyTab = tabLayout.getTabAt(0);
                                if (loyaltyTab != null) {
                                    loyaltyTab.setText(StringRes.levelup_title_rewards_tab_loyalty);
                                }

                                final TabLayout.Tab statusTab = tabLayout.getTabAt(1);
                                if (statusTab != null) {
                                    statusTab.setText(StringRes.levelup_title_rewards_tab_status);
                                }

                            } else {
                                viewPager.setAdapter(new LoyaltyOnlyPagerAdapter(getSupportFragmentManager()));
                                tabLayout.setVisibility(View.GONE);
                            }
                        })
        );
    }

    @Override public void onStop() {
        super.onStop();
        // clear() unsubscribes all current subscriptions but leaves the composite usable, which
        // the next onStart relies on when it adds new ones; unsubscribe() would make later
        // additions be unsubscribed at once.
        subscriptions.clear();
    }

    /**
     * A single page, so getItem is only asked for position 0 and always builds a new loyalty
     * fragment.
     */
    public class LoyaltyOnlyPagerAdapter extends FragmentStatePagerAdapter {

        public LoyaltyOnlyPagerAdapter(FragmentManager fragmentManager) {
            // Behavior 1: only the current fragment is resumed.
            super(fragmentManager, 1);
        }

        @Override
        public Fragment getItem(int position) {
            return createLoyaltyFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * getCount returns 2, so the pager only requests positions 0 and 1; any other position
     * reaching getItem throws.
     */
    public class RewardsPagerAdapter extends FragmentStatePagerAdapter {

        public RewardsPagerAdapter(FragmentManager fragmentManager) {
            // Behavior 1: only the current fragment is resumed.
            super(fragmentManager, 1);
        }

        @Override
        public Fragment getItem(int position) {
            final Fragment f;
            switch (position) {
                case 0:
                    f = createLoyaltyFragment();
                    break;
                case 1:
                    f = createStatusFragment();
                    break;
                default:
                    throw new IllegalStateException("Unexpected Pager size");
            }

            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
