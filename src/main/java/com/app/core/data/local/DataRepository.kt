package com.app.core.data.local

import android.content.Context
import com.loyalty.app.data.TableChanges
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import levelup.mobile.sdk.store.CartStore
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores

/** The data the app keeps on the device for ordering: the cart's items in the app's database. */
class DataRepository(context: Context) {

    /** The items in the cart. */
    fun cartItems(): List<OrderAheadCartItem> = OrderAheadStores.getInstance().cart().items

    /** Runs the observer after each change to the cart, until it is removed. */
    fun observeCart(observer: Runnable) = TableChanges.observe(CartStore.TABLE, observer)

    /**
     * Pass the same Runnable that was given to observeCart, so the cart stops calling that
     * observer.
     */
    fun removeCartObserver(observer: Runnable) = TableChanges.remove(CartStore.TABLE, observer)
}
