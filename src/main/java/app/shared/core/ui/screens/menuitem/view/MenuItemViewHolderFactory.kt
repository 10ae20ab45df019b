/*
 * Builds and fills the rows of the menu item screen. viewType picks one of five view types for
 * each list item, create inflates the layout for that type, and each holder's bind fills the row
 * from the item. Option rows and the quantity buttons report taps by passing MenuItemAction values
 * to onAction, the one callback the inner holders share. A holder casts the item it is given to
 * the kind its type was chosen for, so viewType and create must stay in step.
 */
package app.shared.core.ui.screens.menuitem.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import app.shared.core.ui.R
import app.shared.core.ui.screens.base.list.ItemViewHolderFactory
import app.shared.core.ui.screens.base.list.ItemViewHolderFactory.ItemViewHolder
import app.shared.core.ui.screens.menuitem.MenuItemAction
import app.shared.core.ui.screens.menuitem.MenuItemListItem

/**
 * The rows of the menu item screen: the item, each option group with its options, the quantity;
 * taps on options and on the quantity buttons go to [onAction].
 */
open class MenuItemViewHolderFactory(
    private val onAction: (MenuItemAction) -> Unit
) : ItemViewHolderFactory<MenuItemListItem, MenuItemAction> {

    /**
     * Options split on selectOne: a group that allows one choice gets radio-style rows, and any
     * other group gets checkbox rows.
     */
    override fun viewType(item: MenuItemListItem) = when (item) {
        is MenuItemListItem.Header -> HEADER
        is MenuItemListItem.OptionGroupHeader -> GROUP
        is MenuItemListItem.Option -> if (item.selectOne) SINGLE_OPTION else MULTIPLE_OPTION
        is MenuItemListItem.Quantity -> QUANTITY
    }

    override fun create(parent: ViewGroup, viewType: Int): ItemViewHolder<MenuItemListItem> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false gives the row its layout params but leaves adding
        // it to the list.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // Any type other than the first four, QUANTITY included, gets the quantity row.
        return when (viewType) {
            HEADER -> HeaderHolder(inflate(android.R.layout.simple_list_item_2))
            GROUP -> GroupHolder(inflate(R.layout.levelup_list_section_header))
            SINGLE_OPTION -> OptionHolder(inflate(android.R.layout.simple_list_item_single_choice))
            MULTIPLE_OPTION -> OptionHolder(inflate(android.R.layout.simple_list_item_multiple_choice))
            else -> QuantityHolder(inflate(R.layout.levelup_order_ahead_menu_item_detail_quantity))
        }
    }

    private class HeaderHolder(view: View) : ItemViewHolder<MenuItemListItem>(view) {
        override fun bind(item: MenuItemListItem) {
            item as MenuItemListItem.Header
            itemView.findViewById<TextView>(android.R.id.text1).text = item.name
            // listOfNotNull drops a null description, leaving the price alone; otherwise the price
            // and the description are joined on two lines.
            itemView.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(
                item.price.getFormattedAmountWithCurrencySymbol(itemView.context), item.description
            ).joinToString("\n")
        }
    }

    private class GroupHolder(view: View) : ItemViewHolder<MenuItemListItem>(view) {
        override fun bind(item: MenuItemListItem) {
            item as MenuItemListItem.OptionGroupHeader
            val resources = itemView.resources
            itemView.findViewById<TextView>(R.id.levelup_menu_item_section_header).text = item.name
            val max = item.maximumChoices
            // The order of checks sets the text: min 2 and max 2 gives the choose text with 2, min
            // 1 and max 3 gives at least 1, min 0 and max 3 gives up to 3, and min 0 with no max
            // gives the optional text.
            val rule = when {
                max != null && item.minimumChoices == max ->
                    resources.getString(R.string.levelup_menu_item_option_group_choose_format, max)
                item.minimumChoices > 0 ->
                    resources.getString(R.string.levelup_menu_item_option_group_at_least_format, item.minimumChoices)
                max != null -> resources.getString(R.string.levelup_menu_item_option_group_up_to_format, max)
                else -> resources.getString(R.string.levelup_menu_item_option_group_optional)
            }
            itemView.findViewById<TextView>(R.id.levelup_menu_item_section_subheader).apply {
                // A group marked in error shows its rule inside the error text, in red.
                text = if (item.error) resources.getString(R.string.levelup_menu_item_option_group_error_format, rule) else rule
                setTextColor(if (item.error) Color.RED else textColors.defaultColor)
            }
        }
    }

    /**
     * Inner so that the tap listener can reach onAction.
     */
    private inner class OptionHolder(view: View) : ItemViewHolder<MenuItemListItem>(view) {
        override fun bind(item: MenuItemListItem) {
            item as MenuItemListItem.Option
            (itemView.findViewById<CheckedTextView>(android.R.id.text1)).apply {
                // A price above zero is added to the name through the price format; a zero price
                // shows the name alone.
                text = if (item.price.amount > 0) {
                    resources.getString(R.string.levelup_menu_item_option_price_format, item.name,
                        item.price.getFormattedAmountWithCurrencySymbol(context))
                } else {
                    item.name
                }
                // The row is checked whenever the option has a quantity above zero.
                isChecked = item.quantity > 0
            }
            // Set on each bind, so a reused row reports the ids of the option it shows now.
            itemView.setOnClickListener { onAction(MenuItemAction.OptionClicked(item.optionGroupId, item.id)) }
        }
    }

    private inner class QuantityHolder(view: View) : ItemViewHolder<MenuItemListItem>(view) {
        override fun bind(item: MenuItemListItem) {
            item as MenuItemListItem.Quantity
            itemView.findViewById<TextView>(R.id.levelup_order_ahead_option_group_name)
                .setText(R.string.levelup_menu_item_quantity)
            itemView.findViewById<TextView>(R.id.levelup_order_ahead_menu_item_detail_quantity_text).text =
                item.quantity.toString()
            // The add and remove buttons send deltas of +1 and -1 instead of a new quantity.
            itemView.findViewById<View>(R.id.levelup_order_ahead_menu_item_detail_quantity_add)
                .setOnClickListener { onAction(MenuItemAction.QuantityChanged(1)) }
            itemView.findViewById<View>(R.id.levelup_order_ahead_menu_item_detail_quantity_remove)
                .setOnClickListener { onAction(MenuItemAction.QuantityChanged(-1)) }
        }
    }

    /**
     * The view type ids that viewType returns and create reads; each must be distinct.
     */
    private companion object {
        const val HEADER = 0
        const val GROUP = 1
        const val SINGLE_OPTION = 2
        const val MULTIPLE_OPTION = 3
        const val QUANTITY = 4
    }
}
