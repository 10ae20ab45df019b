/*
 * Binds a LoyaltyProgressItem into an inflated layout of text views, showing the current status
 * title, fixed descriptions for three levels, and either a max-level message or the amount still
 * needed and the name of the next level. updateProgress is the only public entry point; it hands
 * the item to setRewardsLevelProgress, which looks up every child view on each call.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.MonetaryValue;

import app.sdk.core.model.LoyaltyProgressItem;
import shared.client.sdk.ui.ArrayRes;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;

/**
 * Shows the current rewards level and the amount left to reach the next one.
 *
 * @see LoyaltyProgressView2
 */
@Deprecated
public final class RewardsProgressView extends LinearLayout implements LoyaltyProgressView2 {

    /**
     * Create a new instance.
     *
     * @param context the current context
     * @param attrs the XML attribute set
     */
    public RewardsProgressView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Attaching the inflated layout to this view makes its children direct descendants, so the
        // findViewById lookups in setRewardsLevelProgress can find them; the orientation then
        // stacks them vertically.
        LayoutInflater.from(context).inflate(Layout.levelup_rewards_progress_view, this, true);
        setOrientation(VERTICAL);
    }

    /**
     * Show the rewards level summary.
     *
     * @param item the item to bind
     */
    private void setRewardsLevelProgress(@NonNull final LoyaltyProgressItem item) {
        final TextView rewardsNextLevelText =
                (TextView) findViewById(Id.rewards_next_level_text);

        final TextView currentLevelText =
                (TextView) findViewById(Id.rewards_current_status_header);

        final Context context = item.context;
        // The same index picks the current title here and, plus one, the next level's name below,
        // so both string arrays must have an entry for each index used.
        final int currentLevelIndex =
                LoyaltyProgressItem.getLevelIndex(item.points, item.levels);
        currentLevelText.setText(
                context.getResources().getStringArray(ArrayRes.rewards_current_status_titles)
                       [currentLevelIndex]);

        ((TextView) findViewById(Id.rewards_info_title_level_1_text))
                .setText(Strings.rewards_info_title_level_1);
        ((TextView) findViewById(Id.rewards_info_subtitle_level_1_text))
                .setText(Strings.rewards_info_subtitle_level_1);
        ((TextView) findViewById(Id.rewards_info_description_level_1_text))
                .setText(Strings.rewards_info_description_level_1);

        ((TextView) findViewById(Id.rewards_info_title_level_2_text))
                .setText(Strings.rewards_info_title_level_2);
        ((TextView) findViewById(Id.rewards_info_subtitle_level_2_text))
                .setText(Strings.rewards_info_subtitle_level_2);
        ((TextView) findViewById(Id.rewards_info_description_level_2_text))
                .setText(Strings.rewards_info_description_level_2);

        ((TextView) findViewById(Id.rewards_info_title_level_3_text))
                .setText(Strings.rewards_info_title_level_3);
        ((TextView) findViewById(Id.rewards_info_subtitle_level_3_text))
                .setText(Strings.rewards_info_subtitle_level_3);
        ((TextView) findViewById(Id.rewards_info_description_level_3_text))
                .setText(Strings.rewards_info_description_level_3);

        final String textToSet;
        // Reading the last threshold requires a non-empty levels array; an empty one throws
        // ArrayIndexOutOfBoundsException. Points equal to or above the last threshold count as the
        // top level.
        if (item.points >= item.levels[item.levels.length - 1]) {
            textToSet = item.context.getString(Strings.levelup_rewards_max_level_text);
        } else {
            final int nextLevel = currentLevelIndex + 1;
            // Math.min keeps the threshold lookup inside the array and Math.max keeps the amount
            // non-negative. Example: levels {0, 100, 500}, 150 points, and a level index of 1 give
            // next level 2 and a remaining amount of 500 - 150 = 350.
            final String remainingCreditAsString =
                    MonetaryValue.getFormattedMoneyNoDecimal(context, item.currencyCode,
                            Math.max(0L,
                                    item.levels[Math.min(nextLevel, item.levels.length
                                            - 1)] - item.points));

            // This is only reached when the points are below the last threshold.
            final String nextLevelName =
                    context.getResources().getStringArray(ArrayRes.rewards_status_names)[currentLevelIndex + 1];
            textToSet = item.context.getString(
                    Strings.rewards_progress_indicator_text_format,
                    remainingCreditAsString, nextLevelName);
        }

        rewardsNextLevelText.setText(textToSet);
    }

    /**
     * Each call rebinds every text in the view, so calling it again with a new item fully replaces
     * the old display.
     */
    @Override
    public void updateProgress(@NonNull final LoyaltyProgressItem item) {
        setRewardsLevelProgress(item);
    }
}
