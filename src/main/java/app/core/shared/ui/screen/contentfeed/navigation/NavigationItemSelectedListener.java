/*
 * Forwards a bottom-navigation tap to the content feed fragment's tab navigator, selecting the tab
 * whose id is the tapped menu item's id.
 */
package app.core.shared.ui.screen.contentfeed.navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldelia.levelup.ui.screen.contentfeed.view.ContentFeedContainerFragment;

/**
 * Shows the tab the user picks in the bottom navigation and remembers it.
 */
public final class NavigationItemSelectedListener
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final ContentFeedContainerFragment fragment;

    public NavigationItemSelectedListener(final ContentFeedContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        ((TabNavigator) fragment.navigatorDelegate.getValue()).selectTab(item.getItemId(), true);
        // Returning true tells the bottom navigation view to show the item as selected; false
        // would keep the previous item highlighted.
        return true;
    }
}
