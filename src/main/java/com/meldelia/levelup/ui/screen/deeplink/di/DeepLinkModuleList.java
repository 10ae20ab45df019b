package com.meldelia.levelup.ui.screen.deeplink.di;

import app.main.core.di.ModuleList;
import app.main.core.ui.screen.deeplink.di.DeepLinkReducerModule;
import app.main.core.ui.screen.deeplink.di.DeepLinkRouterModule;
import e.i.c.a.b0.x;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Registers the deep-link router and reducer modules so an injectable screen can load both at
 * once.
 */
public final class DeepLinkModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * The qualifier name is the class name, an underscore and a suffix, so two module lists can
     * both bind a "navigationRouter" without clashing.
     */
    public static final b navigationRouterQualifier = e.c.b.a.a.M(DeepLinkModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b navigationReducerQualifier = e.c.b.a.a.M(DeepLinkModuleList.class, new StringBuilder(), '_', "navigationReducer");

    public static final class Companion {
        public Companion(f marker) {
        }
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // Both modules go through the same builder with the same flags; only the module instance
        // differs.
        return x.W1(new i1.a.c.l.a[]{i1_2.m(false, false, DeepLinkRouterModule.INSTANCE, 3), i1_2.m(false, false, DeepLinkReducerModule.INSTANCE, 3)});
    }
}
