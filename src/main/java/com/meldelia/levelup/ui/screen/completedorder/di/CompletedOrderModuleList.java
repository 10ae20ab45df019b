/*
 * Supplies the dependency modules for the completed order screen and the named qualifiers its
 * definitions are registered and looked up under. Each key comes from
 * OutlineSupport.namedQualifier, given this class, a '_' separator and a name. getModules wraps a
 * CompletedOrderModule, which is handed this list, in a single Koin module and returns it as a
 * one-element list.
 */
package com.meldelia.levelup.ui.screen.completedorder.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.client.core.ui.screen.completedorder.di.CompletedOrderModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class CompletedOrderModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    public static final StringQualifier navigationRouterKey = OutlineSupport.namedQualifier(CompletedOrderModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier reducerKey = OutlineSupport.namedQualifier(CompletedOrderModuleList.class, new StringBuilder(), '_', "reducer");
    public static final StringQualifier imageFetcherKey = OutlineSupport.namedQualifier(CompletedOrderModuleList.class, new StringBuilder(), '_', "imageFetcher");
    /**
     * CompletedOrderFragment passes this key when it inflates its binder. The key names must stay
     * distinct so lookups under one qualifier never reach another definition.
     */
    public static final StringQualifier viewBinderKey = OutlineSupport.namedQualifier(CompletedOrderModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier adapterKey = OutlineSupport.namedQualifier(CompletedOrderModuleList.class, new StringBuilder(), '_', "adapter");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        return FragmentKeyUtils.singletonListOf(ModuleKt.module(false, false, new CompletedOrderModule(this)));
    }
}
