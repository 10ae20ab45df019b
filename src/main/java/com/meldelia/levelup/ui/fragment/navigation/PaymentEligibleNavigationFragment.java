/*
 * Supplies the icon, label and activity-name array ids that NavigationFragment's list navigation
 * reads for payment-eligible users.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import shared.client.sdk.ui.ArrayRes;

/**
 * Provides navigation resources for a Payment Eligible {@link NavigationFragment}.
 */
public final class PaymentEligibleNavigationFragment extends NavigationFragment {
    @Override
    public int getIconsResId() {
        return ArrayRes.navigation_payment_eligible_activity_icons;
    }

    @Override
    public int getLabelsResId() {
        return ArrayRes.navigation_payment_eligible_activity_labels;
    }

    @Override
    public int getActivityNamesResId() {
        // Entries must line up by index with the icon and label arrays and must include the
        // hosting activity's class name, or list navigation setup fails.
        return ArrayRes.navigation_payment_eligible_activity_names;
    }
}
