package app.shared.core.ui.screens.menuitem

import com.meldelia.levelup.core.model.MonetaryValue

/** A row of the menu item screen's list. */
sealed class MenuItemListItem {

    /** The item itself: its name, description and price without options. */
    data class Header(val name: String, val description: String?, val price: MonetaryValue) : MenuItemListItem()

    /**
     * An option group: its name and how many options it takes; [error] when the user tried to
     * add the item without a valid choice in it.
     */
    data class OptionGroupHeader(
        val id: Long,
        val name: String,
        val minimumChoices: Long,
        val maximumChoices: Long?,
        val error: Boolean
    ) : MenuItemListItem()

    /** An option of a group, with how many of it are chosen (0 when it is not). */
    data class Option(
        val optionGroupId: Long,
        val id: Long,
        val name: String,
        val price: MonetaryValue,
        val quantity: Int,
        val selectOne: Boolean
    ) : MenuItemListItem()

    /** How many of the item go in the cart. */
    data class Quantity(val quantity: Int) : MenuItemListItem()
}
