/*
 * Shows a fixed visit-based loyalty steps layout; onCreateView only inflates it, and the class
 * adds no data loading or view logic of its own.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.ui.resources.generated.Layout;

/**
 * The fragment showing the steps of a visit based loyalty campaign.
 */
@Deprecated
public final class VisitBasedLoyaltyStepsFragment extends AbstractContentFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(Layout.levelup_fragment_visit_based_loyalty_steps,
                container, false);
    }
}
