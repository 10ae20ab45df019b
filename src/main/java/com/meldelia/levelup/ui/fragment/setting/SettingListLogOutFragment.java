/*
 * Shows one settings row labelled for logging out. Unlike the other rows, the tap action is handed
 * entirely to a LogOutClickListener built around this fragment.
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
import client.sdk.ui.base.action.listeners.LogOutClickListener;

/**
 * Setting Log Out fragment.
 */
public final class SettingListLogOutFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The shared single-row layout, returned unattached so the fragment manager places it.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        // Text and listener are set after the superclass call, once the row view exists.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_log_out);

        // The listener receives this fragment, so what happens on logout is defined by
        // LogOutClickListener, not by this class.
        view.findViewById(android.R.id.text1).setOnClickListener(new LogOutClickListener(this));
    }

}
