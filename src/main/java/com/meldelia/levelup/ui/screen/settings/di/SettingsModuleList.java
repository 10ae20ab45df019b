package com.meldelia.levelup.ui.screen.settings.di;

import app.lib.sdk.di.ModuleProvider;
import app.lib.sdk.ui.feature.settings.di.SettingsAdapterModule;
import app.lib.sdk.ui.feature.settings.di.SettingsImageFetcherModule;
import app.lib.sdk.ui.feature.settings.di.SettingsNavigationModule;
import app.support.outline.helpers.KeyNames;

import e.i.c.a.b0.x;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import o0.a.i1_2;

/**
 * A list of module declarations.
 */
public final class SettingsModuleList implements ModuleProvider {

    /**
     * Registry of Koin definitions.
     */
    @Override
    public List<Module> modules() {
        // The three modules are listed in this order: adapter, image fetcher, then navigation.
        // Each is built with the same flags and the same trailing argument.
        return x.W1(new Module[]{
                i1_2.m(
                        false,
                        false,
                        SettingsAdapterModule.INSTANCE,
                        3),
                i1_2.m(
                        false,
                        false,
                        SettingsImageFetcherModule.INSTANCE,
                        3),
                i1_2.m(
                        false,
                        false,
                        new SettingsNavigationModule(SettingsModuleList.this),
                        3)
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * This is a shared instance, so callers can reach the qualifier keys in a companion style.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each key joins this class with a suffix using '_', so different screens get different Koin
     * qualifiers. The other keys below follow the same pattern.
     */
    public static final StringQualifier adapterKey =
            KeyNames.qualifierOf(SettingsModuleList.class, new StringBuilder(), '_', "adapter");

    public static final StringQualifier imageFetcherKey =
            KeyNames.qualifierOf(SettingsModuleList.class, new StringBuilder(), '_', "imageFetcher");

    public static final StringQualifier navigationRouterKey =
            KeyNames.qualifierOf(SettingsModuleList.class, new StringBuilder(), '_', "navigationRouter");

    /**
     * SettingsFragment uses this key to resolve the binder that inflates its view.
     */
    public static final StringQualifier viewBinderKey =
            KeyNames.qualifierOf(SettingsModuleList.class, new StringBuilder(), '_', "viewBinder");

    public static final StringQualifier viewStateReducerKey =
            KeyNames.qualifierOf(SettingsModuleList.class, new StringBuilder(), '_', "viewStateReducer");
}
