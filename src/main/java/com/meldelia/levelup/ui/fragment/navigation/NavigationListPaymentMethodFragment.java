/*
 * Shows a navigation item that opens the payment method detail screen when any part of it is
 * tapped. Nothing is loaded, so the progress indicator is hidden at once instead of waiting for
 * data.
 */
package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Fragment that can be added as a navigation item for displaying the current user's payment
 * method.
 */
@Deprecated
public final class NavigationListPaymentMethodFragment extends AbstractContentFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_navigation_payment_method, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is on the whole root view, so a tap anywhere on the item starts the payment
        // method detail activity.
        view.setOnClickListener(v -> {
            final Context context = requireContext();
            final Intent intent = FragmentKeyUtils.getActivityIntent(context,
                    Strings.levelup_activity_payment_method_detail);
            startActivity(intent);
        });

        // The layout may have no progress view, in which case findViewById returns null and the
        // hide is skipped.
        final View progressBar = view.findViewById(android.R.id.progress);

        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
