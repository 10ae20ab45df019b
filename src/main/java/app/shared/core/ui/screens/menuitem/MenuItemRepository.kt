package app.shared.core.ui.screens.menuitem

import android.content.Context
import android.net.Uri
import app.shared.core.network.api.errors.ThrowableErrors
import client.util.common.base.helpers.FragmentKeyUtils
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.model.orderahead.Menu
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.google.gson.JsonParseException
import levelup.mobile.sdk.store.CartStore
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import java.io.IOException

/**
 * Where the menu item screen finds its item and keeps the cart line: the menu of the order's
 * location (the menu URL the order settings hold) and the cart. Blocking; call it off the main
 * thread.
 */
class MenuItemRepository(context: Context) {
    /**
     * The application context is kept, so holding the repository does not hold a screen.
     */
    private val context = context.applicationContext

    /**
     * The cart store is looked up on every use, not kept.
     */
    private val cart: CartStore
        get() = OrderAheadStores.getInstance().cart()

    /** The item with the id in the menu of the order's location. */
    @Throws(IOException::class, ThrowableErrors.ApiError::class)
    fun menuItem(id: Long): MenuItem {
        // Without a menu URL no request can be made; that is reported like a network failure, not
        // as an API error.
        val menuUrl = OrderAheadStores.getInstance().orderSettings().configuration.menuUrl
            ?: throw IOException("No location's menu picked")
        val response = RequestExecutor.execute(context,
            ApiRequest(context, HttpMethod.GET, Uri.parse(menuUrl), null, ApiResponseHandler()), -1)
        if (response.status != ResponseStatus.OK || response.body == null) {
            // Status code 0 means no HTTP answer arrived, so the failure is an IOException. Any
            // other failed answer becomes an ApiError with the API's message.
            if (response.statusCode == 0) {
                throw IOException("GET $menuUrl: ${response.status}")
            }
            throw ThrowableErrors.ApiError(FragmentKeyUtils.getErrorMessage(context, response).toString())
        }
        // An unreadable menu is reported like a broken network answer.
        val menu = try {
            MENU.from(response.body)
        } catch (e: JsonParseException) {
            throw IOException("Bad menu", e)
        }
        // Hidden categories are searched too, and the first item with the id wins. An item found
        // in neither list is an ApiError.
        return (menu.categories + menu.hiddenCategories.orEmpty()).flatMap { it.items }
            .firstOrNull { it.id == id }
            ?: throw ThrowableErrors.ApiError(context.getString(app.shared.core.ui.R.string.levelup_menu_item_error_not_on_menu))
    }

    /** The cart line with the id, or null when the cart has none. */
    fun cartItem(id: Long): OrderAheadCartItem? = cart.items.firstOrNull { it.id == id }

    /** Adds the line to the cart. */
    fun add(item: OrderAheadCartItem) {
        FragmentKeyUtils.insertCartItems(cart, listOf(item))
    }

    /** Puts the edited line in place of the cart line it was made from. */
    fun update(item: OrderAheadCartItem) {
        // The old line is deleted and the new one inserted in one transaction. The edited line
        // must carry the id of the line it replaces; a null id throws.
        cart.transaction(false) {
            cart.delete(item.id!!)
            FragmentKeyUtils.insertCartItems(cart, listOf(item))
        }
    }

    /** Removes the cart line; true when the cart is empty afterwards. */
    fun remove(id: Long): Boolean {
        cart.delete(id)
        return cart.items.isEmpty()
    }

    private companion object {
        val MENU = JsonModelFactory(Menu::class.java)
    }
}
