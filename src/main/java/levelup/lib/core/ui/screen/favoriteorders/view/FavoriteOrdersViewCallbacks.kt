package levelup.lib.core.ui.screen.favoriteorders.view

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import levelup.lib.core.ui.screen.favoriteorders.event.FavoriteOrdersNavigationEvent
import levelup.lib.core.ui.screen.favoriteorders.event.NavigateFunction
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersViewState

/** What the user does on the favorite orders screen. */
interface FavoriteOrdersActionHandler {
    fun onRefresh()
    /**
     * The adapter position of the tapped row.
     */
    fun onItemSelected(position: Int)
}

/** The binder's handler: passes what the user does on to the screen. */
class FavoriteOrdersBinderHandler(private val handler: FavoriteOrdersActionHandler) : FavoriteOrdersActionHandler {
    override fun onRefresh() = handler.onRefresh()
    override fun onItemSelected(position: Int) = handler.onItemSelected(position)
}

/** Shows each view state in the binder. */
class FavoriteOrdersStateObserver(private val binder: DeveloperMenuBinder) : Observer<FavoriteOrdersViewState> {
    override fun onChanged(state: FavoriteOrdersViewState) = binder.render(state)
}

/** Where the clear-cart dialog shows. */
class CartDialogHelper(@JvmField val context: Context)

/** The clear-cart dialog's positive button: goes on to the event that waited for it. */
class ClearCartClickListener(
    private val dialogHelper: CartDialogHelper,
    private val navigate: NavigateFunction,
    private val nextEvent: FavoriteOrdersNavigationEvent
) : DialogInterface.OnClickListener {
    /**
     * Which button was pressed is not checked; the listener goes on to the waiting event wherever
     * it is set.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = navigate(nextEvent)
}
