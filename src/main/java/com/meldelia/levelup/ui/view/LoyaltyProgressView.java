/*
 * Shows the available credit and spend-toward-goal texts, then animates a ProgressGauge to the
 * item's progressDecimal. updateProgress formats the credit and then hands the same item to
 * setRewardsProgress. setRewardsProgress fills three texts and builds a new AnimatorSet that
 * drives the gauge's progressDecimal property. The set is kept in mAnimatorSet across calls, so a
 * new update cancels any animation still running before starting its own. When progress has fallen
 * and the earned count has risen, the gauge first runs up to 1.0 and then, after a delay, runs
 * from 0 to the new value.
 */
package com.meldelia.levelup.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.MonetaryValue;

import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Integers;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;
import client.util.common.base.helpers.FragmentKeyUtils;

@Deprecated
@SuppressWarnings("PMD.CyclomaticComplexity")
public class LoyaltyProgressView extends LinearLayout implements LoyaltyProgressView2 {

    /**
     * The {@link AnimatorSet} for the current animations.
     */
    public AnimatorSet mAnimatorSet;

    /**
     * Constructs an instance of {@link LoyaltyProgressView}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public LoyaltyProgressView(@NonNull final Context context,
            @Nullable final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(Layout.levelup_loyalty_progress_view, this, true);
        setOrientation(VERTICAL);
    }

    /**
     * Set the user's available credit.
     *
     * @param formattedCredit the formatted credit to display.
     */
    private void setAvailableCredit(@NonNull final String formattedCredit) {
        TextView availableCredit = findViewById(Id.loyalty_available_credit);
        availableCredit.setText(getResources().getString(
                Strings.levelup_rewards_available_credit_format, formattedCredit));
    }

    /**
     * Set how far the user has spent versus their next progress point.
     *
     * @param loyaltyProgress the item to use to fill out the data displayed.
     */
    private void setRewardsProgress(@NonNull final LoyaltyProgressItem loyaltyProgress) {
        // Amount spent so far is the goal minus what remains; for example, a goal of 10 with 3
        // remaining shows 7.
        int amountToSpendUntil = loyaltyProgress.spendGoal - loyaltyProgress.spendRemaining;
        TextView currentSpend = findViewById(Id.loyalty_progress_current_spend);
        currentSpend.setText(MonetaryValue.getFormattedMoneyNoDecimal(
                loyaltyProgress.context, loyaltyProgress.currencyCode, amountToSpendUntil));

        CharSequence earns =
                MonetaryValue.getFormattedMoneyNoDecimal(
                        loyaltyProgress.context, loyaltyProgress.currencyCode,
                        loyaltyProgress.earnAmount);

        TextView loyaltyEarnView = findViewById(Id.loyalty_progress_earn);

        loyaltyEarnView.setText(
                getResources().getString(Strings.rewards_progress_earn_format, earns));

        CharSequence total =
                MonetaryValue.getFormattedMoneyNoDecimal(
                        loyaltyProgress.context,
                        loyaltyProgress.currencyCode,
                        loyaltyProgress.spendGoal);

        TextView loyaltySpendTotal = findViewById(Id.loyalty_progress_spend_total);

        loyaltySpendTotal.setText(getResources().getString(
                Strings.rewards_progress_spend_format, total));

        // The view with this id must be a ProgressGauge, since its progressDecimal is both read
        // and animated here.
        final ProgressGauge loyaltyProgressEl =
                FragmentKeyUtils.requireViewById(this, Id.loyalty_progress_gauge);

        // Starting from the gauge's current value lets a repeated update continue from wherever a
        // cancelled animation left it.
        float curProgress = loyaltyProgressEl.getProgressDecimal();

        final float toProgress = loyaltyProgress.progressDecimal;

        // Cancel this animation if it's still not done from a previous animation.
        if (mAnimatorSet != null) {
            // Without this cancel, two animators could write progressDecimal at the same time and
            // the gauge would jump between their values.
            mAnimatorSet.cancel();
        }

        mAnimatorSet = new AnimatorSet();

        // rewards has already been achieved
        final boolean achievedRewards =
                loyaltyProgress.progressDecimal < loyaltyProgress.previousProgressDecimal
                        && loyaltyProgress.earnedCount > loyaltyProgress.previousEarnedCount;

        // Animate loyaltyProgressEl.setProgressDecimal to 'toProgress'
        if (achievedRewards) {
            // ObjectAnimator sets the property through the gauge's setProgressDecimal method by
            // name, so renaming that setter would break the animation.
            final ObjectAnimator animTo100Percent =
                    ObjectAnimator.ofFloat(
                            loyaltyProgressEl, "progressDecimal", curProgress, 1.0f);

            final ObjectAnimator animFrom0Percent = ObjectAnimator
                    .ofFloat(loyaltyProgressEl, "progressDecimal", 0, toProgress);
            // The short delay adds a pause between reaching full and restarting from zero.
            animFrom0Percent
                    .setStartDelay(getResources().getInteger(Integers.levelup_short_animation_time));
            // With before, the two animations run one after the other rather than together.
            mAnimatorSet.play(animTo100Percent).before(animFrom0Percent);
        } else {
            final ObjectAnimator anim =
                    ObjectAnimator.ofFloat(
                            loyaltyProgressEl, "progressDecimal", curProgress, toProgress);
            mAnimatorSet.play(anim);
        }

        // AnimatorSet.setDuration applies to each child animation, so in the wrap case the total
        // time is twice the long duration plus the short delay.
        mAnimatorSet.setDuration(getResources().getInteger(Integers.levelup_long_animation_time));
        mAnimatorSet.start();
    }

    @Override
    public final void updateProgress(@NonNull final LoyaltyProgressItem loyaltyProgressItem) {
        // Credit uses the format with decimals, unlike the no-decimal amounts in
        // setRewardsProgress.
        setAvailableCredit(MonetaryValue.getFormattedMoney(
                loyaltyProgressItem.context,
                loyaltyProgressItem.currencyCode,
                loyaltyProgressItem.availableCredit));

        setRewardsProgress(loyaltyProgressItem);
    }
}
