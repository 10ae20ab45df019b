package com.app.core.ui.menu.list

import com.app.core.domain.usecase.UseCase
import com.app.core.domain.usecase.orderahead.impl.OrderAheadUseCaseFactory
import com.app.core.ui.adapter.MenuAdapter
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem

/**
 * The menu list's presenter: it keeps the list's rows, title and the location's delivery minimum,
 * and shows the cart's total as the cart changes.
 */
class MenuListPresenter(
    @JvmField val useCaseFactory: OrderAheadUseCaseFactory,
    @JvmField val adapter: MenuAdapter,
    @JvmField val title: String,
    private val locationDeliveryMinimum: MonetaryValue?
) {
    /**
     * Must be set before the first onCartItems, or it throws UninitializedPropertyAccessException.
     */
    lateinit var view: MenuListView
    lateinit var cartItemsUseCase: UseCase<List<OrderAheadCartItem>>

    /**
     * Shows the cart's total (the footer only while the cart holds items) and, while a delivery
     * minimum is not reached, the minimum.
     */
    fun onCartItems(items: List<OrderAheadCartItem>) {
        // Sum of the items' amounts, for example 250 + 1200 = 1450.
        val total = items.sumOf { it.amount.amount }
        // An empty cart hides the footer instead of showing a total of 0.
        if (items.isEmpty()) view.hideCartFooter() else view.showCartTotal(total)
        // Shown only while the total is strictly below the minimum. With a minimum of 1500, a
        // total of 1450 shows it and 1500 hides it; with no minimum it is always hidden.
        if (locationDeliveryMinimum != null && total < locationDeliveryMinimum.amount) {
            view.showDeliveryMinimum(locationDeliveryMinimum)
        } else {
            view.hideDeliveryMinimum()
        }
        view.onCartItemsChanged(total)
    }
}
