package app.core.ui.common.feature.menulanding.viewmodel

import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder

/** What the user does on the menu landing, and what the screens it opened hand back. */
sealed class MenuLandingAction {
    /** The fulfillment row was tapped. */
    object ChangeFulfillment : MenuLandingAction()

    /** The location row was tapped. */
    object ChangeLocation : MenuLandingAction()

    /** The ready time row was tapped. */
    object ChangeReadyTime : MenuLandingAction()

    /** The view menu button was tapped. */
    object ViewMenu : MenuLandingAction()

    /**
     * The fulfillment picker's choice.
     */
    data class FulfillmentTypeSelected(val fulfillmentType: OrderConveyance.FulfillmentType) : MenuLandingAction()

    /**
     * The address the delivery address screen handed back.
     */
    data class AddressSelected(val address: UserAddress) : MenuLandingAction()

    /**
     * The delivery address screen closed without an address. The view model falls back to pickup
     * only if no address was chosen before.
     */
    object AddressNotSelected : MenuLandingAction()

    /** A past order was tapped. */
    data class PastOrderSelected(val order: SuggestedOrder) : MenuLandingAction()

    /**
     * The location the location picker handed back.
     */
    data class LocationSelected(val location: Location) : MenuLandingAction()

    /** The chosen ready time in epoch milliseconds; null for ASAP. */
    data class ReadyTimeSelected(val dateMs: Long?) : MenuLandingAction()
}
