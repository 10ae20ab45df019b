/*
 * Builds the intent that opens the order-ahead menu for one location, with fulfillment fixed to
 * pickup.
 */
package sdk.shared.app.navigation.directions

import android.content.Context
import android.content.Intent
import app.common.sdk.ui.screen.Screen
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingEvent
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.orderahead.OrderConveyance

/** The location's order-ahead menu, for pickup there. */
class LocationMenuDirections(private val location: Location) : Screen {
    /**
     * Starts from the intent FragmentKeyUtils gives for the order-ahead menu's key, then attaches
     * the location and the pickup fulfillment type as extras under MenuLandingEvent's keys, where
     * the menu screen finds them.
     */
    override fun intent(context: Context): Intent =
        FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_order_ahead_menu)
            .putExtra(MenuLandingEvent.EXTRA_LOCATION, location)
            .putExtra(MenuLandingEvent.EXTRA_FULFILLMENT_TYPE, OrderConveyance.FulfillmentType.PICKUP)
}
