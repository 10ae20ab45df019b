package app.shared.core.di.modules

import android.content.Context
import app.shared.core.ui.screens.menuitem.MenuItemRepository

/** What the app's screens get from the app: where their data comes from. */
class AppDependencies(context: Context) {

    /** The menu item screen's menu and cart. */
    val menuItemRepository = MenuItemRepository(context)
}
