/*
 * Builds the one-line description by walking the item's flattened groups and their options and
 * keeping those with a positive quantity in optionIdsToQuantities. Callers set the Builder's
 * public fields and then call build, which can run again after they change.
 */
package levelup.sdk.core.ui.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.core.model.menu.NestedOptionGroupFlattener;

/**
 * Describes a menu item as it is being ordered: the quantity, the name and the chosen options,
 * such as "2 × Burger: Cheese, Bacon".
 */
public final class ItemDescriptionBuilder {

    private ItemDescriptionBuilder() {
    }

    public static Builder forItem(@NonNull final Context context, @NonNull final MenuItem item) {
        return new Builder(item);
    }

    /** The item's description being put together. */
    public static final class Builder {
        private final MenuItem item;
        /**
         * Starts empty, so a builder with nothing set describes the item alone, as "1 × Burger".
         */
        public Map<Long, Integer> optionIdsToQuantities = Collections.emptyMap();
        public int quantity = 1;

        Builder(final MenuItem item) {
            this.item = item;
        }

        @NonNull
        public String build() {
            final List<String> names = new ArrayList<>();
            for (final MenuOptionGroup group : new NestedOptionGroupFlattener(item).flatten()) {
                for (final MenuOption option : group.getOptions()) {
                    // Options follow the menu's order, not the map's; ids with no option in the
                    // item, and quantities of 0 or less, are left out.
                    final Integer count = optionIdsToQuantities.get(option.getId());
                    if (count != null && count > 0) {
                        // With quantity 2, Cheese at 1 and Bacon at 2, the result is "2 × Burger:
                        // Cheese, 2 × Bacon"; with no options the colon is left out.
                        names.add(count > 1 ? count + " × " + option.getName() : option.getName());
                    }
                }
            }
            final String line = quantity + " × " + item.getName();
            return names.isEmpty() ? line : line + ": " + String.join(", ", names);
        }
    }
}
