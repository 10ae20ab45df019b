package lib.app.core.ui.feature.menu.view.screen

import android.content.Intent
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.ui.screen.menu.view.screen.MenuScreenFragment

/** Carries out what the user does on a menu screen: a tapped item opens the menu item screen. */
class MenuScreenBinderListener(private val fragment: MenuScreenFragment) : DeveloperMenuBinder.BinderListener {
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        if (event is MenuItem) {
            fragment.startActivity(menuItemIntent(fragment.requireContext(), event.id))
        }
    }

    companion object {
        /** The menu item screen's extra of the item's id (its EXTRA_MENU_ITEM_ID). */
        const val EXTRA_MENU_ITEM_ID = "com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity.extra.menuItemId"

        /** The intent that opens the menu item screen, by its action, on the item. */
        @JvmStatic
        fun menuItemIntent(context: android.content.Context, menuItemId: Long): Intent =
            Intent(context.getString(Strings.levelup_activity_menu_item)).setPackage(context.packageName)
                .putExtra(EXTRA_MENU_ITEM_ID, menuItemId)
    }
}
