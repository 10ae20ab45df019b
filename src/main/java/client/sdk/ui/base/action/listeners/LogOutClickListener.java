package client.sdk.ui.base.action.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A log out row: ends the session and leads to the logged-out landing, as the settings' log out
 * row does.
 */
public final class LogOutClickListener implements View.OnClickListener {

    private final Fragment fragment;

    public LogOutClickListener(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // requireActivity throws when the fragment is not attached; forceLogout finishes this
        // activity and those below it of the same affinity.
        FragmentKeyUtils.forceLogout(fragment.requireActivity(), Strings.levelup_setting_logged_out);
    }
}
