package app.common.sdk.ui.screen;

import androidx.fragment.app.Fragment;

/**
 * A screen that is a fragment, shown in a container of the current activity.
 */
public interface FragmentScreen {

    /**
     * A new fragment of this screen.
     */
    Fragment fragment();
}
