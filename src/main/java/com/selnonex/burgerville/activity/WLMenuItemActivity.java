package com.selnonex.burgerville.activity;

import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shared.app.brand.menu.MenuItemClickHandler;
import shared.sdk.core.ui.screen.model.MenuItemEntry;
import shared.sdk.core.ui.screen.model.MenuItemEvent;
import shared.sdk.core.ui.screen.view.handler.AbstractOnItemClickHandler;

public final class WLMenuItemActivity extends MenuItemActivity {
    /**
     * Return an {@link AbstractOnItemClickHandler}.
     */
    @Override
    public AbstractOnItemClickHandler<MenuItemEntry, MenuItemEvent> createItemClickHandler() {
        // Menu item clicks are routed through the shared handler back into this activity's
        // handleEvent.
        return new MenuItemClickHandler(new ItemClickAction());
    }

    /**
     * Kotlin Function1 with arity 1; it receives a MenuItemEvent and returns Unit.
     */
    private final class ItemClickAction extends Lambda implements Function1 {
        ItemClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            MenuItemEvent event = (MenuItemEvent) p1;
            // A null event throws here before reaching handleEvent.
            Intrinsics.checkNotNullParameter(event, "it");
            WLMenuItemActivity.this.handleEvent(event);
            return Unit.INSTANCE;
        }
    }

}
