package com.selnonex.burgerville.di;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

import common.brand.app.di.MenuLandingDefinitions;
import common.brand.app.di.MenuLandingNavigationDefinitions;
import common.brand.app.di.MenuLandingOrdersDefinitions;
import common.brand.app.di.MenuLandingViewDefinitions;
import common.brand.app.di.PastOrderActionHandler;
import common.brand.app.di.PastOrderDelegate;
import common.generated.code.helpers.Outlines;
import common.sdk.ui.modules.ModuleListProvider;
import common.sdk.ui.screens.list.ItemListAdapter;
import common.tools.core.lang.functions.FragmentKeyUtils;

import i1.a.c.n.b;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import o0.a.i1_2;

/**
 * Supplies the menu landing definitions and the qualifier names those definitions look up.
 */
public final class WLMenuLandingModuleList implements ModuleListProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier name is built from this class and the suffix after an underscore, so renaming
     * the class changes every key.
     */
    public static final b myOrdersAdapter = Outlines.qualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "myOrdersAdapter");
    public static final b navigationReducer = Outlines.qualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final b navigationRouter = Outlines.qualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b viewBinder = Outlines.qualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final b viewStateReducer = Outlines.qualifier(WLMenuLandingModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Builds the past-order list adapter with a single delegate that sends its actions to the
     * given router; the module list argument is not read.
     */
    public static final ItemListAdapter providePastOrderModule(WLMenuLandingModuleList moduleList, MenuPastOrderActionRouter router) {
        return new ItemListAdapter(FragmentKeyUtils.delegatesOf(new PastOrderDelegate(new PastOrderActionHandler(router))));
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // The orders definitions take this instance, unlike the other three, which are shared
        // singletons.
        return FragmentKeyUtils.listOf(new i1.a.c.l.a[]{i1_2.m(false, true, MenuLandingDefinitions.INSTANCE, 1), i1_2.m(false, true, MenuLandingNavigationDefinitions.INSTANCE, 1), i1_2.m(false, true, MenuLandingViewDefinitions.INSTANCE, 1), i1_2.m(false, true, new MenuLandingOrdersDefinitions(this), 1)});
    }
}
