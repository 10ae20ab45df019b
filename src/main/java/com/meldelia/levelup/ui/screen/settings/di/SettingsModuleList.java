/*
 * Supplies the Koin modules for the settings feature and the named qualifiers its definitions are
 * looked up under. getModules builds three modules, for the adapter, the image fetcher and
 * navigation, each neither created at start nor allowed to override other definitions. Only the
 * navigation module receives this list instance. SettingsFragment looks up its view binder through
 * viewBinderKey, so the keys here and the definitions inside these modules must agree.
 */
package com.meldelia.levelup.ui.screen.settings.di;

import app.main.core.di.ModuleList;
import app.lib.sdk.ui.feature.settings.di.SettingsAdapterModule;
import app.lib.sdk.ui.feature.settings.di.SettingsImageFetcherModule;
import app.lib.sdk.ui.feature.settings.di.SettingsNavigationModule;
import app.generated.tools.outline.OutlineSupport;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

/**
 * A list of module declarations.
 */
public final class SettingsModuleList implements ModuleList {

    /**
     * Registry of Koin definitions.
     */
    @Override
    public List<Module> getModules() {
        // Each call builds new Module objects; the adapter and image fetcher declarations are
        // shared INSTANCE objects, while the navigation declaration is created per call around
        // this instance.
        return FragmentKeyUtils.listOf(new Module[]{
                ModuleKt.module(
                        false,
                        false,
                        SettingsAdapterModule.INSTANCE
                        ),
                ModuleKt.module(
                        false,
                        false,
                        SettingsImageFetcherModule.INSTANCE
                        ),
                ModuleKt.module(
                        false,
                        false,
                        new SettingsNavigationModule(SettingsModuleList.this)
                        )
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Every key comes from OutlineSupport.namedQualifier with this class and the '_' separator, so
     * the calls differ only in their suffix and each definition gets its own name.
     */
    public static final StringQualifier adapterKey =
            OutlineSupport.namedQualifier(SettingsModuleList.class, new StringBuilder(), '_', "adapter");

    public static final StringQualifier imageFetcherKey =
            OutlineSupport.namedQualifier(SettingsModuleList.class, new StringBuilder(), '_', "imageFetcher");

    public static final StringQualifier navigationRouterKey =
            OutlineSupport.namedQualifier(SettingsModuleList.class, new StringBuilder(), '_', "navigationRouter");

    public static final StringQualifier viewBinderKey =
            OutlineSupport.namedQualifier(SettingsModuleList.class, new StringBuilder(), '_', "viewBinder");

    public static final StringQualifier viewStateReducerKey =
            OutlineSupport.namedQualifier(SettingsModuleList.class, new StringBuilder(), '_', "viewStateReducer");
}
