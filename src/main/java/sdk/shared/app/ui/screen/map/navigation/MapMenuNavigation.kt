/*
 * Declares the map menu navigation contract and two RxJava steps used in its cart flow.
 * CartUpdateMapper turns any earlier result into a cart update that sets the picked location.
 * CartUpdateConsumer receives the result of that update and opens the location's menu through the
 * navigation's navigator.
 */
package sdk.shared.app.ui.screen.map.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.screen.map.navigation.SdkMapMenuNavigation
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import sdk.shared.app.cart.usecase.CartUpdateUseCase
import sdk.shared.app.navigation.directions.LocationMenuDirections

/**
 * Takes a location picked on the older map to its menu; it observes the map's lifecycle so that a
 * cart update still running when the map ends leads nowhere.
 */
interface MapMenuNavigation : DefaultLifecycleObserver {
    /** Opens the location's menu; with [shouldClearCart], after the user agreed to empty the cart. */
    fun selectLocation(location: Location, shouldClearCart: Boolean)
}

/** Once the cart is for pickup, the next update makes the location the cart's. */
class CartUpdateMapper<T : Any>(navigation: SdkMapMenuNavigation, private val location: Location) :
    Function<T, CartUpdateUseCase.Params> {
    /**
     * The incoming result is ignored; only its arrival matters.
     */
    override fun apply(result: T): CartUpdateUseCase.Params = CartUpdateUseCase.Params.Location(location)
}

/** Once the cart is the location's, its menu opens. */
class CartUpdateConsumer<T : Any>(private val navigation: SdkMapMenuNavigation, private val location: Location) :
    Consumer<T> {
    override fun accept(result: T) {
        // Runs once per emitted result, so each successful update opens the menu once.
        navigation.navigator.navigate(LocationMenuDirections(location), null)
    }
}
