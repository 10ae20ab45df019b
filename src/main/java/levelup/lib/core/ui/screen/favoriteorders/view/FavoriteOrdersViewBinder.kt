/*
 * Inflates the favorite orders layout, connects a swipe-to-refresh list to an adapter, and renders
 * FavoriteOrdersViewState into it. The binder's inherited handler is cast to
 * FavoriteOrdersActionHandler only when the user pulls to refresh or taps a row, so it must be set
 * before either can happen. The view state alone drives render: it sets the spinner, submits the
 * list contents and picks the empty or error message.
 */
package levelup.lib.core.ui.screen.favoriteorders.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.lib.sdk.list.adapter.ItemList
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import client.sdk.ui.base.Strings
import levelup.lib.core.ui.screen.favoriteorders.dependencies.FavoriteOrdersDependencies
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersViewState

/**
 * The favorite orders' views: the header, the list (pulled down, it asks for a refresh) and a
 * message when there are none or they could not be loaded. Refreshes and tapped rows go to the
 * binder's handler, a [FavoriteOrdersActionHandler].
 *
 * @param adapterFor makes the list's adapter, given what its rows need.
 */
class FavoriteOrdersViewBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    adapterFor: (FavoriteOrdersDependencies) -> ItemListAdapter
) : DeveloperMenuBinder() {

    /**
     * With attachToRoot false, adding the view to the container is left to the caller.
     */
    private val root: View = inflater.inflate(Layout.levelup_fragment_favorite_orders, container, false)
    private val refresh = root.findViewById<SwipeRefreshLayout>(Id.levelup_favorite_orders_refresh)
    private val message = root.findViewById<TextView>(Id.levelup_favorite_orders_message)

    /**
     * The adapter's item list is cast to a FavoriteOrder list so render can submit orders to it.
     * The row-tap callback passes the adapter position on to the handler.
     */
    @Suppress("UNCHECKED_CAST")
    private val orders = adapterFor(FavoriteOrdersDependencies(root.context) { position ->
        (handler as FavoriteOrdersActionHandler).onItemSelected(position)
    }).itemList as ItemList<FavoriteOrder>

    init {
        root.findViewById<TextView>(Id.levelup_favorite_order_title).setText(Strings.levelup_favorite_orders_title)
        val list = root.findViewById<RecyclerView>(Id.levelup_favorite_orders_recycler_view)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = orders
        // A pull-down only asks the handler to refresh; the spinner then follows the loading flag
        // that render receives.
        refresh.setOnRefreshListener { (handler as FavoriteOrdersActionHandler).onRefresh() }
    }

    override fun getRoot(): View = root

    override fun render(state: Any?) {
        val viewState = state as FavoriteOrdersViewState
        refresh.isRefreshing = viewState.loading
        orders.submit(viewState.orders)
        // The message shows only after loading has finished with no orders. For example, loading
        // false with an empty list and error true shows the error text, while error false shows
        // the empty text.
        message.visibility = if (!viewState.loading && viewState.orders.isEmpty()) View.VISIBLE else View.GONE
        // The text is set even while the message is hidden, so it is already correct the next time
        // it appears.
        message.setText(if (viewState.error) Strings.levelup_favorite_orders_error else Strings.levelup_favorite_orders_empty)
    }
}
