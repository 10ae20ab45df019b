package shared.client.sdk.ui.fragments.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import com.meldelia.levelup.ui.fragment.navigation.NavigationFragment;

/**
 * Opens the screen picked from the action bar's navigation list (the list mode of
 * {@link NavigationFragment}). The rows name their screens by activity class; picking the row of the
 * screen already shown does nothing.
 */
public final class SpinnerNavigationListener implements ActionBar.OnNavigationListener {

    private final NavigationFragment.SpinnerMode mode;
    private final Activity activity;
    private final String[] activityNames;

    /**
     * @param mode the list navigation, which knows the row of the screen shown.
     * @param activity the screen shown.
     * @param activityNames the activity class of each row.
     */
    public SpinnerNavigationListener(final NavigationFragment.SpinnerMode mode,
            final Activity activity, final String[] activityNames) {
        this.mode = mode;
        this.activity = activity;
        this.activityNames = activityNames;
    }

    @Override
    public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {
        // Picking the row of the screen already shown is reported as handled, and nothing is
        // opened.
        if (itemPosition == mode.selectedIndex) {
            return true;
        }
        // The row position indexes activityNames, so names must follow the rows' order. If the
        // screen is already in the task, the screens above it are closed and that instance is
        // reused.
        activity.startActivity(new Intent().setClassName(activity, activityNames[itemPosition])
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return true;
    }
}
