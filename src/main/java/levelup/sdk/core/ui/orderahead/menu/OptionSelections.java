/*
 * Keeps the chosen option ids of one menu item with their quantities in an insertion-ordered map
 * that callers read directly. The constructor seeds it with each group's default options at
 * quantity 1, and setQuantity changes it afterwards. Group limits are checked only when an option
 * is added for the first time.
 */
package levelup.sdk.core.ui.orderahead.menu;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.core.model.menu.NestedOptionGroupFlattener;

/**
 * The options chosen for a menu item, with their quantities; it starts with the groups' default
 * options. A group that takes one option swaps its choice, a full group takes no more.
 */
public final class OptionSelections {

    @NonNull
    public final Map<Long, Integer> optionIdsToQuantities = new LinkedHashMap<>();

    private final NestedOptionGroupFlattener groups;

    public OptionSelections(@NonNull final MenuItem menuItem) {
        groups = new NestedOptionGroupFlattener(menuItem);
        for (final MenuOptionGroup group : groups.flatten()) {
            for (final Long optionId : group.getDefaultOptionIds()) {
                optionIdsToQuantities.put(optionId, 1);
            }
        }
    }

    /** Chooses the option in the quantity, or takes it out at 0. */
    public void setQuantity(final long optionId, final int quantity) {
        // Zero or a negative quantity removes the option; removing one that is not chosen does
        // nothing.
        if (quantity <= 0) {
            optionIdsToQuantities.remove(optionId);
            return;
        }
        final MenuOptionGroup group = groupOf(optionId);
        // An option already chosen only has its quantity changed, and an option found in no group
        // is added with no limit check.
        if (group != null && !optionIdsToQuantities.containsKey(optionId)) {
            int chosen = 0;
            for (final MenuOption option : group.getOptions()) {
                if (optionIdsToQuantities.containsKey(option.getId())) {
                    chosen++;
                }
            }
            final Long maximum = group.getMaximumChoices();
            // A single-choice group swaps: with A chosen, choosing B removes A and then puts B.
            // The null check comes first because the comparison unboxes maximum.
            if (maximum != null && maximum == 1L) {
                for (final MenuOption option : group.getOptions()) {
                    optionIdsToQuantities.remove(option.getId());
                }
            } else if (maximum != null && chosen >= maximum) {
                return;
            }
        }
        optionIdsToQuantities.put(optionId, quantity);
    }

    private MenuOptionGroup groupOf(final long optionId) {
        // Flattens the item's groups again on each call and returns the first group that holds the
        // id.
        for (final MenuOptionGroup group : groups.flatten()) {
            for (final MenuOption option : group.getOptions()) {
                if (option.getId() == optionId) {
                    return group;
                }
            }
        }
        return null;
    }
}
