/*
 * Shows one settings row that opens the refer-a-friend screen. onCreateView inflates the
 * single-row layout, onViewCreated labels text1 and makes this fragment its click listener, and
 * onClick resolves the activity intent by key through FragmentKeyUtils and starts it.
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
 * Setting Refer a Friend fragment.
 */
@Deprecated
public final class SettingListReferAFriendFragment extends Fragment implements View.OnClickListener {

    /**
     * Only text1 is registered, so the view argument is never inspected.
     */
    @Override
    public void onClick(@NonNull final View view) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_refer_a_friend));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager and avoids adding the row to container
        // twice.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        // The superclass runs before the row is customized.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_refer_a_friend);
        // The click target is text1 rather than the whole returned row.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
