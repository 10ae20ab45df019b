/*
 * Supplies the settings-screen layout and row label for the PIN lock behaviour inherited from
 * NavigationListCreateLockFragment. The parent class decides when setLockLabel runs.
 */
package com.meldelia.levelup.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.fragment.navigation.NavigationListCreateLockFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Setting PIN lock fragment.
 */
public final class SettingListCreateLockFragment extends NavigationListCreateLockFragment {

    /**
     * When shouldLock is true the row offers to disable the PIN lock; when it is false it offers
     * to enable it.
     */
    @Override
    public void setLockLabel(final boolean shouldLock) {
        // Call this only while the fragment's view exists, because the label is looked up under
        // getView(), which is null before onCreateView and after the view is destroyed.
        final TextView textView = (TextView) FragmentKeyUtils.requireViewById(getView(),
                Id.levelup_fragment_content);
        textView.setText(shouldLock
                ? Strings.levelup_setting_disable_pin_lock
                :
                Strings.levelup_setting_enable_pin_lock);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // This layout must contain a TextView with id levelup_fragment_content, which setLockLabel
        // updates.
        final View view = inflater.inflate(Layout.levelup_fragment_setting_create_lock,
                container, false);

        return view;
    }
}
