/*
 * Shows one settings row that opens the transaction history screen. The single-row layout is
 * inflated, text1 gets its title and this fragment as its click listener, and a tap resolves the
 * activity intent by key through FragmentKeyUtils and starts it.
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
 * Setting Transaction history.
 */
@Deprecated
public final class SettingListTransactionHistoryFragment extends Fragment implements
        View.OnClickListener {
    /**
     * A tap on the registered text1 view is the only way this runs, so the view argument is not
     * checked.
     */
    @Override
    public void onClick(@NonNull final View view) {
        // This depends on the fragment being attached, because requireContext throws otherwise.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_transaction_history));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The row is returned unattached, and the fragment manager then adds it under container.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Called first so the base Fragment sees the new view before the label and listener change
        // it.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_transaction_history);
        // Registering this fragment means onClick above handles the tap.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
