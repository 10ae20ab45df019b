/*
 * Describes one item on its way into an order-ahead cart: its price, a comma-joined description of
 * the chosen options, ids, quantity and an option-id-to-quantity map. simplifiedOrderItem turns it
 * into the SimplifiedOrderItem sent with an order, converting the option map through
 * SimplifiedOrderOption. The companion factories build instances in three ways.
 * fromSuggestedOrderItem totals the suggestion's own option prices. The MenuItem overload of
 * withSelections flattens nested option groups and prices the item through
 * MenuItemPriceCalculator. The remaining overload wraps values it is given. writeToParcel and
 * CREATOR must keep the same field order, and each optional id is prefixed by a presence flag.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.common.core.model.menu.NestedOptionGroupFlattener
import app.core.shared.domain.pricing.MenuItemPriceCalculator
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.OrderItem

/**
 * Model for an item being added to cart.
 */
data class OrderAheadCartItem(
    val amount: MonetaryValue = MonetaryValue(),
    val description: String = "",
    /**
     * Optional ID of the item in the cart.
     */
    val id: Long? = null,
    val menuItemId: Long = 0L,
    val name: String = "",
    val optionIdsToQuantities: Map<Long, Int> = emptyMap(),
    val quantity: Int = 0,
    val recipientName: String? = null,
    val specialInstructions: String? = null,
    val upsellId: Long? = null
) : Parcelable {

    /**
     * Returns true if the cart item already has an [id].
     */
    fun hasId(): Boolean = id != null

    /**
     * Creates [SimplifiedOrderItem] from current state of cart item.
     */
    val simplifiedOrderItem: SimplifiedOrderItem
        get() = SimplifiedOrderItem(
            menuItemId,
            SimplifiedOrderOption.convertToListOfOrderOptions(optionIdsToQuantities),
            quantity,
            recipientName,
            specialInstructions,
            upsellId
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        amount.writeToParcel(dest, 0)
        dest.writeString(description)
        // id and upsellId are written as a 1/0 flag followed by the long. Strings go through
        // writeString, which accepts null itself.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(menuItemId)
        dest.writeString(name)
        // The map is written as its size followed by id/quantity pairs; e.g. {4=2, 8=1} writes 2,
        // 4, 2, 8, 1.
        dest.writeInt(optionIdsToQuantities.size)
        for ((optionId, optionQuantity) in optionIdsToQuantities) {
            dest.writeLong(optionId)
            dest.writeInt(optionQuantity)
        }
        dest.writeInt(quantity)
        dest.writeString(recipientName)
        dest.writeString(specialInstructions)
        if (upsellId != null) {
            dest.writeInt(1)
            dest.writeLong(upsellId)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderAheadCartItem> = object : Parcelable.Creator<OrderAheadCartItem> {
            override fun newArray(size: Int) = arrayOfNulls<OrderAheadCartItem>(size)

            // Reads run in exactly the order writeToParcel writes. A mismatch misreads every later
            // field.
            override fun createFromParcel(src: Parcel): OrderAheadCartItem {
                val amount = MonetaryValue.CREATOR.createFromParcel(src) as MonetaryValue
                val description = src.readString()
                val id = if (src.readInt() != 0) src.readLong() else null
                val menuItemId = src.readLong()
                val name = src.readString()
                val optionsCount = src.readInt()
                // A LinkedHashMap keeps the pairs in the order they were written, so the restored
                // map iterates as the written map did.
                val optionIdsToQuantities = LinkedHashMap<Long, Int>(optionsCount)
                var i = 0
                while (i < optionsCount) {
                    optionIdsToQuantities.put(src.readLong(), src.readInt())
                    i++
                }
                val quantity = src.readInt()
                val recipientName = src.readString()
                val specialInstructions = src.readString()
                val upsellId = if (src.readInt() != 0) src.readLong() else null
                return OrderAheadCartItem(
                    amount,
                    description,
                    id,
                    menuItemId,
                    name,
                    optionIdsToQuantities,
                    quantity,
                    recipientName,
                    specialInstructions,
                    upsellId
                )
            }
        }

        /**
         * Helper method to construct the description text with all selected options.
         */
        private fun buildDescription(optionNames: List<String>): String {
            // Joins names with a comma and space; e.g. [Cheese, Bacon] gives "Cheese, Bacon", and
            // no names gives an empty string.
            return optionNames.joinToString(separator = ", ")
        }

        /**
         * Gathers the options of every group the flattener returns into one flat list, so options
         * from nested groups sit side by side. Options that appear in more than one group are kept
         * each time.
         */
        private fun getOptions(flattener: NestedOptionGroupFlattener): List<MenuOption> {
            return ArrayList<MenuOption>().apply {
                for (option in flattener.flatten()) {
                    addAll(option.options)
                }
            }
        }

        /**
         * Keeps options whose id is in selectedIds, in flattened-menu order rather than selection
         * order. Selected ids that match no menu option add nothing.
         */
        private fun getSelectedOptions(
            flattener: NestedOptionGroupFlattener,
            selectedIds: Collection<Long>
        ): List<MenuOption> {
            return ArrayList<MenuOption>().apply {
                for (option in getOptions(flattener)) {
                    if (selectedIds.contains(option.id)) {
                        add(option)
                    }
                }
            }
        }

        /**
         * Returns an instance represented by the given *suggestion* [OrderItem].
         */
        @JvmStatic
        fun fromSuggestedOrderItem(orderItem: OrderItem): OrderAheadCartItem {
            // Option names feed the description in the suggestion's own order.
            val optionTitles = ArrayList<String>()
            for (selectedOption in orderItem.selectedOptions) {
                optionTitles.add(selectedOption.name)
                selectedOption.priceAmount.amount
            }
            // If two options share an id, the later one's quantity replaces the earlier one.
            val optionIdsToQuantities = HashMap<Long, Int>()
            for (selectedOption in orderItem.selectedOptions) {
                optionIdsToQuantities.put(selectedOption.id, selectedOption.quantity)
            }
            // Each option's price is added once to the item price before multiplying by the item
            // quantity; e.g. item 500, options 100 and 50, quantity 2 gives (500 + 150) * 2 =
            // 1300.
            val optionTotal = orderItem
                .selectedOptions
                .map { it.priceAmount.amount }
                .sum()
            val amount = MonetaryValue(
                (orderItem.priceAmount.amount + optionTotal) * orderItem.quantity
            )
            // No id is passed, so hasId() is false for the result, and recipientName stays null.
            return OrderAheadCartItem(
                amount = amount,
                description = buildDescription(optionTitles),
                menuItemId = orderItem.id,
                name = orderItem.name,
                optionIdsToQuantities = optionIdsToQuantities,
                quantity = orderItem.quantity,
                specialInstructions = orderItem.specialInstructions,
                upsellId = orderItem.upsellId
            )
        }

        /**
         * Returns an instance represented by the given [MenuItem] and selected options/quantities.
         */
        @JvmStatic
        @JvmOverloads
        @Suppress("LongParameterList")
        fun withSelections(
            menuItem: MenuItem,
            id: Long?,
            selectedOptionIdsToQuantities: Map<Long, Int>,
            quantity: Int,
            specialInstructions: String?,
            recipientName: String? = null
        ): OrderAheadCartItem {
            // One flattener serves both the price calculator and the option-name lookup, so both
            // work from the same flattened options.
            val flattener = NestedOptionGroupFlattener(menuItem)
            // The price comes from the selection map and quantity together.
            val calculatedMonetaryValue = MenuItemPriceCalculator(menuItem, flattener)
                .calculate(selectedOptionIdsToQuantities, quantity)
            val optionTitles = ArrayList<String>()
            // Only the selected ids matter for the description; the option quantities are not
            // shown in it.
            optionTitles += getSelectedOptions(flattener, selectedOptionIdsToQuantities.keys).map { it.name }
            // The selection map is copied into a new HashMap, so later changes to the caller's map
            // do not reach this item. upsellId is left null.
            return OrderAheadCartItem(
                amount = calculatedMonetaryValue,
                description = buildDescription(optionTitles),
                id = id,
                menuItemId = menuItem.id,
                name = menuItem.name,
                optionIdsToQuantities = HashMap(selectedOptionIdsToQuantities),
                quantity = quantity,
                recipientName = recipientName,
                specialInstructions = specialInstructions
            )
        }

        /**
         * Returns an instance represented by the given arguments.
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun withSelections(
            amount: Long,
            id: Long?,
            description: String,
            menuItemId: Long,
            menuItemName: String,
            optionIdsToQuantities: HashMap<Long, Int>,
            quantity: Int,
            recipientName: String?,
            specialInstructions: String,
            upsellId: Long?
        ) = OrderAheadCartItem(
            MonetaryValue(amount),
            description,
            id,
            menuItemId,
            menuItemName,
            HashMap(optionIdsToQuantities),
            quantity,
            recipientName,
            specialInstructions,
            upsellId
        )
    }
}
