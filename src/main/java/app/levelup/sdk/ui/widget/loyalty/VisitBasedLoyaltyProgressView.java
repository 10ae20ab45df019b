package app.levelup.sdk.ui.widget.loyalty;

import androidx.annotation.NonNull;

import app.levelup.sdk.progress.LoyaltyLevelsItem;
import app.sdk.core.model.LoyaltyProgressItem;

/**
 * The older view of the user's progress in a visit-based loyalty campaign: the campaign's levels
 * as the user stands in them and the user's loyalty (credit).
 */
public interface VisitBasedLoyaltyProgressView {

    /** Shows the visits toward the next reward and what it is. */
    void setLevels(@NonNull LoyaltyLevelsItem levels);

    /** Shows the user's loyalty. */
    void setProgress(@NonNull LoyaltyProgressItem progress);
}
