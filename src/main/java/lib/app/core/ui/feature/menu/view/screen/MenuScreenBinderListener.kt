package lib.app.core.ui.feature.menu.view.screen

import android.content.Context
import android.content.Intent
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.ui.screen.menu.view.screen.MenuScreenFragment
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity

/** Carries out what the user does on a menu screen: a tapped item opens the menu item screen. */
class MenuScreenBinderListener(private val fragment: MenuScreenFragment) : DeveloperMenuBinder.BinderListener {
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // Only a tapped MenuItem opens a screen; other events are ignored.
        if (event is MenuItem) {
            fragment.startActivity(menuItemIntent(fragment.requireContext(), event.id))
        }
    }

    companion object {
        /** The intent that opens the menu item screen, by its action, on the item. */
        @JvmStatic
        fun menuItemIntent(context: Context, menuItemId: Long): Intent = MenuItemActivity.putMenuItemId(
            Intent(context.getString(Strings.levelup_activity_menu_item)).setPackage(context.packageName), menuItemId)
    }
}
