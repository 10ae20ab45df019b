package app.core.shared.ui.screen.contentfeed.menu.model;

import androidx.fragment.app.Fragment;

/**
 * A top-level tab of the content feed: its bottom navigation entry and the fragment it shows.
 */
public final class NavigationItem {

    /** The menu item id of the tab. */
    public final int id;

    /** The tab's title. */
    public final CharSequence title;

    /** The tab's icon (a drawable resource). */
    public final int icon;

    /** The fragment the tab shows. */
    public final Class<? extends Fragment> fragmentClass;

    /**
     * id must match an item id of the bottom navigation menu, because TabNavigator checks the menu
     * item with this id.
     */
    public NavigationItem(final int id, final CharSequence title, final int icon,
            final Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
    }
}
