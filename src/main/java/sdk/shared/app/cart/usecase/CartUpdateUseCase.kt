package sdk.shared.app.cart.usecase

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import io.reactivex.Observable
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores

/**
 * Changes the order being put together (the order settings of the cart store) and answers the
 * settings as they then stand.
 */
class CartUpdateUseCase {

    /** What to change. */
    sealed class Params {
        /** How the order is fulfilled. */
        class Fulfillment(val fulfillmentType: OrderConveyance.FulfillmentType) : Params()

        /**
         * Where the order is placed: the location becomes the cart's and the pickup location, with
         * its menu for the order's fulfillment and its tips. A cart holding another location's
         * items is emptied.
         */
        class Location(val location: com.meldelia.levelup.core.model.Location) : Params()
    }

    /**
     * Deferred until subscription, so the store is read and changed only then. A failure inside
     * reaches the subscriber as an error.
     */
    fun execute(params: Params): Observable<OrderAheadConfiguration> = Observable.fromCallable {
        val state = OrderAheadStores.getInstance()
        val settings = state.orderSettings()
        state.transaction(false) {
            when (params) {
                is Params.Fulfillment -> settings.setFulfillmentType(params.fulfillmentType)
                is Params.Location -> {
                    val location = params.location
                    val configuration = settings.configuration
                    // Compared before the new id is written. Choosing the same location keeps the
                    // cart's items.
                    if (configuration.cartLocationId != location.id) {
                        state.cart().clearItems()
                    }
                    settings.setCartLocationId(location.id)
                    settings.setPickupLocationId(location.id)
                    // The menu follows the fulfillment type already set. A later Fulfillment
                    // update changes only the type, not this url.
                    settings.setMenuUrl(
                        if (configuration.fulfillmentType == OrderConveyance.FulfillmentType.DELIVERY) {
                            location.deliveryMenuUrl
                        } else {
                            location.pickupMenuUrl
                        })
                    settings.setAcceptsTipsOnPickup(location.acceptsTipsOnPickup)
                    settings.setAcceptsTipsOnDelivery(location.acceptsTipsOnDelivery)
                }
            }
        }
        // Read after the transaction, so the answer includes this change.
        settings.configuration
    }
}
