package app.lib.sdk.navigation.routes;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.screen.settings.view.SettingsFragment;

import app.common.sdk.ui.screen.FragmentScreen;

/**
 * The screens that are fragments, which an activity shows in one of its containers.
 */
public enum FragmentRoutes implements FragmentScreen {

    /** The settings' rows. */
    SETTINGS {
        @Override
        public Fragment fragment() {
            // A new fragment on each call; the route keeps no instance.
            return new SettingsFragment();
        }
    }
}
