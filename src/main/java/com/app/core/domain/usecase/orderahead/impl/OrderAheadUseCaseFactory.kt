package com.app.core.domain.usecase.orderahead.impl

import com.app.core.data.local.DataRepository
import com.app.core.domain.usecase.BaseUseCase
import com.app.core.domain.usecase.UseCase
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import io.reactivex.Observable

/** Makes the order-ahead use cases on the device's data. */
class OrderAheadUseCaseFactory(private val dataRepository: DataRepository) {

    /** The cart's items now and after each change to the cart. */
    fun cartItems(): UseCase<List<OrderAheadCartItem>> = object : BaseUseCase<List<OrderAheadCartItem>>() {
        override fun buildObservable(): Observable<List<OrderAheadCartItem>> = Observable.create { emitter ->
            val observer = Runnable { emitter.onNext(dataRepository.cartItems()) }
            // The observer is registered before the first read so that a change between the two is
            // not lost. The same items may then arrive twice.
            dataRepository.observeCart(observer)
            // Disposing the subscription unregisters the observer, so cancel stops the cart
            // callbacks.
            emitter.setCancellable { dataRepository.removeCartObserver(observer) }
            emitter.onNext(dataRepository.cartItems())
        }
    }
}
