package app.core.shared.ui.screen.contentfeed.storage;

import android.content.SharedPreferences;

import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem;
import app.core.shared.ui.screen.contentfeed.menu.provider.TopLevelMenuProvider;

/**
 * Remembers the content feed's selected tab across launches.
 */
public final class TabStorage {

    /** The preference that holds the selected tab's id. */
    public static final String SELECTED_TAB_KEY = "app.core.shared.ui.screen.contentfeed.selected_tab";

    public final SharedPreferences preferences;

    /** The tabs a stored id may name. */
    public final TopLevelMenuProvider topLevels;

    public TabStorage(final SharedPreferences preferences, final TopLevelMenuProvider topLevels) {
        this.preferences = preferences;
        this.topLevels = topLevels;
    }

    /** The id stored for the tab. */
    public long tabIdFor(final NavigationItem tab) {
        // The int id is widened to long, because it is stored with putLong.
        return tab.id;
    }

    /** Stores the selected tab. */
    public void store(final NavigationItem tab) {
        // The write is asynchronous via apply; the value must be read back with getLong, since it
        // is stored as a long.
        preferences.edit().putLong(SELECTED_TAB_KEY, tabIdFor(tab)).apply();
    }
}
