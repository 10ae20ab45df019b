package app.core.shared.ui.screen.contentfeed.navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the open tab as it is when its bottom navigation entry is picked again (without this
 * listener, the selection listener would show the tab anew).
 */
public final class NavigationItemReselectedListener
        implements BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * The listener holds no state, so one instance serves every bottom navigation.
     */
    public static final NavigationItemReselectedListener INSTANCE =
            new NavigationItemReselectedListener();

    private NavigationItemReselectedListener() {
    }

    /**
     * Consuming the reselection here keeps the tab's fragment and its state.
     */
    @Override
    public void onNavigationItemReselected(final MenuItem item) {
        // The tab already shows.
    }
}
