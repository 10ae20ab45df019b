/*
 * Turns a loaded visit-based status campaign into the status tab's steps and label on the
 * fragment, in the same way as the spend-based consumer but with no remaining amount or details
 * passed on. Goals are sorted by required visit count, the highest accomplished one is current,
 * and the one after it, if any, is next.
 */
package app.sdk.ui.fragment.rewards;

import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1.VisitBasedGoal;
import com.meldelia.levelup.ui.fragment.rewards.ModularStatusLevelFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Shows a loaded visit-based status campaign on the status tab: works out the user's current and
 * next level (levels ordered by the visits that reach them) and adds a step for the baseline level
 * and each level.
 */
public final class VisitBasedStatusConsumer<T extends CampaignRepresentationVisitBasedStatusV1>
        implements Action1<T> {

    private final ModularStatusLevelFragment fragment;

    public VisitBasedStatusConsumer(final ModularStatusLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final T status) {
        final List<VisitBasedGoal> goals = new ArrayList<>(status.getVisitBasedGoals());
        // Sorts a copy by required visits, lowest first, so indexes match the order the steps are
        // added in.
        Collections.sort(goals, (a, b) -> Long.compare(a.getRequiredVisitCount(), b.getRequiredVisitCount()));
        int indexOfCurrentGoal = -1;
        // Scans from the top so the highest accomplished goal wins; -1 leaves the baseline goal as
        // current.
        for (int i = goals.size() - 1; i >= 0; i--) {
            if (goals.get(i).accomplished()) {
                indexOfCurrentGoal = i;
                break;
            }
        }
        final VisitBasedGoal currentGoal =
                indexOfCurrentGoal >= 0 ? goals.get(indexOfCurrentGoal) : status.getBaselineGoal();
        // Past the last goal or with no goals the next index is -1; with none accomplished it is
        // 0. For example, four goals with only the first accomplished give current 0 and next 1.
        final int indexOfNextGoal = indexOfCurrentGoal + 1 < goals.size() ? indexOfCurrentGoal + 1 : -1;

        // Clearing first keeps a repeated call from stacking old steps.
        fragment.getStepsContainer().removeAllViews();
        if (status.getBaselineGoal() != null) {
            // The baseline step gets index -1, below every goal index, so it never matches the
            // next-goal index.
            fragment.addVisitBasedStep(status.getBaselineGoal(), -1, indexOfNextGoal, "baseline_goals");
        }
        for (int i = 0; i < goals.size(); i++) {
            fragment.addVisitBasedStep(goals.get(i), i, indexOfNextGoal, "visit_based_goals");
        }
        if (currentGoal != null) {
            fragment.getLabelView().setText(fragment.formatConceptName(currentGoal.getConceptArticle(),
                    currentGoal.getConceptModifier(), currentGoal.getConceptType()));
        }
    }
}
