package app.sdk.core.ui.feature.loyalty;

import androidx.annotation.NonNull;

import app.sdk.core.model.LoyaltyProgressItem;

/**
 * A view that shows the user's loyalty progress.
 */
public interface LoyaltyProgressView2 {

    /** Shows the progress in the item. */
    void updateProgress(@NonNull LoyaltyProgressItem loyaltyProgressItem);
}
