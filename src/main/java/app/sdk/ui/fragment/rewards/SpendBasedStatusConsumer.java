/*
 * Turns a loaded spend-based status campaign into the status tab's steps, label and
 * remaining-spend details on the fragment. Each call sorts a copy of the goals by required spend,
 * takes the highest accomplished goal as current and the one after it as next, then clears the
 * steps container and rebuilds it, baseline step first. The same next-goal index goes to every
 * step so the fragment can tell which step comes next.
 */
package app.sdk.ui.fragment.rewards;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1;
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1.SpendBasedGoal;
import com.meldelia.levelup.ui.fragment.rewards.ModularStatusLevelFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Shows a loaded spend-based status campaign on the status tab: works out the user's current and
 * next level (levels ordered by the spend that reaches them), adds a step for the baseline level
 * and each level, and tells the spend left to the next level.
 */
public final class SpendBasedStatusConsumer<T extends CampaignRepresentationSpendBasedStatusV1>
        implements Action1<T> {

    private final ModularStatusLevelFragment fragment;

    public SpendBasedStatusConsumer(final ModularStatusLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final T status) {
        // Sorts a copy, so the campaign's own list keeps its order; goals without a required spend
        // sort first through required.
        final List<SpendBasedGoal> goals = new ArrayList<>(status.getSpendBasedGoals());
        Collections.sort(goals, (a, b) -> Long.compare(required(a), required(b)));
        int indexOfCurrentGoal = -1;
        // Scans from the highest goal down, so the current goal is the highest one accomplished
        // even when a lower one is not; -1 means none is, and the baseline goal then stands in as
        // current.
        for (int i = goals.size() - 1; i >= 0; i--) {
            if (goals.get(i).accomplished()) {
                indexOfCurrentGoal = i;
                break;
            }
        }
        final SpendBasedGoal currentGoal =
                indexOfCurrentGoal >= 0 ? goals.get(indexOfCurrentGoal) : status.getBaselineGoal();
        final boolean isAtFinalStatus = !goals.isEmpty() && indexOfCurrentGoal == goals.size() - 1;
        // With goals but none accomplished the next index is 0; at the final goal or with no goals
        // it is -1. For example, three goals with the first two accomplished give current 1 and
        // next 2.
        final int indexOfNextGoal = isAtFinalStatus || goals.isEmpty() ? -1 : indexOfCurrentGoal + 1;
        final SpendBasedGoal nextGoal = indexOfNextGoal >= 0 ? goals.get(indexOfNextGoal) : null;
        // Spend left is the next goal's required amount less the progress amount, so 5000 required
        // and 3200 progress leave 1800; null when there is no next goal or it has no required
        // amount.
        final MonetaryValue remaining = nextGoal == null || nextGoal.getRequiredSpendAmount() == null
                ? null
                : new MonetaryValue(nextGoal.getRequiredSpendAmount().getAmount()
                        - status.getProgressAmount().getAmount());

        // Clearing first keeps a repeated call from stacking the old steps above the new ones.
        fragment.getStepsContainer().removeAllViews();
        if (status.getBaselineGoal() != null) {
            // The baseline step gets index -1, below every goal index, so it never matches the
            // next-goal index.
            fragment.addSpendBasedStep(status.getBaselineGoal(), -1, indexOfNextGoal, "baseline_goals");
        }
        for (int i = 0; i < goals.size(); i++) {
            fragment.addSpendBasedStep(goals.get(i), i, indexOfNextGoal, "spend_based_goals");
        }
        if (currentGoal != null) {
            fragment.getLabelView().setText(fragment.formatConceptName(currentGoal.getConceptArticle(),
                    currentGoal.getConceptModifier(), currentGoal.getConceptType()));
        }
        fragment.updateRemainingProgress(new ModularStatusLevelFragment.SpendBasedStatusDetails(goals,
                indexOfCurrentGoal, indexOfNextGoal, isAtFinalStatus, currentGoal, nextGoal, remaining,
                status));
    }

    /**
     * Long.MIN_VALUE puts a goal without a required amount ahead of every goal that has one.
     */
    private static long required(final SpendBasedGoal goal) {
        final MonetaryValue amount = goal.getRequiredSpendAmount();
        return amount == null ? Long.MIN_VALUE : amount.getAmount();
    }
}
