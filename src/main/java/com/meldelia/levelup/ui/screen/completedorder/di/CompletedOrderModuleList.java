package com.meldelia.levelup.ui.screen.completedorder.di;

import app.main.core.di.ModuleList;
import app.client.core.ui.screen.completedorder.di.CompletedOrderModule;
import e.i.c.a.b0.x;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

public final class CompletedOrderModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * Each key is the class name, an underscore and a role name, so keys stay distinct per module
     * list and per role.
     */
    public static final b navigationRouterKey = e.c.b.a.a.M(CompletedOrderModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b reducerKey = e.c.b.a.a.M(CompletedOrderModuleList.class, new StringBuilder(), '_', "reducer");
    public static final b imageFetcherKey = e.c.b.a.a.M(CompletedOrderModuleList.class, new StringBuilder(), '_', "imageFetcher");
    public static final b viewBinderKey = e.c.b.a.a.M(CompletedOrderModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final b adapterKey = e.c.b.a.a.M(CompletedOrderModuleList.class, new StringBuilder(), '_', "adapter");

    public static final class Companion {
        public Companion(f marker) {
        }
    }

    /**
     * Returns a single module built around this list, so the module can reach the keys declared
     * above.
     */
    @Override
    public List<i1.a.c.l.a> getModules() {
        return x.V1(i1_2.m(false, false, new CompletedOrderModule(this), 3));
    }
}
