package com.meldelia.levelup.design.showcase.di;

import app.main.core.di.ModuleList;

import e.i.c.a.b0.x;

import i1.a.c.n.b;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import o0.a.i1_2;

/**
 * Dependency modules for the design showcase; the activity and fragment name this list for
 * injection.
 */
public final class DesignShowcaseModuleList implements ModuleList {
    /**
     * Each key is the class name, an underscore and a role name, so keys stay distinct from other
     * module lists.
     */
    public static final b adapterKey = e.c.b.a.a.M(DesignShowcaseModuleList.class, new StringBuilder(), '_', "adapter");
    public static final Companion Companion = new Companion(null);
    public static final b imageFetcherKey = e.c.b.a.a.M(DesignShowcaseModuleList.class, new StringBuilder(), '_', "imageFetcher");

    public static final b NAVIGATION_ROUTER_KEY = e.c.b.a.a.M(DesignShowcaseModuleList.class, new StringBuilder(), '_',
            "navigationRouter");
    public static final b reducerKey = e.c.b.a.a.M(DesignShowcaseModuleList.class, new StringBuilder(), '_', "reducer");
    public static final b viewBinderKey = e.c.b.a.a.M(DesignShowcaseModuleList.class, new StringBuilder(), '_', "viewBinder");

    @Override
    public List<i1.a.c.l.a> getModules() {
        // Both the showcase and the showcase screen declarations are registered together.
        return x.W1(new i1.a.c.l.a[]{i1_2.m(false, false, ShowcaseModuleDeclaration.INSTANCE, 3),
                i1_2.m(false, false, ShowcaseScreenModuleDeclaration.INSTANCE, 3)});
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
