package com.meldelia.levelup.ui.screen.menulanding.di;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

import deps.koin.ModuleListKt;

import lib.app.core.di.ModuleList;
import lib.app.core.list.item.ItemDelegateManager;
import lib.app.core.list.item.ItemListAdapter;
import lib.app.core.ui.feature.menulanding.di.MyOrdersModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.NavigationModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.PastOrderActionHandler;
import lib.app.core.ui.feature.menulanding.di.PastOrderItemDelegate;
import lib.app.core.ui.feature.menulanding.di.ViewBinderModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.ViewStateModuleDeclaration;
import lib.tools.compiler.outline.OutlineSupport;
import lib.util.common.android.ext.FragmentKeyUtils;

import i1.a.c.n.b;

import java.util.List;

/**
 * Provides dependencies for the menu landing screen.
 */
public final class MenuLandingModuleList implements ModuleList {
    /**
     * Named qualifiers keep several bindings of the same type apart inside this module list.
     */
    public static final b myOrdersAdapterKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "myOrdersAdapter");
    public static final b navigationReducerKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final b navigationRouterKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b viewBinderKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final b viewStateReducerKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final Companion companion = new Companion(null);

    /**
     * Creates an item adapter whose item actions are handled by the given router.
     */
    public static final ItemListAdapter createMyOrdersAdapter(MenuLandingModuleList list, MenuPastOrderActionRouter router) {
        // Guard kept for the receiver; a null list throws a NullPointerException, since throwing
        // null does that.
        if (list == null) {
            throw null;
        }
        // Taps on past-order items in the adapter are forwarded to the given router.
        PastOrderActionHandler actionHandler = new PastOrderActionHandler(router);
        ItemDelegateManager delegateManager = FragmentKeyUtils.delegateManagerOf(new PastOrderItemDelegate(actionHandler));
        return new ItemListAdapter(delegateManager);
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // Four modules in a fixed order; the my-orders declaration receives this list so it can
        // build the adapter.
        return FragmentKeyUtils.listOf(new i1.a.c.l.a[] {
            ModuleListKt.module(false, false, NavigationModuleDeclaration.INSTANCE, 3),
            ModuleListKt.module(false, false, ViewStateModuleDeclaration.INSTANCE, 3),
            ModuleListKt.module(false, false, ViewBinderModuleDeclaration.INSTANCE, 3),
            ModuleListKt.module(false, false, new MyOrdersModuleDeclaration(this), 3) });
    }

    public static final class Companion {
        public Companion(f1.t.c.f marker) {
        }
    }
}
