/*
 * Shows loyalty progress and, when a status id is given, the current status level with a percent
 * bar toward the next level. The ids and an optional rewards-info link come from arguments written
 * by putFragmentArguments. The loyalty type comes from a string resource and the status type from
 * manifest metadata, and every switch here branches on their ordinals. onViewCreated loads the
 * matching campaigns on the io scheduler, stores each into its field through doOnNext, zips them,
 * and runs CampaignsLoadedAction on the main thread. The text and percent getters read only those
 * fields and return null or 0 while their campaign is unloaded; updateProgressViews,
 * bindCurrentStatus and attachRewardSheet write results into the view binding.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationItemBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1;
import com.meldelia.levelup.data.repository.CampaignsRepository;
import base.app.core.api.request.ApiClient;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.datasource.ApiDataSource;
import com.meldelia.levelup.rx.LevelUpSchedulers;
import com.meldelia.levelup.rx.LevelUpSchedulerFactory;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.databinding.LevelupFragmentModularLoyaltyBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import lib.sdk.base.ui.progress.ProgressDisplay;

import app.sdk.manifest.CampaignRepresentationTypeKey;
import app.sdk.manifest.MetaDataUtil;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the progress towards the loyalty reward and, when a status campaign is given, the current
 * status level.
 */
public class ModularLoyaltyProgressFragment
        extends AbstractContentFragment {

    /**
     * Holds the single property reference that onCreateView and getBinding pass to bindingDelegate
     * as the key for the stored view binding; index 0 is the only entry used.
     */
    public static final KProperty[] bindingPropertyDelegates = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ModularLoyaltyProgressFragment.class,
                    "binding",
                    "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentModularLoyaltyBinding;",
                    0))
    };

    /**
     * Argument keys are built from this class and a short name by FragmentKeyUtils;
     * putFragmentArguments writes them, and the getters and onViewCreated read them back.
     */
    public static final String loyaltyIdKey = FragmentKeyUtils.getArgumentKey(ModularLoyaltyProgressFragment.class, "loyaltyId");
    public static final String statusIdKey =
            FragmentKeyUtils.getArgumentKey(ModularLoyaltyProgressFragment.class, "statusId");
    public static final String rewardsInfoDescriptionKey = FragmentKeyUtils
            .getArgumentKey(ModularLoyaltyProgressFragment.class, "rewardsInfoDescription");
    public static final String rewardsInfoDestinationKey =
            FragmentKeyUtils.getArgumentKey(ModularLoyaltyProgressFragment.class, "rewardsInfoDestination");

    /**
     * Only the status field matching getStatusCampaignType is filled, by onViewCreated's load;
     * both stay null when getStatusId is null or before the load emits, and the status methods
     * then fall back to 0 or an empty label.
     */
    public CampaignRepresentationSpendBasedStatusV1 spendBasedStatus;
    public CampaignRepresentationVisitBasedStatusV1 visitBasedStatus;

    /**
     * Only the loyalty field matching getLoyaltyCampaignType is filled, by doOnNext in
     * onViewCreated; until then the progress getters return 0 or null instead of reading it.
     */
    public CampaignRepresentationSpendBasedLoyaltyV1 spendBasedLoyalty;
    public CampaignRepresentationItemBasedLoyaltyV1 itemBasedLoyalty;
    public CampaignRepresentationVisitBasedLoyaltyV1 visitBasedLoyalty;

    /**
     * Stores the binding created in onCreateView; getBinding reads it back with the same property
     * reference.
     */
    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.
            viewBinding(this);

    /**
     * Rebuilt on every onViewCreated, with a new ApiDataSource and ApiClient each time.
     */
    public CampaignsRepository campaignsRepository;

    public final LevelUpSchedulers schedulers;
    /**
     * Owns the campaign load subscription; onDestroyView clears it, and because clear leaves a
     * CompositeSubscription reusable, the next onViewCreated can add a new load.
     */
    public final CompositeSubscription subscriptions;

    public ModularLoyaltyProgressFragment() {
        this.schedulers = LevelUpSchedulerFactory.getSchedulers();
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Throws when there is no arguments bundle at all; a bundle without the key yields 0, because
     * Bundle.getLong defaults to 0.
     */
    public final long getLoyaltyId() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Missing loyalty Campaign");
        } else {
            return args.getLong(loyaltyIdKey);
        }
    }

    /**
     * Returns progress divided by requirement for the configured loyalty type, or 0 while that
     * campaign is unloaded. Only negative spend progress is clamped; nothing caps the result at 1,
     * so 12 visits of 10 gives 1.2.
     */
    public float getProgressFraction() {
        float progress;
        // Branches on CampaignRepresentationType ordinals: 1 item-based, 5 spend-based, 7 visit-based loyalty.
        switch (getLoyaltyCampaignType().ordinal()) {
            case 7:
                if (visitBasedLoyalty == null) {
                    progress = 0;
                } else {
                    // Casting before dividing makes this float division, so 3 visits of 10 gives
                    // 0.3 rather than integer 0.
                    progress = (float) visitBasedLoyalty.getProgressVisitCount() / visitBasedLoyalty.getRequiredVisitCount();
                }
                return progress;
            case 1:
                if (itemBasedLoyalty == null) {
                    progress = 0;
                } else {
                    progress = (float) itemBasedLoyalty.getProgressItemCount() / itemBasedLoyalty.getRequiredItemCount();
                }
                return progress;
            case 5:
                if (spendBasedLoyalty == null) {
                    progress = 0;
                } else {
                    MonetaryValue progressAmount = spendBasedLoyalty.getProgressAmount();
                    float f = progressAmount.getAmount();
                    // A negative spend amount is raised to 0 before dividing, so -250 against a
                    // required 1000 gives 0 rather than -0.25.
                    if (
                            f < 0
                    ) {
                        f = 0;
                    }
                    progress =
                            f /
                                    (float) spendBasedLoyalty.getRequiredSpendAmount()
                                            .getAmount();
                }
                return progress;
            // Any type other than the three loyalty types, for example a status type in the
            // resource, fails here.
            default:
                throw new IllegalStateException("Unknown loyalty campaign" +
                        " type: " +
                        getLoyaltyCampaignType());
        }
    }

    /**
     * Builds the remaining-count text by subtracting progress from the requirement, e.g. 10
     * required and 7 done puts "3" into the format. Returns null while unloaded; the difference is
     * not clamped, so 12 of 10 gives "-2".
     */
    public String getProgressText() {
        switch (getLoyaltyCampaignType().ordinal()) {
            case 7:
                if (visitBasedLoyalty == null) {
                    return null;
                } else {
                    String visitsRemaining = String.valueOf(visitBasedLoyalty
                            .getRequiredVisitCount() -
                            visitBasedLoyalty.getProgressVisitCount());
                    return getString(R.string.levelup_loyalty_progress_visit_based_format, visitsRemaining);
                }
            case 1:
                if (itemBasedLoyalty == null) {
                    return null;
                } else {
                    // Same subtraction for items; the item format also takes the reward title
                    // ahead of the count.
                    String visitsRemaining = String.valueOf(itemBasedLoyalty
                            .getRequiredItemCount() -
                            itemBasedLoyalty.getProgressItemCount());
                    return getString(R.string.levelup_loyalty_progress_item_based_format,
                            itemBasedLoyalty.getRewardTitle(),
                            visitsRemaining);
                }
            case 5:
                return getSpendBasedProgressText();
            default:
                throw new IllegalStateException("Unknown loyalty campaign" +
                        " type: " +
                        getLoyaltyCampaignType());
        }
    }

    /**
     * Describes how the reward is earned. Visit-based gives the required visit count and the earn
     * amount formatted without cents; item-based gives the required count and the plural item
     * label; spend-based delegates. Null while the campaign is unloaded.
     */
    public String getSpendEarnText() {
        switch (getLoyaltyCampaignType().ordinal()) {
            case 7:
                if (visitBasedLoyalty == null) {
                    return null;
                }
                return getString(R.string.levelup_loyalty_visit_based_spend_earn_format,
                        String.valueOf(visitBasedLoyalty.getRequiredVisitCount()),
                        visitBasedLoyalty.getEarnAmount().getFormattedCentStrippedAmountWithCurrencySymbol(requireContext()));
            case 1:
                if (itemBasedLoyalty == null) {
                    return null;
                }
                return getString(R.string.levelup_loyalty_item_based_spend_earn_format,
                        String.valueOf(itemBasedLoyalty.getRequiredItemCount()),
                        itemBasedLoyalty.getRequiredItemPlural());
            case 5:
                return getSpendBasedSpendEarnText();
            default:
                throw new IllegalStateException("Unknown loyalty campaign" +
                        " type: " +
                        getLoyaltyCampaignType());
        }
    }

    /**
     * Re-reads and upper-cases the string resource on every call, so all switches in this class
     * see the same type; a value naming no constant makes Enum.valueOf throw
     * IllegalArgumentException.
     */
    public final CampaignRepresentationType getLoyaltyCampaignType() {
        String string = requireContext().getString(R.string.levelup_loyalty_campaign_representation);
        return CampaignRepresentationType.valueOf(string.toUpperCase());
    }

    /**
     * Overridable factory for the fragment that attachRewardSheet puts into the reward sheet
     * container.
     */
    public Fragment createRewardsFragment() {
        return new ModularMerchantRewardsFragment();
    }

    /**
     * Null when there are no arguments or the key was put with a null value; onViewCreated treats
     * null and empty alike.
     */
    public final String getRewardsInfoDestination() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(rewardsInfoDestinationKey);
        }
        return null;
    }

    /**
     * Both amounts use the cent-stripped format; null while the spend-based campaign is unloaded.
     */
    public String getSpendBasedSpendEarnText() {
        String buyText = null;
        if (spendBasedLoyalty != null) {
            String spendAmount = spendBasedLoyalty.getRequiredSpendAmount().getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());
            String earnText = spendBasedLoyalty.getEarnAmount().getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());

            buyText = getString(R.string.levelup_loyalty_spend_based_spend_earn_format,
                    spendAmount,
                    earnText);
        }
        return buyText;
    }

    /**
     * The remainder is required minus progress, e.g. 1000 and 250 give 750. Unlike
     * getProgressFraction, negative progress is not clamped here, so -100 gives 1100. The amount
     * is shown with the full, not cent-stripped, format.
     */
    public String getSpendBasedProgressText() {
        if (spendBasedLoyalty == null) {
            return null;
        }
        MonetaryValue remainingTilRedemption = new MonetaryValue(spendBasedLoyalty.getRequiredSpendAmount()
                .getAmount() -
                spendBasedLoyalty.getProgressAmount().getAmount());
        return getString(R.string.levelup_loyalty_progress_spend_based_format,
                remainingTilRedemption.getFormattedAmountWithCurrencySymbol(requireContext()));
    }

    /**
     * Returns the boxed value from Bundle.get, so a missing key gives null instead of 0; that null
     * is what skips the status load in onViewCreated and hides the status views in
     * bindCurrentStatus.
     */
    public final Long getStatusId() {
        Bundle args = getArguments();
        return (Long) (args != null ? args.get(statusIdKey) : null);
    }

    /**
     * Percent of the way from the current status level to the next. The current level is the last
     * accomplished goal in comparator order, or the baseline goal; the next is the goal after it.
     * Returns 0 when the status is unloaded or the two requirements are equal, 100 when there is
     * no next goal, including an empty goal list.
     */
    public int getStatusProgressPercent() {
        int currentIndex = -1;
        float progressSinceCurrent;
        float currentToNext;
        // Branches on CampaignRepresentationType ordinals: 6 spend-based, 8 visit-based status.
        switch (getStatusCampaignType().ordinal()) {
            case 8: {
                CampaignRepresentationVisitBasedStatusV1 status = visitBasedStatus;
                if (status == null) {
                    return 0;
                }
                List<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> goals =
                        new ArrayList<>(status.getVisitBasedGoals());
                // Sorting a copy leaves the campaign's own goal list in its original order, which
                // bindCurrentStatus scans unsorted.
                Collections.sort(goals, new VisitBasedGoalComparator<>());
                CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal current = null;
                ListIterator<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> iterator =
                        goals.listIterator(goals.size());
                // Walking from the end finds the last accomplished goal in sorted order, which
                // becomes the current level.
                while (iterator.hasPrevious()) {
                    CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal goal = iterator.previous();
                    if (goal.accomplished()) {
                        current = goal;
                        break;
                    }
                }
                // The baseline goal may be outside the list or null; either way currentIndex stays
                // -1 below, so the next goal becomes the first sorted goal.
                if (current == null) {
                    current = status.getBaselineGoal();
                }
                // When the current level is the last sorted goal there is no next goal and the
                // method returns 100; with an empty list and a null baseline, null equals
                // lastOrNull's null and the result is also 100.
                boolean pastLastGoal = current == CollectionsKt.lastOrNull(goals);
                if (goals.contains(current)) {
                    currentIndex = goals.indexOf(current);
                }
                CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal nextGoal = null;
                if (!pastLastGoal) {
                    int nextIndex = currentIndex + 1;
                    nextGoal = nextIndex >= 0 && nextIndex < goals.size() ? goals.get(nextIndex) : null;
                    if (nextGoal != null) {
                        nextGoal.getRequiredVisitCount();
                        status.getProgressVisitCount();
                    }
                }
                status.getBaselineGoal();
                long progressVisitCount = status.getProgressVisitCount();
                // No next goal means either the top level is reached or the index ran past the
                // list; both show a full bar.
                if (nextGoal == null) {
                    return 100;
                }
                // With no current level the span starts at 0 visits, so progress is measured
                // against the next goal's full requirement.
                long accomplishedAtZero = 0L;
                if (current != null) {
                    accomplishedAtZero = current.getRequiredVisitCount();
                }
                long requiredVisitCount = nextGoal.getRequiredVisitCount();
                // Equal requirements would make the span zero and the division below meaningless,
                // so 0 is returned instead.
                if (requiredVisitCount == accomplishedAtZero) {
                    return 0;
                }
                progressSinceCurrent = progressVisitCount - accomplishedAtZero;
                currentToNext = requiredVisitCount - accomplishedAtZero;
                break;
            }
            case 6: {
                CampaignRepresentationSpendBasedStatusV1 status = spendBasedStatus;
                if (status == null) {
                    return 0;
                }
                List<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> goals =
                        new ArrayList<>(status.getSpendBasedGoals());
                Collections.sort(goals, new SpendBasedGoalComparator<>());
                // All goals accomplished, including the empty-list case where the loop never runs,
                // skips finding a next goal and yields 100.
                boolean allAccomplished = true;
                for (CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal goal : goals) {
                    if (!goal.accomplished()) {
                        allAccomplished = false;
                        break;
                    }
                }
                CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal current = null;
                ListIterator<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> iterator =
                        goals.listIterator(goals.size());
                while (iterator.hasPrevious()) {
                    CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal goal = iterator.previous();
                    if (goal.accomplished()) {
                        current = goal;
                        break;
                    }
                }
                if (current == null) {
                    current = status.getBaselineGoal();
                }
                // indexOf keeps -1 when the current level is the baseline outside the list, so the
                // next goal is index 0.
                if (goals.contains(current)) {
                    currentIndex = goals.indexOf(current);
                }
                CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal nextGoal = null;
                if (!allAccomplished) {
                    int nextIndex = currentIndex + 1;
                    nextGoal = nextIndex >= 0 && nextIndex < goals.size() ? goals.get(nextIndex) : null;
                    if (nextGoal != null) {
                        MonetaryValue nextRequiredSpendAmount = nextGoal.getRequiredSpendAmount();
                        if (nextRequiredSpendAmount != null) {
                            new MonetaryValue(nextRequiredSpendAmount.getAmount() - status.getProgressAmount()
                                    .getAmount());
                        }
                    }
                }
                status.getBaselineGoal();
                long progressAmount = status.getProgressAmount()
                        .getAmount();
                if (nextGoal == null) {
                    return 100;
                }
                long accomplishedAtZero;
                MonetaryValue currentRequiredSpendAmount;
                // A current level without a spend amount, or no current level, starts the span at
                // 0.
                if (current != null && (currentRequiredSpendAmount = current.getRequiredSpendAmount()) != null) {
                    accomplishedAtZero = currentRequiredSpendAmount.getAmount();
                } else {
                    accomplishedAtZero = 0L;
                }
                long requiredAmount = 0L;
                // A next goal without a spend amount counts as requiring 0, which then matches a 0
                // start and returns 0.
                MonetaryValue nextRequiredSpendAmount = nextGoal.getRequiredSpendAmount();
                if (nextRequiredSpendAmount != null) {
                    requiredAmount = nextRequiredSpendAmount.getAmount();
                }
                if (requiredAmount == accomplishedAtZero) {
                    return 0;
                }
                progressSinceCurrent = progressAmount - accomplishedAtZero;
                currentToNext = requiredAmount - accomplishedAtZero;
                break;
            }
            default:
                throw new IllegalStateException("Unknown status campaign" +
                        " type: " +
                        getStatusCampaignType());
        }
        // Both branches meet here. With the current level at 10, the next at 20 and progress 15:
        // (15 - 10) / (20 - 10) * 100 = 50. The int cast truncates, so 99.9 shows as 99.
        return (int) (progressSinceCurrent / currentToNext * 100);
    }

    /**
     * Unlike the loyalty type, the status type is read from manifest metadata through
     * MetaDataUtil.
     */
    public final CampaignRepresentationType getStatusCampaignType() {
        String string = MetaDataUtil.getString(requireContext(),
                new CampaignRepresentationTypeKey());
        return CampaignRepresentationType.valueOf(string.toUpperCase());
    }

    /**
     * With a status id, sets the current level label and the progress bar; without one, hides
     * both. The level is found from the end of the goal list in the order the campaign returns it,
     * not the sorted order used by getStatusProgressPercent. An unloaded status gives an empty
     * label while the bar still gets the percent, which is then 0.
     */
    public void bindCurrentStatus() {
        if (getStatusId() != null) {
            TextView currentStatus = getBinding().levelupModularLoyaltyCurrentStatus;
            String statusName;
            CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal currentVisitBasedStatusLevel = null;
            CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal currentSpendBasedStatusLevel = null;
            switch (getStatusCampaignType().ordinal()) {
                case 8:
                    statusName = "";
                    if (visitBasedStatus != null) {
                        CampaignRepresentationVisitBasedStatusV1 status =
                                visitBasedStatus;
                        List<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> goals =
                                status.getVisitBasedGoals();
                        ListIterator<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> iterator =
                                goals.listIterator(goals.size());
                        while (iterator.hasPrevious()) {
                            CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal goal = iterator.previous();
                            if (goal.accomplished()) {
                                currentVisitBasedStatusLevel = goal;
                                break;
                            }
                        }
                        if (currentVisitBasedStatusLevel == null && status.getBaselineGoal() != null) {
                            currentVisitBasedStatusLevel =
                                    status.getBaselineGoal();
                        }
                        // When neither an accomplished goal nor a baseline exists, the format
                        // still receives two arguments, both null.
                        Object[] topContainerArgs = currentVisitBasedStatusLevel != null ?
                                new Object[]{currentVisitBasedStatusLevel.getConceptModifier(), currentVisitBasedStatusLevel.getConceptType()} :
                                new Object[]{null, null};
                        statusName = getString(R.string.levelup_modular_rewards_current_status_format,
                                topContainerArgs);
                        if (statusName == null) statusName = "";
                    }
                    break;
                case 6:
                    statusName = "";
                    if (spendBasedStatus != null) {
                        CampaignRepresentationSpendBasedStatusV1 status =
                                spendBasedStatus;
                        List<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> goals =
                                status.getSpendBasedGoals();
                        ListIterator<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> iterator =
                                goals.listIterator(goals.size());
                        while (iterator.hasPrevious()) {
                            CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal goal = iterator.previous();
                            if (goal.accomplished()) {
                                currentSpendBasedStatusLevel = goal;
                                break;
                            }
                        }
                        if (currentSpendBasedStatusLevel == null && status.getBaselineGoal() != null) {
                            currentSpendBasedStatusLevel =
                                    status.getBaselineGoal();
                        }
                        statusName = getString(R.string.levelup_modular_rewards_current_status_format,
                                currentSpendBasedStatusLevel != null ?
                                        currentSpendBasedStatusLevel.getConceptModifier() :
                                        null,
                                currentSpendBasedStatusLevel != null ?
                                        currentSpendBasedStatusLevel.getConceptType() :
                                        null);
                        statusName = statusName == null ? "" : statusName;
                    }
                    break;
                default:
                    throw new IllegalStateException("Unknown status campaign" +
                            " type: " +
                            getStatusCampaignType());
            }
            // The label is set even when empty, which clears any text from an earlier bind.
            currentStatus.setText(statusName);

            getBinding().levelupModularLoyaltyProgressBar.setProgress(getStatusProgressPercent());
        } else {
            // A fragment without a status id never shows the status label or bar.
            getBinding().levelupModularLoyaltyCurrentStatus.setVisibility(View.GONE);
            getBinding().levelupModularLoyaltyProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Null ids are left out of the bundle, so later getStatusId returns null and getLoyaltyId
     * returns 0; the two strings are always put, null included. Because setArguments throws once
     * the fragment's state is saved, call this before that.
     */
    public void putFragmentArguments(@NonNull Bundle args,
                                     @Nullable Long loyaltyId,
                                     @Nullable Long statusId,
                                     @Nullable String rewardsInfoDescription,
                                     @Nullable String rewardsInfoDestination) {
        if (loyaltyId != null) {
            args.putLong(loyaltyIdKey, loyaltyId);
        }
        if (statusId != null) {
            args.putLong(statusIdKey, statusId);
        }
        args.putString(rewardsInfoDescriptionKey, rewardsInfoDescription);
        args.putString(rewardsInfoDestinationKey, rewardsInfoDestination);

        setArguments(args);
    }

    /**
     * Fills the progress and spend-earn text, the reset text when the bool resource enables it,
     * and the ProgressDisplay fraction; each value comes from the getters, so before loading the
     * texts are null and the fraction is 0.
     */
    public void updateProgressViews() {
        LevelupFragmentModularLoyaltyBinding binding = getBinding();
        TextView progressTextView =
                binding.levelupModularLoyaltyProgress;
        progressTextView.setText(getProgressText());

        TextView spendEarnTextView =
                binding.levelupModularLoyaltySpendEarn;
        spendEarnTextView.setText(getSpendEarnText());

        if (getResources().getBoolean(R.bool.levelup_enable_loyalty_progress_duration_text)) {
            TextView progressResetTextView =
                    binding.levelupModularLoyaltyProgressResetsAt;
            String resetText = "";

            switch (getLoyaltyCampaignType().ordinal()) {
                case 5:
                    if (spendBasedLoyalty != null) {
                        // An empty reset timestamp leaves the text blank rather than parsing it.
                        if (spendBasedLoyalty.getProgressPeriodResetsAt().length() > 0) {
                            long milisUntilResetInstant = FragmentKeyUtils.parseIsoDate(spendBasedLoyalty.getProgressPeriodResetsAt()).getTime() - new Date().getTime();

                            // TimeUnit.convert truncates toward zero, so 47 hours gives 1 day and
                            // the one-day text, 49 hours gives 2 days, and a reset time already
                            // passed gives 0 or less, also the one-day text.
                            long daysUntilReset =
                                    TimeUnit.DAYS.convert(milisUntilResetInstant,
                                            TimeUnit.MILLISECONDS);
                            if (daysUntilReset <= 1) {
                                resetText =
                                        getString(R.string.levelup_loyalty_progress_resets_in_one_day);
                            } else {
                                resetText = getString(R.string.levelup_loyalty_progress_resets_in_x_days,
                                        String.valueOf((int) daysUntilReset));
                            }

                        } else {
                            resetText = "";
                        }
                    }
                    break;
                // Item-based and visit-based campaigns keep the empty reset text.
                case 1:
                    break;
                case 7:
                    break;
                default:
                    throw new IllegalStateException("Unknown loyalty campaign" +
                            " type: " +
                            getLoyaltyCampaignType());
            }

            // Always set when the feature is on, so a blank value clears text from an earlier
            // update.
            progressResetTextView.setText(resetText);
        }
        // The progress display is looked up by id under the root view rather than through the
        // binding; a missing view or id skips the fraction.
        View root = getView();
        ProgressDisplay progress =
                (ProgressDisplay) (root != null ? root.findViewById(R.id.levelup_loyalty_progress) : null);
        if (progress != null) {
            progress.setProgressDecimal(getProgressFraction());
        }
    }

    /**
     * Replaces whatever is in the sheet container with createRewardsFragment through the parent
     * fragment manager, then registers the expansion listener on the sheet's behavior.
     * commitAllowingStateLoss avoids an exception after state is saved, at the cost that the
     * replacement can be lost on restore. BottomSheetBehavior.from throws IllegalArgumentException
     * unless the sheet view has a CoordinatorLayout bottom sheet behavior.
     */
    public void attachRewardSheet() {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.levelup_modular_loyalty_reward_sheet,
                createRewardsFragment(),
                null);
        fragmentTransaction.commitAllowingStateLoss();

        BottomSheetBehavior bottomSheet = BottomSheetBehavior.from(getBinding()
                .levelupModularLoyaltyRewardSheet);
        bottomSheet.addBottomSheetCallback(new BottomSheetStateListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as onCreateView requires; the fragment
        // manager attaches the returned root.
        LevelupFragmentModularLoyaltyBinding binding = LevelupFragmentModularLoyaltyBinding.inflate(inflater, container,
                false);
        // Storing the binding here must precede any getBinding call, including the one just below
        // and those in onViewCreated.
        bindingDelegate.setValue(this,
                bindingPropertyDelegates[0],
                binding);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends a pending campaign load when the view goes away; clear keeps the composite usable
        // for the next onViewCreated.
        subscriptions.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // A new data source and repository are made for each view, so a recreated view loads
        // campaigns again.
        ApiDataSource apiDataSource = new ApiDataSource(context,
                new ApiClient(requireContext(), new ApiResponseHandler()));
        campaignsRepository = new CampaignsRepository(requireContext(), apiDataSource);

        // Subscriptions are cleared in onDestroyView, so a load keeps running while the fragment
        // is stopped.
        CompositeSubscription subs = subscriptions;
        Observable loyaltyCampaignObes;
        // doOnNext stores the loyalty campaign in its field before zip sees it, so the getters can
        // read it by the time CampaignsLoadedAction runs.
        switch (getLoyaltyCampaignType().ordinal()) {
            case 7:
                loyaltyCampaignObes =
                        campaignsRepository.getVisitBasedLoyalty(getLoyaltyId())
                                .doOnNext(loyalty -> visitBasedLoyalty = loyalty);
                break;
            case 1: {
                loyaltyCampaignObes =
                        campaignsRepository.getItemBasedLoyalty(getLoyaltyId())
                                .doOnNext(loyalty -> itemBasedLoyalty = loyalty);
                break;
            }
            case 5: {
                loyaltyCampaignObes =
                        campaignsRepository.getSpendBasedLoyalty(getLoyaltyId())
                                .doOnNext(loyalty -> spendBasedLoyalty = loyalty);
                break;
            }
            default:
                throw new IllegalStateException("Unknown loyalty campaign" +
                        " type: " +
                        getLoyaltyCampaignType());
        }

        Observable statusCampaignObes;
        Number number = getStatusId();
        // The status load runs only when a status id was given; its type switch likewise throws
        // for any non-status type.
        if (number != null) {
            number.longValue();
            switch (getStatusCampaignType().ordinal()) {
                case 8:
                    statusCampaignObes =
                            campaignsRepository.getVisitBasedStatus(getStatusId())
                                    .doOnNext(status -> visitBasedStatus = status);
                    break;
                case 6:
                    statusCampaignObes =
                            campaignsRepository.getSpendBasedStatus(getStatusId())
                                    .doOnNext(status -> spendBasedStatus = status);
                    break;
                default:
                    throw new IllegalStateException("Unknown status campaign" +
                            " type: " +
                            getStatusCampaignType());
            }
        } else {
            // Without a status id, a one-item Observable of FALSE lets zip emit as soon as the
            // loyalty load emits.
            statusCampaignObes = Observable.just(Boolean.FALSE);
        }

        // zip emits only after both sources have emitted, so CampaignsLoadedAction runs once both
        // the loyalty and any status campaign are stored.
        Observable combinedInfo =
                Observable.zip(loyaltyCampaignObes,
                        statusCampaignObes,
                        LoyaltyStatusCombiner.INSTANCE);
        // The load runs on the io scheduler and the action on the main thread; a failed load goes
        // to the empty error handler, leaving the fields and views as they were.
        subs.add(combinedInfo.observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(new CampaignsLoadedAction<>(this), error -> { }));

        String rewardsInfoDescription;
        Bundle args = getArguments();
        if (args != null) {
            rewardsInfoDescription = args.getString(rewardsInfoDescriptionKey);
        } else {
            rewardsInfoDescription = null;
        }
        // The info link is shown only when both description and destination are non-empty;
        // otherwise its views keep their layout defaults.
        boolean rewardsInfoMissing = rewardsInfoDescription == null || rewardsInfoDescription.length() == 0;
        if (!rewardsInfoMissing) {
            String rewardsInfoDestination = getRewardsInfoDestination();
            rewardsInfoMissing = rewardsInfoDestination == null || rewardsInfoDestination.length() == 0;
            if (!rewardsInfoMissing) {
                TextView rewardsInfoTextDescription = getBinding().levelupRewardsInfoDescription;
                rewardsInfoTextDescription.setText(args != null ? args.getString(rewardsInfoDescriptionKey) : null);
                // Underlined, the description looks like a link.
                rewardsInfoTextDescription.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                rewardsInfoTextDescription.setVisibility(View.VISIBLE);
                // The click listener receives this fragment, whose getRewardsInfoDestination holds
                // the non-empty destination checked above.
                rewardsInfoTextDescription.setOnClickListener(new RewardsInfoClickListener(this));
                ImageView resultInfoIcon = getBinding().levelupRewardsInfoIcon;
                resultInfoIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the binding stored in onCreateView through the same delegate and property reference.
     */
    public final LevelupFragmentModularLoyaltyBinding getBinding() {
        return (LevelupFragmentModularLoyaltyBinding) bindingDelegate.getValue(this,
        bindingPropertyDelegates[0]);
    }
}
