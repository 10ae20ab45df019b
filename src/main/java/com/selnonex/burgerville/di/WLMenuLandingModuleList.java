/*
 * Gives the menu landing screen its Koin setup, along with named qualifiers and an adapter factory
 * for its definitions. getModules builds four modules. Three come from shared definition objects,
 * and one comes from an orders definition that is constructed with this instance. The five
 * qualifier constants are built once, when the class loads. providePastOrderModule assembles the
 * adapter that shows past-order rows.
 */
package com.selnonex.burgerville.di;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

import common.brand.app.di.MenuLandingDefinitions;
import common.brand.app.di.MenuLandingNavigationDefinitions;
import common.brand.app.di.MenuLandingOrdersDefinitions;
import common.brand.app.di.MenuLandingViewDefinitions;
import lib.app.core.ui.feature.menulanding.di.PastOrderActionHandler;
import lib.app.core.ui.feature.menulanding.di.PastOrderItemDelegate;
import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.dsl.ModuleKt;

public final class WLMenuLandingModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * Five qualifiers tell apart several bindings of the same type. Each one is built from this
     * class, the '_' character and its own name, so they differ only in that last argument.
     */
    public static final StringQualifier myOrdersAdapter = OutlineSupport.namedQualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "myOrdersAdapter");
    public static final StringQualifier navigationReducer = OutlineSupport.namedQualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final StringQualifier navigationRouter = OutlineSupport.namedQualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier viewBinder = OutlineSupport.namedQualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier viewStateReducer = OutlineSupport.namedQualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    /**
     * Has no members. Its constructor ignores the marker it is given, and the single instance is
     * created with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Builds the adapter from the inside out: the router goes into an action handler, the handler
     * into a past-order row delegate, and the delegate into a delegate manager that the adapter
     * wraps.
     */
    public static final ItemListAdapter providePastOrderModule(WLMenuLandingModuleList moduleList, MenuPastOrderActionRouter router) {
        return new ItemListAdapter(FragmentKeyUtils.delegateManagerOf(new PastOrderItemDelegate(new PastOrderActionHandler(router))));
    }

    @Override
    public List<Module> getModules() {
        // The order of modules in the list follows this array. Only the orders module gets a fresh
        // definition object that holds this instance; the other three reuse shared INSTANCE
        // definitions.
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, true, MenuLandingDefinitions.INSTANCE), ModuleKt.module(false, true, MenuLandingNavigationDefinitions.INSTANCE), ModuleKt.module(false, true, MenuLandingViewDefinitions.INSTANCE), ModuleKt.module(false, true, new MenuLandingOrdersDefinitions(this))});
    }
}
