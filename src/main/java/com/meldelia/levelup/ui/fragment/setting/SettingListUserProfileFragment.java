/*
 * Shows one settings row that opens the user profile screen. The single-row layout is inflated,
 * text1 is labelled and given this fragment as its listener, and a tap resolves the intent by key
 * through FragmentKeyUtils and starts it. The class is not final, so subclasses may change the
 * view, but the final onClick keeps the tap action fixed.
 */
package com.meldelia.levelup.ui.fragment.setting;

import android.annotation.SuppressLint;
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
 * Setting User Profile fragment.
 */
public class SettingListUserProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * final stops subclasses from changing which activity the row opens, though they may still
     * override how the row is built.
     */
    @Override
    @SuppressLint("SyntheticAccessor")
    public final void onClick(@NonNull final View view) {
        // requireContext throws if the fragment is detached; the intent is looked up by the user
        // profile activity key.
        startActivity(FragmentKeyUtils.getActivityIntent(requireContext(),
                Strings.levelup_activity_user_profile));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Subclasses that override this must still provide a TextView with id android.R.id.text1,
        // because onViewCreated casts it.
        return inflater.inflate(Layout.levelup_list_item_single_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The base implementation runs before the label and listener are applied.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(Strings.levelup_setting_user_profile);
        // The listener is attached to text1 only, so the rest of the row does not respond to taps.
        view.findViewById(android.R.id.text1).setOnClickListener(this);
    }
}
