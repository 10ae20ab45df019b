package lib.app.core.ui.feature.menulanding.item;

import lib.app.core.list.item.ItemActionType;

/**
 * A tap on the menu item of the menu landing list.
 */
public final class MenuItemAction implements ItemActionType {
}
