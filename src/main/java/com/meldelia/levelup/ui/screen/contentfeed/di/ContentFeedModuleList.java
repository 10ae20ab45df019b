/*
 * Assembles the three Koin modules behind the content feed screen and holds the seven named
 * qualifiers their definitions use. Only the home module is built from this instance, so it is the
 * one that can reach the list and its keys. The item fetcher and view state reducer modules are
 * shared singletons. Each qualifier comes from OutlineSupport.namedQualifier with this class, a
 * '_' separator and its own name.
 */
package com.meldelia.levelup.ui.screen.contentfeed.di;

import app.main.core.di.ModuleList;
import app.client.core.ui.screen.contentfeed.di.HomeModule;
import app.client.core.ui.screen.contentfeed.di.ItemFetcherModule;
import app.client.core.ui.screen.contentfeed.di.ViewStateReducerModule;
import app.generated.tools.outline.OutlineSupport;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class ContentFeedModuleList implements ModuleList {
    /**
     * The companion has only a constructor that takes a marker, passed null here, and it holds no
     * state.
     */
    public static final Companion Companion = new Companion(null);
    public static final StringQualifier homeNavigationRouterKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "homeNavigationRouter");
    public static final StringQualifier homeViewBinderKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "homeViewBinder");
    public static final StringQualifier homeViewStateReducerKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "homeViewStateReducer");
    public static final StringQualifier itemFetcherKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "itemFetcher");
    public static final StringQualifier navigationReducerKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final StringQualifier optionsKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "options");
    public static final StringQualifier viewStateReducerKey = OutlineSupport.namedQualifier(ContentFeedModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        // The array size of three matches the three slots filled below, so a new module needs both
        // a larger array and a new slot.
        org.koin.core.module.Module[] modules = new org.koin.core.module.Module[3];
        modules[0] = ModuleKt.module(false, false, new HomeModule(this));
        modules[1] = ModuleKt.module(false, false, ItemFetcherModule.INSTANCE);
        modules[2] = ModuleKt.module(false, false, ViewStateReducerModule.INSTANCE);
        return kotlin.collections.CollectionsKt.listOf(modules);
    }
}
