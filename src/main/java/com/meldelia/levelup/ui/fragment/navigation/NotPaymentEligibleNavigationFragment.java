/*
 * Supplies the three resource array ids that NavigationFragment's list navigation reads for users
 * who are not payment eligible.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import shared.client.sdk.ui.ArrayRes;

/**
 * Provides navigation resources for a Not Payment Eligible {@link NavigationFragment}.
 */
public final class NotPaymentEligibleNavigationFragment extends NavigationFragment {
    @Override
    public int getIconsResId() {
        // Icons and labels reuse the payment-eligible arrays; only the activity names array
        // differs here.
        return ArrayRes.navigation_payment_eligible_activity_icons;
    }

    @Override
    public int getLabelsResId() {
        return ArrayRes.navigation_payment_eligible_activity_labels;
    }

    @Override
    public int getActivityNamesResId() {
        return ArrayRes.navigation_not_payment_eligible_activity_names;
    }
}
