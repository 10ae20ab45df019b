/*
 * Customises the loyalty progress screen. It formats the spend-based texts and shows the current
 * status tier for spend-based or visit-based campaigns. It also fills the progress views and
 * places the rewards list in a bottom sheet. Campaign data comes from fields of the parent class.
 * The spend-based text methods return null when that data is missing, and the status text becomes
 * blank. Views are read through getCachedView, whose map is filled on demand and emptied in
 * onDestroyView.
 */
package com.selnonex.burgerville.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedLoyaltyV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1;
import com.meldelia.levelup.ui.fragment.rewards.ModularLoyaltyProgressFragment;

import app.ui.resources.generated.Id;
import common.sdk.ui.views.CoreId;
import lib.sdk.base.ui.progress.ProgressDisplay;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.math.MathKt;

public final class WLModularLoyaltyProgressFragment extends ModularLoyaltyProgressFragment {
    /**
     * Maps a view id to its looked-up view. getCachedView creates it lazily, and onDestroyView
     * empties it without dropping it.
     */
    public HashMap viewCache;

    @Override
    public Fragment createRewardsFragment() {
        return new WLModularMerchantRewardsFragment();
    }

    @Override
    public String getSpendBasedSpendEarnText() {
        CampaignRepresentationSpendBasedLoyaltyV1 spendBasedLoyalty = this.spendBasedLoyalty;
        if (spendBasedLoyalty != null) {
            // The required spend amount is divided by 5000 before formatting; for example, 10000
            // gives 2.
            return getString(R.string.levelup_loyalty_spend_based_spend_earn_format, new Object[]{String.valueOf(spendBasedLoyalty.getRequiredSpendAmount().getAmount() / 5000)});
        }
        return null;
    }

    @Override
    public String getSpendBasedProgressText() {
        CampaignRepresentationSpendBasedLoyaltyV1 spendBasedLoyalty = this.spendBasedLoyalty;
        String progressText = null;
        if (spendBasedLoyalty != null) {
            // Dividing the gap between the required and progress amounts by 100.0 gives the amount
            // still to spend. For example, 2500 required and 1234 progressed leave 12.66.
            double remainingAmount = (spendBasedLoyalty.getRequiredSpendAmount().getAmount() - spendBasedLoyalty.getProgressAmount().getAmount()) / 100.0;
            double scale = 10;
            // The same quotient is recomputed, scaled by 10 and rounded to nearest, so 12.66
            // becomes 126.6 and rounds to 127.
            int rounded = MathKt.roundToInt((spendBasedLoyalty.getRequiredSpendAmount().getAmount() - spendBasedLoyalty.getProgressAmount().getAmount()) / 100.0 * scale);
            // Round the scaled remaining amount up instead of to the nearest value.
            if (!(rounded - remainingAmount * scale >= 0)) {
                // Reached when rounding to nearest went down. For example, 12.64 scales to 126.4,
                // rounds to 126 and is bumped to 127.
                rounded++;
            }
            // Dividing back by 10 leaves one decimal place, so 127 shows as "12.7" and an exact
            // 1200 as "120.0".
            progressText = getString(R.string.levelup_loyalty_progress_spend_based_format, new Object[]{String.valueOf(rounded / scale)});
        }
        return progressText;
    }

    /**
     * For the status campaign, takes the last accomplished goal in list order, or the baseline
     * goal if none is accomplished. That goal's concept modifier is put into the status format
     * string, and the progress bar is filled. Without a status id, both views are hidden instead.
     * Any campaign type other than the two handled throws.
     */
    @Override
    public void bindCurrentStatus() {
        String conceptModifier;
        if (getStatusId() != null) {
            TextView textView = (TextView) getCachedView(Id.levelup_modular_loyalty_current_status);
            // The enum's ordinal is compared directly, so reordering that enum's constants changes
            // which branch runs.
            int ordinal = getStatusCampaignType().ordinal();
            String statusText;
            // Ordinal 6 is the spend-based campaign type, 8 the visit-based one.
            if (ordinal != 6) {
                if (ordinal == 8) {
                    CampaignRepresentationVisitBasedStatusV1 visitBasedStatus = this.visitBasedStatus;
                    if (visitBasedStatus != null) {
                        List<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> visitBasedGoals = visitBasedStatus.getVisitBasedGoals();
                        // The iterator starts past the end and walks backwards, so the first
                        // accomplished goal it meets is the latest one in the list. An empty list
                        // skips the loop.
                        ListIterator<CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal> listIterator = visitBasedGoals.listIterator(visitBasedGoals.size());
                        CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal visitBasedGoal = null;
                        while (listIterator.hasPrevious()) {
                            CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal previous = listIterator.previous();
                            if (previous.accomplished()) {
                                visitBasedGoal = previous;
                                break;
                            }
                        }
                        // If neither an accomplished goal nor a baseline goal exists, the modifier
                        // stays null and is still passed to the format.
                        if (visitBasedGoal == null && visitBasedStatus.getBaselineGoal() != null) {
                            visitBasedGoal = visitBasedStatus.getBaselineGoal();
                        }
                        if (visitBasedGoal != null) {
                            conceptModifier = visitBasedGoal.getConceptModifier();
                        } else {
                            conceptModifier = null;
                        }
                        String string = getString(R.string.levelup_modular_rewards_current_status_format, new Object[]{conceptModifier});
                        if (string != null) {
                            statusText = string;
                        } else {
                            statusText = "";
                        }
                    } else {
                        // Missing visit-based data gives a blank status line rather than hiding
                        // the view.
                        statusText = "";
                    }
                } else {
                    // The exception message names the unexpected campaign type.
                    throw new IllegalStateException(new StringBuilder("Unknown status campaign type: ").append(getStatusCampaignType()).toString());
                }
            } else {
                CampaignRepresentationSpendBasedStatusV1 spendBasedStatus = this.spendBasedStatus;
                if (spendBasedStatus != null) {
                    List<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> spendBasedGoals = spendBasedStatus.getSpendBasedGoals();
                    ListIterator<CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal> listIterator = spendBasedGoals.listIterator(spendBasedGoals.size());
                    CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal spendBasedGoal = null;
                    while (listIterator.hasPrevious()) {
                        CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal previous = listIterator.previous();
                        if (previous.accomplished()) {
                            spendBasedGoal = previous;
                            break;
                        }
                    }
                    if (spendBasedGoal == null && spendBasedStatus.getBaselineGoal() != null) {
                        spendBasedGoal = spendBasedStatus.getBaselineGoal();
                    }
                    if (spendBasedGoal != null) {
                        conceptModifier = spendBasedGoal.getConceptModifier();
                    } else {
                        conceptModifier = null;
                    }
                    String string = getString(R.string.levelup_modular_rewards_current_status_format, new Object[]{conceptModifier});
                    if (string != null) {
                        statusText = string;
                    } else {
                        statusText = "";
                    }
                } else {
                    statusText = "";
                }
            }
            textView.setText(statusText);
            ProgressBar progressBar = (ProgressBar) getCachedView(Id.levelup_modular_loyalty_progress_bar);
            // The progress percentage comes from the parent class and is set only on this path,
            // where a status id exists.
            progressBar.setProgress(getStatusProgressPercent());
            return;
        }
        // GONE removes both views from the layout, so they take up no space.
        TextView statusView = (TextView) getCachedView(Id.levelup_modular_loyalty_current_status);
        statusView.setVisibility(View.GONE);
        ProgressBar statusProgressBar = (ProgressBar) getCachedView(Id.levelup_modular_loyalty_progress_bar);
        statusProgressBar.setVisibility(View.GONE);
    }

    /**
     * Refreshes the progress and spend-earn texts from the parent's getters. The fraction display
     * is updated only when it is found.
     */
    @Override
    public void updateProgressViews() {
        TextView textView = (TextView) getCachedView(Id.levelup_modular_loyalty_progress);
        textView.setText(getProgressText());
        TextView spendEarnView = (TextView) getCachedView(Id.levelup_modular_loyalty_spend_earn);
        spendEarnView.setText(getSpendEarnText());
        View view = getView();
        // Looked up directly rather than through the cache. The update is skipped when there is no
        // root view or the layout has no such display.
        ProgressDisplay progressBar = (ProgressDisplay) (view != null ? view.findViewById(CoreId.levelup_loyalty_progress) : null);
        if (progressBar != null) {
            progressBar.setProgressDecimal(getProgressFraction());
        }
    }

    /**
     * Puts a new rewards fragment into the sheet container through the parent fragment manager,
     * then hooks expanded-state reporting onto that container's bottom sheet behavior.
     */
    @Override
    public void attachRewardSheet() {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.replace(R.id.levelup_modular_loyalty_reward_sheet, new WLModularMerchantRewardsFragment(), null);
        // Commits even after the state has been saved, but the change is then lost if that saved
        // state is restored.
        transaction.commitAllowingStateLoss();
        // BottomSheetBehavior.from throws unless the container's layout params carry a
        // BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) getCachedView(Id.levelup_modular_loyalty_reward_sheet));
        SheetStateListener listener = new SheetStateListener();
        // Register the listener only once.
        behavior.addBottomSheetCallback(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.levelup_fragment_modular_loyalty, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps lookups on a recreated view from returning views of the
        // destroyed one.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks views up by id once and caches them until the view is destroyed.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null reads as a miss, so an id that was not found is looked up again.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Before the view exists or after it is destroyed, this returns null and caches nothing.
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
