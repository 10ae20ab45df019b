package sdk.shared.app.ui.screen.map2.usecase

import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores

/**
 * Makes a location on the map the cart's, for pickup there: the order settings name it (cart and
 * pickup location, its pickup menu). A cart holding another location's items is emptied when
 * forced; unforced, the update fails and the cart stays as it was.
 */
class MapUpdateCartUseCase {

    class Params(val location: Location, val force: Boolean)

    class Result(val location: Location)

    /**
     * Deferred until subscription. The thrown exception reaches the subscriber as an error, and
     * nothing has been changed by then.
     */
    fun execute(params: Params): Observable<Result> = Observable.fromCallable {
        val state = OrderAheadStores.getInstance()
        val cart = state.cart()
        val settings = state.orderSettings()
        val cartLocation = settings.configuration.cartLocationId
        val location = params.location
        /**
         * An empty cart, or one with no location, never blocks, whatever force says.
         */
        if (cart.items.isNotEmpty() && cartLocation != null && cartLocation != location.id && !params.force) {
            throw IllegalStateException("The cart holds another location's items")
        }
        state.transaction(false) {
            // Forcing with the cart's own location keeps its items.
            if (params.force && cartLocation != location.id) {
                cart.clearItems()
            }
            settings.setCartLocationId(location.id)
            settings.setPickupLocationId(location.id)
            // Always switches to pickup, even from delivery, so the pickup menu url below matches.
            settings.setFulfillmentType(OrderConveyance.FulfillmentType.PICKUP)
            settings.setMenuUrl(location.pickupMenuUrl)
            settings.setAcceptsTipsOnPickup(location.acceptsTipsOnPickup)
        }
        Result(location)
    }
}

/** Runs the cart update for each request. */
class UpdateCartFunction<T : MapUpdateCartUseCase.Params>(private val useCase: MapUpdateCartUseCase) :
    Function<T, ObservableSource<MapUpdateCartUseCase.Result>> {
    override fun apply(params: T): ObservableSource<MapUpdateCartUseCase.Result> = useCase.execute(params)
}
