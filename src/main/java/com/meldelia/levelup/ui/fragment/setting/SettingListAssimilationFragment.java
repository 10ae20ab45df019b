/*
 * Shows one settings row that opens the assimilation screen when tapped. onCreateView inflates the
 * shared single-row layout, onViewCreated labels its android.R.id.text1 view and registers this
 * fragment as that view's click listener, and onClick builds the intent through FragmentKeyUtils
 * and starts it.
 */
package com.meldelia.levelup.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Setting Assimilation fragment.
 */
@Deprecated
public final class SettingListAssimilationFragment extends Fragment implements View.OnClickListener {
    /**
     * Runs only for the text view registered in onViewCreated, so it needs no check on which view
     * was clicked.
     */
    @Override
    public void onClick(@NonNull final View view) {
        // requireContext throws IllegalStateException if the fragment is not attached to a host.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_assimilation));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The label and listener are set here rather than in onCreateView, because the inflated
        // view is available by now.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_assimilation);
        // The listener goes on the text view, not on the root view returned from onCreateView.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
