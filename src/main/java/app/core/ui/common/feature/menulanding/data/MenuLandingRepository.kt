package app.core.ui.common.feature.menulanding.data

import android.content.Context
import client.util.common.base.helpers.FragmentKeyUtils
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder
import com.meldelia.levelup.core.net.HttpMethod
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.internal.common.util.date.IsoDateUtils
import java.io.IOException
import java.util.Date

/**
 * What the menu landing reads from the platform API: the app's order-ahead locations, the ready
 * times a location offers for a fulfillment and the user's past orders. Blocking; call it off
 * the main thread.
 */
class MenuLandingRepository(context: Context) {
    /**
     * The application context, so a repository kept by a view model holds on to no activity.
     */
    private val context = context.applicationContext

    /** The app's order-ahead locations ({@code GET v15/apps/{id}/order_ahead/locations}). */
    @Throws(IOException::class)
    fun locations(): List<Location> =
        parse { LOCATIONS.fromList(JSONArray(fetch("apps/${FragmentKeyUtils.getAppId(context)}/order_ahead/locations", null))) }

    /** The times an order at the location can be ready ({@code GET v15/order_ahead/locations/{id}/ready_times}). */
    @Throws(IOException::class)
    fun readyTimes(locationId: Long, fulfillmentType: OrderConveyance.FulfillmentType): List<Date> = parse {
        // The answer is an object whose ready_times array holds ISO datetime strings; an
        // unreadable one throws ParseException, which parse turns into an IOException.
        val times = JSONObject(fetch("order_ahead/locations/$locationId/ready_times",
            mapOf("fulfillment_type" to fulfillmentType.name))).getJSONArray("ready_times")
        (0 until times.length()).map { IsoDateUtils.parseIsoDatetime(times.getString(it)) }
    }

    /** The user's past orders ({@code GET v15/order_ahead/suggested_orders}). */
    @Throws(IOException::class)
    fun pastOrders(): List<SuggestedOrder> =
        parse { PAST_ORDERS.fromList(JSONArray(fetch("order_ahead/suggested_orders", null))) }

    /**
     * Keeps the location, fulfillment, delivery address and ready time picked for the order in its
     * settings, with the location's menu URL for the fulfillment; a cart filled at another
     * location is emptied, its items being from another menu.
     */
    fun saveOrderSettings(location: Location, fulfillmentType: OrderConveyance.FulfillmentType,
        address: UserAddress?, readyTime: Date?) {
        val state = OrderAheadStores.getInstance()
        val delivery = fulfillmentType == OrderConveyance.FulfillmentType.DELIVERY
        // Every change goes in one store transaction, so the cart and the settings change
        // together.
        state.transaction(false) {
            val settings = state.orderSettings()
            // Checked before setCartLocationId below overwrites it; picking the same location
            // again keeps the cart.
            if (settings.configuration.cartLocationId != location.id) {
                state.cart().clearItems()
            }
            settings.setCartLocationId(location.id)
            settings.setPickupLocationId(location.id)
            settings.setFulfillmentType(fulfillmentType)
            // A pickup stores no delivery address, even when one was chosen for an earlier
            // delivery.
            settings.setDeliveryAddressId(if (delivery) address?.id else null)
            settings.setMenuUrl(if (delivery) location.deliveryMenuUrl else location.pickupMenuUrl)
            settings.setAcceptsTipsOnPickup(location.acceptsTipsOnPickup)
            settings.setAcceptsTipsOnDelivery(location.acceptsTipsOnDelivery)
            // A null ready time stores a null requested time, the as-soon-as-possible order.
            settings.setRequestedTime(readyTime?.time)
            settings.setOrderSubmitted(false)
        }
    }

    /**
     * A status other than OK, or a null body, throws an IOException naming the endpoint, such as
     * "GET v15/order_ahead/suggested_orders".
     */
    private fun fetch(endpoint: String, query: Map<String, String>?): String {
        val response = RequestExecutor.execute(context,
            ApiRequest(context, HttpMethod.GET, VERSION, endpoint, query, null), -1)
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw IOException("GET $VERSION/$endpoint: ${response.status} ${response.statusCode}")
        }
        return response.body
    }

    private fun <T> parse(read: () -> T): T = try {
        read()
    } catch (e: JSONException) {
        throw IOException("Bad answer", e)
    } catch (e: java.text.ParseException) {
        throw IOException("Bad date", e)
    }

    private companion object {
        const val VERSION = "v15"
        val LOCATIONS = JsonModelFactory(Location::class.java)
        val PAST_ORDERS = JsonModelFactory(SuggestedOrder::class.java)
    }
}
