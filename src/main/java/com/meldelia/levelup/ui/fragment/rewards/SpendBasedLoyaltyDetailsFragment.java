/*
 * Renders a spend-based loyalty campaign. It animates a ProgressGauge from 0 to the fraction of
 * the required spend already reached. It fills text views with the progress amount, the
 * percentage, the required spend, the earn amount, the remaining spend and, when a resource flag
 * is on, a reset countdown. onSpendBasedLoyalty builds a new animator on each call but starts it
 * only while the user-visible hint is true and it has not started for the current progress value.
 * Otherwise setUserVisibleHint starts it when the fragment becomes visible. Each view is looked up
 * by ID on every update and skipped when absent.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.sdk.base.ui.BoolResources;
import app.ui.resources.generated.Id;
import com.loyalty.client.ui.IntegerResources;
import app.ui.resources.generated.Layout;
import app.sdk.base.ui.StringResources;
import com.loyalty.client.ui.StyleResources;
import com.meldelia.levelup.ui.view.ProgressGauge;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.SpendBasedLoyaltyV1;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SpendBasedLoyaltyDetailsFragment extends CampaignProgressFragment {

    /**
     * Most recently built progress animation, shared with setUserVisibleHint so a deferred start
     * can happen later.
     */
    public AnimatorSet progressAnimator;

    /**
     * Starts at -1 so the first computed progress, such as 0, differs from it and resets
     * animationStarted.
     */
    public float lastProgress = -1;

    /**
     * True once the animation for the current progress value has started; it blocks another start
     * until the progress value changes.
     */
    public boolean animationStarted;

    @Override
    public void showPotentialCredit(@NonNull final MonetaryValue credit) {

        // The credit line is optional in the layout; when the ID is absent nothing is set.
        final TextView credit_view = getView().findViewById(Id.loyalty_available_credit);
        if (null != credit_view) {
            final String money = credit.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext());
            // The formatted money string fills the credit format, and the available-money text
            // appearance is applied to it.
            CharSequence credit_text = FragmentKeyUtils.formatWithAppearances(requireContext(), StringResources.levelup_rewards_credit_format,
                    new String[]{money}, new int[]{StyleResources.levelup_rewards_text_appearance_available_money});
            credit_view.setText(credit_text);
        }
    }

    @Override
    public void onSpendBasedLoyalty(@NonNull final SpendBasedLoyaltyV1 loyalty,
                                    final long credit) {


        // Progress stays 0 when the progress amount is negative.
        float progress = 0;

        if (loyalty.getProgressAmount().getAmount() >= 0) {

            // Fraction of the required spend already reached; progress 2500 against required 10000
            // gives 0.25.
            progress = ((float) loyalty.getProgressAmount().getAmount())
                    * 1f / ((float) loyalty.getRequiredSpendAmount().getAmount());


        }


        // Remaining spend is required minus progress; 10000 and 2500 give 7500.
        final MonetaryValue amount_remaining = new MonetaryValue(loyalty.getRequiredSpendAmount().getAmount() -
                loyalty.getProgressAmount().getAmount());


        /**
         * Get our progress bar.
         */
        final ProgressGauge progressBar =
                (ProgressGauge) getView().findViewById(Id.levelup_rewards_progress);
        if (null != progressBar) {

            // A changed progress value allows the animation to play again.
            if ((progress != lastProgress)) {

                animationStarted = false;

            }

            // A new animator is built on every call, replacing the previous one. ObjectAnimator
            // drives the gauge through its "progressDecimal" property setter, from 0 to the
            // computed fraction.
            progressAnimator = new AnimatorSet();
            progressAnimator.play(ObjectAnimator.ofFloat(progressBar, "progressDecimal", 0f, progress));
            // Duration comes from an integer resource.
            progressAnimator.setDuration(getResources().getInteger(IntegerResources.levelup_long_animation_time));

            // When the fragment is not user-visible, the animator is left unstarted for
            // setUserVisibleHint to start.
            if ((getUserVisibleHint() && (!animationStarted))) {

                progressAnimator.start();
                animationStarted = true;
                // lastProgress is updated only when the animation actually starts here.
                lastProgress = progress;
            }
        }

        /**
         * Set the amount from the progress.
         */
        final MonetaryValue amount = loyalty.getProgressAmount();

        final TextView amountTextView =
                (TextView) getView().findViewById(Id.levelup_rewards_progress_amount_towards_current_goal);
        if (null != amountTextView) {
            amountTextView.setText(amount.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext()));
        }

        /**
         * Set the progress as a percentage.
         */
        final TextView percentTextView =
                (TextView) getView().findViewById(Id.levelup_rewards_progress_percent_towards_current_goal);
        if (null != percentTextView) {
            // The int cast truncates the percentage; 0.256 becomes 25.
            percentTextView.setText(getResources().getString(StringResources.rewards_percent_format,
                    (int) (progress * 100f)));
        }

        /**
         * Print the target in the "spend"slot.
         */
        final MonetaryValue required = loyalty.getRequiredSpendAmount();
        // Earn amount shown in the "will earn" line below.
        final MonetaryValue giving = loyalty.getEarnAmount();

        final TextView spendTextView =
                (TextView) getView().findViewById(Id.levelup_rewards_must_spend);
        if (null != spendTextView) {


            CharSequence spendText = FragmentKeyUtils.formatWithAppearances(requireContext(),
                    StringResources.rewards_progress_spend,
                    new String[]{required.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())},
                    new int[]{StyleResources.levelup_rewards_text_appearance_money});
            spendTextView.setText(spendText);
        }

        // If spending X will earn credit...
        final TextView earnTextView =
                (TextView) getView().findViewById(Id.levelup_rewards_will_earn);
        if (null != earnTextView) {


            CharSequence earnText = FragmentKeyUtils.formatWithAppearances(requireContext(),
                    StringResources.rewards_progress_earn,
                    new String[]{giving.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())},
                    new int[]{StyleResources.levelup_rewards_text_appearance_money});
            earnTextView.setText(earnText);

        }


        final TextView remaining_ammount =
                (TextView) getView().findViewById(Id.levelup_rewards_remaining_spend_amount);

        if (null != remaining_ammount) {


            CharSequence remainingText =
                    FragmentKeyUtils.formatWithAppearances(requireContext(),
                            StringResources.levelup_rewards_remaining_spend,

                            new String[]{amount_remaining.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())},
                            new int[]{StyleResources.levelup_rewards_text_appearance_money});
            remaining_ammount.setText(remainingText);
        }

        // The countdown text is shown only when this boolean resource is true.
        if (getResources().getBoolean(BoolResources.levelup_enable_loyalty_progress_duration_text)) {


            final Date resetDate = loyalty.getProgressPeriodResetDate();

            // With no reset date, the empty string clears the reset text view.
            String dateTextMessage = "";

            if (null != resetDate) {
                final long timeInMillisecondsTillReset =
                        resetDate.getTime() - new Date().getTime();
                // DAYS.convert truncates; a reset 3.5 days away gives 3.
                final long timeInDaysTillReset = TimeUnit.DAYS.convert(
                        timeInMillisecondsTillReset,
                        TimeUnit.MILLISECONDS);

                // Anything one day away or less, including a reset date already past (a negative
                // difference), uses the one-day message; 3.5 days away uses the x-days message
                // with "3".
                dateTextMessage = timeInMillisecondsTillReset <= TimeUnit.DAYS.toMillis(1) ?
                        getString(StringResources.levelup_loyalty_progress_resets_in_one_day) :
                        getString(StringResources.levelup_loyalty_progress_resets_in_x_days, Long.toString(timeInDaysTillReset));
            }

            final TextView resetTextView =
                    (TextView) getView().findViewById(Id.levelup_modular_loyalty_progress_resets_at);

            // The reset view is optional in the layout.
            if (null != resetTextView) {
                resetTextView.setText(dateTextMessage);
            }
        }
    }

    public SpendBasedLoyaltyDetailsFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        return inflater.inflate(Layout.levelup_rewards_spend_based_loyalty, container, false);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {

        // The superclass is called first so the stored hint is updated before any animation start.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // Starts an animator that onSpendBasedLoyalty built but could not start because the
            // fragment was not visible; if no data has arrived yet, progressAnimator is null and
            // nothing happens.
            if (null != progressAnimator && (!animationStarted)) {

                progressAnimator.start();
                animationStarted = true;
            }
        }
    }
}
