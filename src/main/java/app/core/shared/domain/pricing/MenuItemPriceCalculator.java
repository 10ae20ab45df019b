package app.core.shared.domain.pricing;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;

import app.common.core.model.menu.NestedOptionGroupFlattener;

import java.util.Map;

/**
 * Prices a {@link MenuItem} with the options chosen for it.
 */
public final class MenuItemPriceCalculator {

    @NonNull
    private final MenuItem menuItem;

    @NonNull
    private final NestedOptionGroupFlattener optionGroupSource;

    /**
     * @param menuItem the item to price.
     * @param optionGroupSource the item's option groups, nested ones included.
     */
    public MenuItemPriceCalculator(@NonNull final MenuItem menuItem,
            @NonNull final NestedOptionGroupFlattener optionGroupSource) {
        this.menuItem = menuItem;
        this.optionGroupSource = optionGroupSource;
    }

    /**
     * The price of {@code quantity} items: the item's base price plus its chosen options, times
     * the quantity. In each option group the first {@link MenuOptionGroup#getFreeChoices()}
     * chosen units, in menu order, cost nothing; every further unit costs its option's price.
     * For example, base 500 with a group of 1 free choice where options A (100) x2 and B (50) x1
     * are chosen gives 500 + 100 + 50 = 650 per item.
     *
     * @param optionIdsToQuantities the chosen option ids and how many of each; ids of options
     * the item does not have and quantities of zero or less count for nothing.
     * @param quantity the number of items.
     * @return the total, in the currency of the item's price.
     */
    @NonNull
    public MonetaryValue calculate(@NonNull final Map<Long, Integer> optionIdsToQuantities,
            final int quantity) {
        // The currency of the result is the base price's; option prices add only their amounts.
        final MonetaryValue basePrice = menuItem.getPriceAmount();
        long unitPrice = basePrice.getAmount();
        // Nested groups are flattened first, so each nested group gets its own free choices.
        for (final MenuOptionGroup group : optionGroupSource.flatten()) {
            // The free choices are counted per group and used up in the order of the group's
            // options, so earlier options get the free units.
            long freeLeft = group.getFreeChoices();
            for (final MenuOption option : group.getOptions()) {
                // An id the item has no option for is never looked up, so it adds nothing.
                final Integer chosen = optionIdsToQuantities.get(option.getId());
                if (chosen == null || chosen <= 0) {
                    continue;
                }
                // In the doc's example, A takes the one free unit and pays for 1 (100); B finds
                // none left and pays 50.
                final long free = Math.min(freeLeft, chosen);
                freeLeft -= free;
                // Unit counts are multiplied as long, so large counts times a price do not wrap at
                // int range.
                unitPrice += (chosen - free) * option.getPriceAmount().getAmount();
            }
        }
        // A quantity of 0 gives 0 in the base price's currency.
        return new MonetaryValue(unitPrice * quantity, basePrice.getCurrencyCode());
    }
}
