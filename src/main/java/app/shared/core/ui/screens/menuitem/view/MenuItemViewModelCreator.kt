package app.shared.core.ui.screens.menuitem.view

import app.shared.core.ui.screens.menuitem.MenuItemViewModel
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity

/** Makes the menu item screen's view model for the item (and cart line) its intent names. */
class MenuItemViewModelCreator(private val activity: MenuItemActivity) : () -> MenuItemViewModel {

    /**
     * Reads the intent when called, not when made; an intent without the item id extra passes 0.
     */
    override fun invoke() = MenuItemViewModel(
        activity.dependency.menuItemRepository,
        activity.intent.getLongExtra(MenuItemActivity.EXTRA_MENU_ITEM_ID, 0L),
        activity.getMenuItemId()
    )
}
