package app.common.core.model.menu;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every option group of a {@link MenuItem}, including the groups nested under its options
 * (a "Size" option that has its own "Extras" group, and so on at any depth).
 */
public final class NestedOptionGroupFlattener {

    @NonNull
    private final MenuItem menuItem;

    /**
     * @param menuItem the item whose option groups are listed.
     */
    public NestedOptionGroupFlattener(@NonNull final MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * @return the item's option groups in menu order, each followed by the groups nested under
     * its options (depth first), so a group always comes before the groups it contains.
     */
    @NonNull
    public List<MenuOptionGroup> flatten() {
        final List<MenuOptionGroup> groups = new ArrayList<>();
        // Starts from the item's top-level groups.
        addGroups(menuItem.getOptionGroups(), groups);
        return groups;
    }

    private static void addGroups(@NonNull final List<MenuOptionGroup> source,
            @NonNull final List<MenuOptionGroup> target) {
        for (final MenuOptionGroup group : source) {
            // A group is added before the groups nested under its options. For "Size" whose
            // "Small" option has "Extras", the list is Size, Extras, then the next top-level
            // group.
            target.add(group);
            for (final MenuOption option : group.getOptions()) {
                final List<MenuOptionGroup> nested = option.getOptionGroups();
                // Options without nested groups are skipped. Nothing is removed twice over: a
                // group reached through two options is listed twice.
                if (nested != null) {
                    addGroups(nested, target);
                }
            }
        }
    }
}
