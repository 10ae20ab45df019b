/*
 * Routes the map screen's navigation targets to activities. MapNavigationRouter turns each target
 * into an Intent. A deep link opens in whatever app handles it. A Zendesk target opens the in-app
 * web view, with first as its destination and second as its title. A picked location opens the
 * order-ahead menu for pickup at it.
 */
package sdk.shared.app.ui.screen.map2.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.activity.WebViewActivity
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingEvent

/** Where the map's cards lead. */
sealed class MapNavigationTarget {
    /** The deep link's screen (the maps app, the dialer). */
    class Deeplink(val deeplink: String) : MapNavigationTarget()

    /** The support article at the address, under the title. */
    class Zendesk(val first: String, val second: String) : MapNavigationTarget()

    /** The location's order-ahead menu, for pickup there. */
    class LocationSelected(val location: Location) : MapNavigationTarget()
}

/** Opens the map's targets from its activity. */
class MapNavigationRouter(private val activity: FragmentActivity) : DeveloperMenuViewModel<MapNavigationTarget> {
    override fun navigate(navigation: MapNavigationTarget) {
        when (navigation) {
            is MapNavigationTarget.Deeplink ->
                try {
                    // ACTION_VIEW lets the system choose a handler, and Uri.parse does not check
                    // the string. Only a missing handler is caught here; any other exception
                    // propagates.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.deeplink)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; stay on the map.
                }
            is MapNavigationTarget.Zendesk ->
                activity.startActivity(FragmentKeyUtils.getActivityIntent(activity, Strings.levelup_activity_webview)
                    .putExtra(WebViewActivity.EXTRA_DESTINATION, navigation.first)
                    .putExtra(WebViewActivity.EXTRA_ACTIVITY_TITLE, navigation.second))
            is MapNavigationTarget.LocationSelected ->
                activity.startActivity(FragmentKeyUtils.getActivityIntent(activity, Strings.levelup_activity_order_ahead_menu)
                    .putExtra(MenuLandingEvent.EXTRA_LOCATION, navigation.location)
                    .putExtra(MenuLandingEvent.EXTRA_FULFILLMENT_TYPE, OrderConveyance.FulfillmentType.PICKUP))
        }
    }
}
