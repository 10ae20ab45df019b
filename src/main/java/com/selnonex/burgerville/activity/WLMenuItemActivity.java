/*
 * Connects menu item list clicks to the activity. The view holder factory receives a Kotlin
 * one-argument function, and that function forwards each MenuItemAction to the activity's
 * dispatch.
 */
package com.selnonex.burgerville.activity;

import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shared.core.ui.screens.menuitem.view.MenuItemViewHolderFactory;
import app.shared.core.ui.screens.menuitem.MenuItemListItem;
import app.shared.core.ui.screens.menuitem.MenuItemAction;
import app.shared.core.ui.screens.base.list.ItemViewHolderFactory;

public final class WLMenuItemActivity extends MenuItemActivity {
    /**
     * Return an {@link ItemViewHolderFactory}.
     */
    @Override
    public ItemViewHolderFactory<MenuItemListItem, MenuItemAction> createItemClickHandler() {
        // Each view holder built by this factory reports its actions through the shared
        // ItemClickAction instance.
        return new MenuItemViewHolderFactory(new ItemClickAction());
    }

    /**
     * Kotlin Function1 with arity 1; it receives a MenuItemAction and returns Unit.
     */
    private final class ItemClickAction extends Lambda implements Function1 {
        ItemClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // An argument that is not a MenuItemAction fails this cast with ClassCastException.
            // Returning Unit.INSTANCE meets Function1's contract for a Unit result.
            MenuItemAction event = (MenuItemAction) p1;
            Intrinsics.checkNotNullParameter(event, "it");
            WLMenuItemActivity.this.dispatch(event);
            return Unit.INSTANCE;
        }
    }

}
