package app.sdk.core.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Loyalty;

import shared.client.sdk.ui.ArrayRes;

/**
 * What a loyalty progress view shows of the user's {@link Loyalty} at a merchant: the credit to
 * spend, the spend toward the next reward against the merchant's goal, the reward earned at the
 * goal, and how this compares with the loyalty shown before (so a view can tell that a reward was
 * just earned). Amounts are in the currency's minor units.
 */
public final class LoyaltyProgressItem {

    @NonNull
    public final Context context;

    /** The loyalty shown. */
    @NonNull
    public final Loyalty loyalty;

    /** The currency of the amounts. */
    @NonNull
    public final String currencyCode;

    /** The credit the user can spend. */
    public final long availableCredit;

    /** What the user spends at the merchant to earn {@link #earnAmount} once. */
    public final int spendGoal;

    /** What the user still spends until the next reward. */
    public final int spendRemaining;

    /** What the user earns each time the goal is reached. */
    public final long earnAmount;

    /** The progress toward the next reward, 0 to 1. */
    public final float progressDecimal;

    /** The progress the loyalty shown before had, or {@link #progressDecimal} when none was. */
    public final float previousProgressDecimal;

    /** How often the user has reached the goal. */
    public final long earnedCount;

    /** How often the user had reached the goal in the loyalty shown before. */
    public final long previousEarnedCount;

    /** What the user has spent at the merchant in all, toward the status {@link #levels}. */
    public final long points;

    /**
     * The spend at which each status level starts, lowest first (the
     * {@code rewards_status_levels} resource).
     */
    public final long[] levels;

    /**
     * @param context the context for formatting.
     * @param loyalty the loyalty to show.
     * @param previous the loyalty shown before, or null.
     */
    public LoyaltyProgressItem(@NonNull final Context context, @NonNull final Loyalty loyalty,
            @Nullable final Loyalty previous) {
        this.context = context;
        this.loyalty = loyalty;
        currencyCode = loyalty.getPotentialCredit().getCurrencyCode();
        availableCredit = loyalty.getPotentialCreditAmount();
        // Narrowed to int for the view; earnedCount divides by the long goal as the API gives it.
        spendGoal = (int) loyalty.getMerchantSpendAmount();
        spendRemaining = (int) loyalty.getSpendRemainingAmount();
        earnAmount = loyalty.getMerchantEarnAmount();
        // Percent to fraction: 75 becomes 0.75.
        progressDecimal = (float) (loyalty.getProgressPercent() / 100.0);
        earnedCount = earnedCount(loyalty);
        // With no earlier loyalty, the previous values equal the current ones, so a view sees no
        // change and no new reward.
        previousProgressDecimal = previous == null
                ? progressDecimal : (float) (previous.getProgressPercent() / 100.0);
        previousEarnedCount = previous == null ? earnedCount : earnedCount(previous);
        points = loyalty.getTotalVolumeAmount();
        // The resource's ints are widened to long so they compare directly with the long points.
        final int[] levelStarts =
                context.getResources().getIntArray(ArrayRes.rewards_status_levels);
        levels = new long[levelStarts.length];
        for (int i = 0; i < levelStarts.length; i++) {
            levels[i] = levelStarts[i];
        }
    }

    /**
     * The index of the status level reached with the given points: the last level whose start
     * the points reach, or 0 below the first.
     */
    public static int getLevelIndex(final long points, @NonNull final long[] levels) {
        // Starts at 0, so points below the first start, or an empty array, give index 0.
        int index = 0;
        for (int i = 0; i < levels.length; i++) {
            // Keeps the last level reached: with starts 0, 500 and 1000 and 700 points, the index
            // is 1.
            if (points >= levels[i]) {
                index = i;
            }
        }
        return index;
    }

    private static long earnedCount(final Loyalty loyalty) {
        final long goal = loyalty.getMerchantSpendAmount();
        // Whole goals reached, rounded down: 2,350 spent against a goal of 1,000 gives 2. A goal
        // of 0 or less gives 0 instead of dividing by zero.
        return goal > 0 ? loyalty.getTotalVolumeAmount() / goal : 0;
    }
}
