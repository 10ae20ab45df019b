/*
 * Supplies the Koin modules for the deep-link screen. getModules wraps the router and reducer
 * declarations in two Koin modules. Two static string qualifiers are exposed so that bindings
 * declared in those modules can be told apart by name.
 */
package com.meldelia.levelup.ui.screen.deeplink.di;

import app.main.core.di.ModuleList;
import app.main.core.ui.screen.deeplink.di.DeepLinkReducerModule;
import app.main.core.ui.screen.deeplink.di.DeepLinkRouterModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.module.Module;

import java.util.List;

import org.koin.dsl.ModuleKt;
import app.generated.tools.outline.OutlineSupport;

public final class DeepLinkModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * Built once at class load from this class, a fresh StringBuilder, an underscore and a suffix;
     * the two qualifiers differ only in that suffix.
     */
    public static final StringQualifier navigationRouterQualifier = OutlineSupport.namedQualifier(DeepLinkModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier navigationReducerQualifier = OutlineSupport.namedQualifier(DeepLinkModuleList.class, new StringBuilder(), '_', "navigationReducer");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public List<Module> getModules() {
        // Each call creates new Module objects, with the router module first and the reducer
        // module second.
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, false, DeepLinkRouterModule.INSTANCE), ModuleKt.module(false, false, DeepLinkReducerModule.INSTANCE)});
    }
}
