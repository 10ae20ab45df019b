/*
 * Supplies the Koin modules for the menu landing screen. getModules builds four modules from the
 * navigation, view-state, view-binder and my-orders declarations; only the last is built per
 * instance and receives this list. The StringQualifier constants are named keys built from this
 * class. createMyOrdersAdapter builds the list adapter whose past-order items forward their
 * actions to a MenuPastOrderActionRouter.
 */
package com.meldelia.levelup.ui.screen.menulanding.di;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

import app.main.core.di.ModuleList;
import lib.app.core.list.item.ItemDelegateManager;
import app.main.core.list.adapter.ItemListAdapter;
import lib.app.core.ui.feature.menulanding.di.MyOrdersModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.NavigationModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.PastOrderActionHandler;
import lib.app.core.ui.feature.menulanding.di.PastOrderItemDelegate;
import lib.app.core.ui.feature.menulanding.di.ViewBinderModuleDeclaration;
import lib.app.core.ui.feature.menulanding.di.ViewStateModuleDeclaration;
import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleKt;

import java.util.List;

/**
 * Provides dependencies for the menu landing screen.
 */
public final class MenuLandingModuleList implements ModuleList {
    /**
     * Qualifier keys, each built from this class, an underscore separator and a distinct name.
     */
    public static final StringQualifier myOrdersAdapterKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "myOrdersAdapter");
    public static final StringQualifier navigationReducerKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final StringQualifier navigationRouterKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier viewBinderKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier viewStateReducerKey = OutlineSupport.namedQualifier(MenuLandingModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final Companion companion = new Companion(null);

    /**
     * Creates an item adapter whose item actions are handled by the given router.
     */
    public static final ItemListAdapter createMyOrdersAdapter(MenuLandingModuleList list, MenuPastOrderActionRouter router) {
        if (list == null) {
            throw null;
        }
        // The router is wrapped in a PastOrderActionHandler and registered through a single
        // PastOrderItemDelegate. The resulting delegate manager is handed to the adapter, so
        // past-order item actions end up in the router's handleItemAction path.
        PastOrderActionHandler actionHandler = new PastOrderActionHandler(router);
        ItemDelegateManager delegateManager = FragmentKeyUtils.delegateManagerOf(new PastOrderItemDelegate(actionHandler));
        return new ItemListAdapter(delegateManager);
    }

    @Override
    public List<Module> getModules() {
        // The first three declarations are shared singleton objects; the my-orders declaration is
        // created here with this instance.
        return FragmentKeyUtils.listOf(new Module[] {
            ModuleKt.module(false, false, NavigationModuleDeclaration.INSTANCE),
            ModuleKt.module(false, false, ViewStateModuleDeclaration.INSTANCE),
            ModuleKt.module(false, false, ViewBinderModuleDeclaration.INSTANCE),
            ModuleKt.module(false, false, new MyOrdersModuleDeclaration(this)) });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
