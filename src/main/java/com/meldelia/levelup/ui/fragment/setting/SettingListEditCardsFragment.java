/*
 * Shows one settings row that opens the card editing screen. The shared single-row layout is
 * inflated, text1 is labelled and wired to this fragment as its listener, and a tap builds an
 * intent by key through FragmentKeyUtils and starts it.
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
 * Setting Edit Cards Fragment.
 */
@Deprecated
public final class SettingListEditCardsFragment extends Fragment implements View.OnClickListener {
    /**
     * Whichever view was tapped, the same activity starts, since only text1 is wired to this
     * listener.
     */
    @Override
    public void onClick(@NonNull final View view) {
        // requireContext throws if the tap arrives after the fragment has detached.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_edit_cards));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The row is returned without being attached; the fragment manager adds it to container.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The superclass call comes first, matching the order of the other setting rows.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_edit_cards_title);
        // A second lookup of text1 returns the same view that was just labelled.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
