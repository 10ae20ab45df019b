package app.core.shared.ui.screen.contentfeed.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.shared.ui.R;
import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem;
import app.core.shared.ui.screen.contentfeed.storage.TabStorage;

/**
 * Shows the content feed's tabs: each tab's fragment in the container, one at a time; a tab's
 * fragment is kept (hidden) while another tab shows.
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
        NavigationItem tab = tabStorage.topLevels.itemWithId(tabId);
        if (tab == null) {
            tab = tabStorage.topLevels.defaultTab;
        }
        final FragmentManager fragments = host.getChildFragmentManager();
        final String tag = tagOf(tab);
        final androidx.fragment.app.FragmentTransaction transaction = fragments.beginTransaction();
        for (final NavigationItem other : tabStorage.topLevels.items()) {
            final Fragment shown = fragments.findFragmentByTag(tagOf(other));
            if (shown != null && other != tab) {
                transaction.hide(shown);
            }
        }
        final Fragment existing = fragments.findFragmentByTag(tag);
        if (existing == null) {
            transaction.add(R.id.levelup_content_feed_container, tab.fragmentClass, null, tag);
        } else {
            transaction.show(existing);
        }
        transaction.commitNow();
        if (bottomNavigation.getSelectedItemId() != tab.id) {
            bottomNavigation.getMenu().findItem(tab.id).setChecked(true);
        }
        if (store) {
            tabStorage.store(tab);
        }
    }

    private static String tagOf(final NavigationItem tab) {
        return "content_feed_tab_" + tab.id;
    }
}
