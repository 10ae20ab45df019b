package app.core.shared.ui.screen.contentfeed.menu.provider;

import java.util.Collections;
import java.util.List;

import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem;

/**
 * The content feed's top-level tabs, in bottom navigation order, and the tab shown first.
 */
public final class TopLevelMenuProvider {

    private final List<NavigationItem> items;

    /** The tab shown when none was selected before. */
    public final NavigationItem defaultTab;

    public TopLevelMenuProvider(final List<NavigationItem> items, final NavigationItem defaultTab) {
        // This is a read-only view, not a copy: callers cannot change it, but later changes to the
        // given list still show through.
        this.items = Collections.unmodifiableList(items);
        this.defaultTab = defaultTab;
    }

    /** The tabs, in bottom navigation order. */
    public List<NavigationItem> items() {
        return items;
    }

    /** The tab with the menu item id, or null. */
    public NavigationItem itemWithId(final int id) {
        // This is a linear search; on duplicate ids the first tab in order wins.
        for (final NavigationItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
