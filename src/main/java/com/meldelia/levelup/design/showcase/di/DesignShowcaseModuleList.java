/*
 * Supplies the dependency-injection modules for the design showcase and holds the string
 * qualifiers that its definitions are registered and looked up under. getModules builds two Koin
 * modules from two declaration objects. Each qualifier is made by the same helper from this class
 * and a separator character, differing only in its final suffix argument.
 */
package com.meldelia.levelup.design.showcase.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class DesignShowcaseModuleList implements ModuleList {
    /**
     * Callers such as the fragment pass these static keys to find the matching definition, so a
     * suffix must stay in step with the one used at registration.
     */
    public static final StringQualifier adapterKey = OutlineSupport.namedQualifier(DesignShowcaseModuleList.class, new StringBuilder(), '_', "adapter");
    public static final Companion Companion = new Companion(null);
    public static final StringQualifier imageFetcherKey = OutlineSupport.namedQualifier(DesignShowcaseModuleList.class, new StringBuilder(), '_', "imageFetcher");

    public static final StringQualifier NAVIGATION_ROUTER_KEY = OutlineSupport.namedQualifier(DesignShowcaseModuleList.class, new StringBuilder(), '_',
            "navigationRouter");
    public static final StringQualifier reducerKey = OutlineSupport.namedQualifier(DesignShowcaseModuleList.class, new StringBuilder(), '_', "reducer");
    public static final StringQualifier viewBinderKey = OutlineSupport.namedQualifier(DesignShowcaseModuleList.class, new StringBuilder(), '_', "viewBinder");

    @Override
    public List<Module> getModules() {
        // Both modules are built with their two flags off and listed in a fixed order, the
        // showcase declarations first and the screen declarations second.
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, false, ShowcaseModuleDeclaration.INSTANCE),
                ModuleKt.module(false, false, ShowcaseScreenModuleDeclaration.INSTANCE)});
    }

    /**
     * Has no members; its constructor ignores the marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
