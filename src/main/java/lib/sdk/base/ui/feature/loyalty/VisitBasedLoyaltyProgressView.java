package lib.sdk.base.ui.feature.loyalty;

import androidx.annotation.NonNull;

import app.sdk.core.model.LoyaltyProgressItem;
import lib.sdk.base.loyalty.VisitProgressItem;

/**
 * A view that shows the user's progress in a visit-based loyalty campaign and their credit.
 */
public interface VisitBasedLoyaltyProgressView {

    /** Shows the user's credit. */
    void bindCredit(@NonNull LoyaltyProgressItem item);

    /** Shows the user's visits toward the next reward. */
    void bindVisitProgress(@NonNull VisitProgressItem item);
}
