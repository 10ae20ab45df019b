/*
 * Fetches the user's favorite orders with one blocking GET and turns the returned JSON array into
 * FavoriteOrder values. A non-OK status, a missing body, malformed JSON or an unparseable
 * created_at date each surface as an IOException, so callers handle a single checked failure type.
 */
package levelup.lib.core.ui.screen.favoriteorders.data

import android.content.Context
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.net.HttpMethod
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.json.JSONArray
import org.json.JSONException
import shared.internal.common.util.date.IsoDateUtils
import java.io.IOException

/**
 * The user's favorite orders from the platform API ({@code GET v15/order_ahead/favorite_orders}).
 * Blocking; call it off the main thread.
 */
class FavoriteOrdersRepository(context: Context) {
    /**
     * Only the application context is kept, so the repository holds no reference to an activity.
     */
    private val context = context.applicationContext

    @Throws(IOException::class)
    fun favoriteOrders(): List<FavoriteOrder> {
        val response = RequestExecutor.execute(context,
            ApiRequest(context, HttpMethod.GET, "v15", "order_ahead/favorite_orders", null, null), -1)
        // A null body is treated like a failed status; both throw with the status and the status
        // code in the message.
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw IOException("GET v15/order_ahead/favorite_orders: ${response.status} ${response.statusCode}")
        }
        return try {
            val list = JSONArray(response.body)
            (0 until list.length()).map {
                // Each array element wraps its fields in a favorite_order object; a missing
                // order_uuid throws JSONException, while a missing total_amount becomes 0.
                val json = list.getJSONObject(it).getJSONObject("favorite_order")
                FavoriteOrder(
                    json.getString("order_uuid"),
                    json.optString("location_name", null),
                    json.optString("created_at", null)?.let { date -> IsoDateUtils.parseIsoDatetime(date) },
                    json.optString("fulfillment_type", null),
                    json.optLong("total_amount")
                )
            }
        } catch (e: JSONException) {
            // Parse failures are rethrown as IOException, so callers see the same checked type as
            // for a failed request.
            throw IOException("Bad answer", e)
        } catch (e: java.text.ParseException) {
            throw IOException("Bad date", e)
        }
    }
}
