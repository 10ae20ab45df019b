package com.app.core.ui.menu.list

import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import io.reactivex.observers.DisposableObserver

/** Hands the cart's items to the menu list's presenter each time they change. */
class CartItemsObserver(private val presenter: MenuListPresenter) : DisposableObserver<List<OrderAheadCartItem>>() {
    /**
     * When the observer runs through BaseUseCase.execute, this is called on the main thread.
     */
    override fun onNext(items: List<OrderAheadCartItem>) = presenter.onCartItems(items)

    /**
     * An error ends the updates without telling the presenter.
     */
    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
