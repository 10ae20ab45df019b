/*
 * The presenter's onCartItems calls showCartTotal or hideCartFooter, then showDeliveryMinimum or
 * hideDeliveryMinimum, then onCartItemsChanged, for each list of cart items.
 */
package com.app.core.ui.menu.list

import com.app.core.ui.adapter.MenuAdapter
import com.meldelia.levelup.core.model.MonetaryValue

/** What the menu list presenter shows. */
interface MenuListView {
    fun showTitle(title: String)
    fun showMenu(adapter: MenuAdapter)
    fun showError()
    /**
     * The total is the sum of the cart items' amounts; an empty cart gets hideCartFooter instead.
     */
    fun showCartTotal(total: Long)
    fun hideCartFooter()
    fun showDeliveryMinimum(locationDeliveryMinimum: MonetaryValue)
    fun hideDeliveryMinimum()
    fun onCartItemsChanged(cartTotal: Long)
}
