/*
 * Shows one settings row that opens the attributions screen. The shared single-row layout is
 * inflated, its text1 view gets the attribution title and a click listener, and a click resolves
 * the activity intent through FragmentKeyUtils and starts it.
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
 * Setting Attribution fragment.
 */
@Deprecated
public final class SettingListAttributionFragment extends Fragment implements View.OnClickListener {

    /**
     * The clicked view is ignored, because text1 is the only view this fragment registers.
     */
    @Override
    public void onClick(@NonNull final View view) {
        // Fails with IllegalStateException through requireContext if the fragment has been
        // detached before the click is handled.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_attributions));
    }

    /**
     * Returns the row unattached so the fragment manager can place it in container.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the row to container a second time.
        return inflater.inflate(Layout.levelup_list_item_single_row, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        // The base class runs first, before the row's children are changed.
        super.onViewCreated(view, savedInstanceState);

        // The cast expects text1 in the single-row layout to be a TextView; if the id is absent,
        // setText fails with a NullPointerException.
        final TextView item = (TextView) view.findViewById(android.R.id.text1);
        item.setText(Strings.levelup_setting_attribution_row_title);
        // This repeats the text1 lookup instead of reusing item, but it targets the same view.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
