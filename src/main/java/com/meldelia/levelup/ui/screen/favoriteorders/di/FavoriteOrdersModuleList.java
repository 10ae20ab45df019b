package com.meldelia.levelup.ui.screen.favoriteorders.di;

import e.i.c.a.b0.x;

import i1.a.c.n.b;

import java.util.List;

import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import levelup.lib.core.list.adapter.ListItemProvider;
import levelup.lib.core.ui.screen.favoriteorders.dependencies.FavoriteOrdersDependencies;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrderItemBinder;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrderItemFactory;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrdersModuleDefinition;

import o0.a.i1_2;

/**
 * This [ModuleList] provides the favorite orders modules and
 * creates the [ItemListAdapter] for the favorite orders list.
 */
public final class FavoriteOrdersModuleList implements ModuleList {

    /**
     * Qualifiers for the bound properties.
     */
    public static final b adapterKey = e.c.b.a.a.M(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "adapter");
    /**
     * Each key is the class name joined to the property name with '_', so the keys stay unique
     * within this list.
     */
    public static final b navigationRouterKey = e.c.b.a.a.M(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b viewStateReducerKey = e.c.b.a.a.M(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final b viewBinderKey = e.c.b.a.a.M(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "viewBinder");

    /**
     * Companion object for [FavoriteOrdersModuleList].
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Creates the [ItemListAdapter] for the favorite orders list.
     */
    public static final ItemListAdapter provideAdapter(
            FavoriteOrdersModuleList favoriteOrdersModuleList,
            FavoriteOrdersDependencies dependencies) {
        // A single item binder is shared by every row created through the factory.
        FavoriteOrderItemBinder itemBinder = new FavoriteOrderItemBinder(dependencies);
        ListItemProvider listItemProvider = x.O1(new FavoriteOrderItemFactory(itemBinder));
        return new ItemListAdapter(listItemProvider);
    }

    @Override
    public List<i1.a.c.l.a> getModules() {
        // The module definition gets this list so it can reach provideAdapter and the keys above;
        // the trailing 3 is kept as given.
        return x.V1(
                i1_2.m(false, false, new FavoriteOrdersModuleDefinition(this), 3)
        );
    }

    /**
     * Companion object for [FavoriteOrdersModuleList].
     */
    public static final class Companion {
        /**
         * The marker argument is unused; it only distinguishes this constructor.
         */
        public Companion(f1.t.c.f marker) {
        }
    }
}
