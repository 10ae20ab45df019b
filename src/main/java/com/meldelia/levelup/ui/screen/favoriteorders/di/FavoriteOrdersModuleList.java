package com.meldelia.levelup.ui.screen.favoriteorders.di;

import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import app.lib.sdk.list.adapter.ItemList;
import levelup.lib.core.ui.screen.favoriteorders.dependencies.FavoriteOrdersDependencies;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrderItemBinder;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrderItemFactory;
import levelup.lib.core.ui.screen.favoriteorders.module.FavoriteOrdersModuleDefinition;

import org.koin.dsl.ModuleKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * This [ModuleList] provides the favorite orders modules and
 * creates the [ItemListAdapter] for the favorite orders list.
 */
public final class FavoriteOrdersModuleList implements ModuleList {

    /**
     * Qualifiers for the bound properties.
     */
    public static final StringQualifier adapterKey = OutlineSupport.namedQualifier(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "adapter");
    /**
     * Each key is the class name joined to the property name with '_', so the keys stay unique
     * within this list.
     */
    public static final StringQualifier navigationRouterKey = OutlineSupport.namedQualifier(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier viewStateReducerKey = OutlineSupport.namedQualifier(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final StringQualifier viewBinderKey = OutlineSupport.namedQualifier(FavoriteOrdersModuleList.class, new StringBuilder(), '_', "viewBinder");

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
        ItemList listItemProvider = FragmentKeyUtils.itemListOf(new FavoriteOrderItemFactory(itemBinder));
        return new ItemListAdapter(listItemProvider);
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        // The module definition gets this list so it can reach provideAdapter and the keys above;
        // both flags off.
        return FragmentKeyUtils.singletonListOf(
                ModuleKt.module(false, false, new FavoriteOrdersModuleDefinition(this))
        );
    }

    /**
     * Companion object for [FavoriteOrdersModuleList].
     */
    public static final class Companion {
        /**
         * The marker argument is unused; it only distinguishes this constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
