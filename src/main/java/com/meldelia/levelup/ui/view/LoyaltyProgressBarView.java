/*
 * Fills a vertical layout with loyalty figures from one LoyaltyProgressItem. updateProgress reads
 * the item's Loyalty and finds each child by id on every call, so the inflated layout must contain
 * all four ids. It sets a bar on a fixed 0 to 100 scale and three texts, two of which are built
 * from formatted resource strings passed through FragmentKeyUtils.fromHtml.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Loyalty;

import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.sdk.core.ui.Plurals;
import client.sdk.ui.base.Strings;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Shows loyalty progress: the current spend, a progress bar, current savings, orders made, and the
 * remaining spend until the next reward unlocks.
 */
@Deprecated
public final class LoyaltyProgressBarView extends LinearLayout implements LoyaltyProgressView2 {

    /**
     * The amount of progress possible for this progress bar.
     */
    private static final int PROGRESS_BAR_MAX = 100;

    public LoyaltyProgressBarView(@NonNull final Context context,
            @Nullable final AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaching to this view means the layout's children become direct children of the
        // LinearLayout.
        LayoutInflater.from(context)
                .inflate(Layout.levelup_loyalty_progress_bar_view, this, true);
        setOrientation(VERTICAL);
    }

    @Override
    public void updateProgress(@NonNull final LoyaltyProgressItem loyaltyProgressItem) {
        Context ctx = getContext();
        Loyalty data = loyaltyProgressItem.loyalty;
        ProgressBar progressBar =
                findViewById(Id.levelup_loyalty_progress_bar_view_progress);
        // The maximum is fixed at 100, so getProgressPercentage is read as a percent: 40 fills 40%
        // of the bar.
        progressBar.setMax(PROGRESS_BAR_MAX);
        progressBar.setProgress(data.getProgressPercentage());

        TextView loyaltyCurrentSpend =
                findViewById(Id.levelup_loyalty_progress_bar_view_spend_amount);
        // Spend uses the cent-stripped format, while the savings and remaining amounts below keep
        // the full amount format.
        loyaltyCurrentSpend.setText(data.getShouldSpend()
                .getFormattedCentStrippedAmountWithCurrencySymbol(ctx));

        TextView loyaltySavingsAndVisits =
                findViewById(Id.levelup_loyalty_progress_bar_view_savings_and_visits);
        // The orders count is passed twice: first as the quantity that picks the plural form, then
        // as the second format argument after the formatted savings.
        loyaltySavingsAndVisits.setText(FragmentKeyUtils.fromHtml(getResources().getQuantityString(
                Plurals.levelup_loyalty_progress_bar_view_savings_and_visits_format,
                data.getOrdersCount(),
                data.getSavings().getFormattedAmountWithCurrencySymbol(ctx),
                data.getOrdersCount())));

        TextView loyaltyRemainingUntilUnlock =
                findViewById(Id.levelup_loyalty_progress_bar_view_remaining_until_unlock);
        // Format arguments are, in order, the spend still remaining and the amount the user will
        // earn.
        loyaltyRemainingUntilUnlock.setText(FragmentKeyUtils.fromHtml(getResources().getString(
                Strings.levelup_loyalty_progress_bar_view_remaining_until_unlock_format,
                data.getSpendRemaining().getFormattedAmountWithCurrencySymbol(ctx),
                data.getWillEarn().getFormattedAmountWithCurrencySymbol(ctx))));
    }
}
