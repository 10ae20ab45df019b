package app.core.shared.ui.screen.contentfeed.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.shared.ui.R;
import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem;
import app.core.shared.ui.screen.contentfeed.storage.TabStorage;

/**
 * Shows the content feed's tabs: the selected tab's fragment fills the container.
 */
public final class TabNavigator {

    private final Fragment host;
    public final BottomNavigationView bottomNavigation;
    public final TabStorage tabStorage;

    public TabNavigator(final Fragment host, final BottomNavigationView bottomNavigation,
            final TabStorage tabStorage) {
        this.host = host;
        this.bottomNavigation = bottomNavigation;
        this.tabStorage = tabStorage;
    }

    /**
     * Shows the tab with the menu item id; an id that names no tab shows the default tab.
     *
     * @param store whether the tab is remembered as the selected one.
     */
    public void selectTab(final int tabId, final boolean store) {
        // An unknown id, such as one stored for a tab that no longer exists, falls back to the
        // default tab.
        NavigationItem tab = tabStorage.topLevels.itemWithId(tabId);
        if (tab == null) {
            tab = tabStorage.topLevels.defaultTab;
        }
        final FragmentManager fragments = host.getChildFragmentManager();
        final Fragment shown = fragments.findFragmentById(R.id.levelup_content_feed_container);
        // A tab whose class already shows is kept as it is.
        if (shown == null || shown.getClass() != tab.fragmentClass) {
            // A new tab fragment each time, so its toolbar becomes the action bar again.
            fragments.beginTransaction()
                    .replace(R.id.levelup_content_feed_container, tab.fragmentClass, null)
                    .commitNow();
        }
        // The item is checked only when the bar shows another tab, so a bar already on this tab is
        // left untouched.
        if (bottomNavigation.getSelectedItemId() != tab.id) {
            bottomNavigation.getMenu().findItem(tab.id).setChecked(true);
        }
        // The tab that is stored is the one actually shown, which is the default tab when the id
        // was unknown.
        if (store) {
            tabStorage.store(tab);
        }
    }
}
