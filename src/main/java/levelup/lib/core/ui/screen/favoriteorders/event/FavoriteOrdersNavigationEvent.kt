package levelup.lib.core.ui.screen.favoriteorders.event

import com.meldelia.levelup.ui.screen.favoriteorders.navigation.FavoriteOrdersNavigationRouter
import io.reactivex.functions.Consumer
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder

/** Where the favorite orders screen sends the user. */
sealed class FavoriteOrdersNavigationEvent {

    /** Ask before the cart is cleared; [nextEvent] runs once the user agrees. */
    class ConfirmClearCart(@JvmField val nextEvent: FavoriteOrdersNavigationEvent) : FavoriteOrdersNavigationEvent()

    /** Put the favorite order's items back in the cart. */
    class RecreateOrder(@JvmField val favoriteOrder: FavoriteOrder) : FavoriteOrdersNavigationEvent()

    /** Open the review of the order in the cart. */
    object ReviewOrder : FavoriteOrdersNavigationEvent()
}

/** Hands an event to the router. */
class NavigateFunction(private val router: FavoriteOrdersNavigationRouter) : (FavoriteOrdersNavigationEvent) -> Unit {
    /**
     * A function type, so the clear-cart dialog can call it without knowing the router.
     */
    override fun invoke(event: FavoriteOrdersNavigationEvent) = router.navigate(event)
}

/** Once the order is back in the cart, opens its review. */
class RecreateOrderConsumer(private val router: FavoriteOrdersNavigationRouter) : Consumer<Any> {
    /**
     * Whatever the recreation emits is ignored; each emission opens the review.
     */
    override fun accept(recreated: Any) = router.navigate(FavoriteOrdersNavigationEvent.ReviewOrder)
}
