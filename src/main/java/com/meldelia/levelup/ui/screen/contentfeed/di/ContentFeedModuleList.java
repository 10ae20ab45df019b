package com.meldelia.levelup.ui.screen.contentfeed.di;

import app.main.core.di.ModuleList;
import app.client.core.ui.screen.contentfeed.di.HomeModule;
import app.client.core.ui.screen.contentfeed.di.ItemFetcherModule;
import app.client.core.ui.screen.contentfeed.di.ViewStateReducerModule;
import e.i.c.a.b0.x;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Collects the dependency modules for the content feed; keys follow the class name, underscore,
 * role pattern.
 */
public final class ContentFeedModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    public static final b homeNavigationRouterKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "homeNavigationRouter");
    public static final b homeViewBinderKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "homeViewBinder");
    public static final b homeViewStateReducerKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "homeViewStateReducer");
    public static final b itemFetcherKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "itemFetcher");
    public static final b navigationReducerKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "navigationReducer");
    public static final b optionsKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "options");
    public static final b viewStateReducerKey = e.c.b.a.a.M(ContentFeedModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    public static final class Companion {
        public Companion(f marker) {
        }
    }

    @Override
    public List<i1.a.c.l.a> getModules() {
        // The home module gets this list instance, while the fetcher and reducer modules are
        // shared singletons.
        i1.a.c.l.a[] modules = new i1.a.c.l.a[3];
        modules[0] = i1_2.m(false, false, new HomeModule(this), 3);
        modules[1] = i1_2.m(false, false, ItemFetcherModule.INSTANCE, 3);
        modules[2] = i1_2.m(false, false, ViewStateReducerModule.INSTANCE, 3);
        return x.W1(modules);
    }
}
