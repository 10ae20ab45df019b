/*
 * Fetches a menu with a blocking GET through RequestExecutor and parses the body into a Menu. A
 * bad status, a missing body or a parse error all become an IOException, so callers handle one
 * error type. menu() runs the request on the calling thread, so callers keep it off the main
 * thread.
 */
package lib.app.core.ui.feature.menu.data

import android.content.Context
import android.net.Uri
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.model.orderahead.Menu
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.json.JSONException
import java.io.IOException

/** The order-ahead menu a location serves at its menu URL. */
class MenuRepository(context: Context) {
    private val context = context.applicationContext

    /** The menu at the URL (the location's pickup or delivery menu URL). */
    @Throws(IOException::class)
    fun menu(menuUrl: String): Menu {
        // Passing -1 makes RequestExecutor use its default 30,000 ms connect and read time out.
        val response = RequestExecutor.execute(context,
            ApiRequest(context, HttpMethod.GET, Uri.parse(menuUrl), null, ApiResponseHandler()), -1)
        // A non-OK status and a missing body both end here, and the message keeps the status and
        // code.
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw IOException("GET $menuUrl: ${response.status} ${response.statusCode}")
        }
        return try {
            MENU.from(response.body)
        } catch (e: com.google.gson.JsonParseException) {
            throw IOException("Bad menu", e)
        } catch (e: JSONException) {
            throw IOException("Bad menu", e)
        }
    }

    /**
     * MENU is created once and shared by every repository.
     */
    private companion object {
        val MENU = JsonModelFactory(Menu::class.java)
    }
}
