/*
 * Turns a tap on the add-to-cart view into a new AddToCartClicked action, made afresh on each tap
 * and dispatched through the menu item activity.
 */
package app.shared.core.ui.screens.menuitem.view

import android.view.View
import app.shared.core.ui.screens.menuitem.MenuItemAction
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity

/** Add to cart on the menu item screen. */
class AddToCartClickListener(private val activity: MenuItemActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.dispatch(MenuItemAction.AddToCartClicked())
    }
}
