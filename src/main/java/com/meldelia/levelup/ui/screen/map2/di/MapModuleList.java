/*
 * Lists the dependency injection modules for the map screens and defines the named qualifiers
 * their definitions are looked up by. getModules builds three new Koin modules on each call, from
 * view model, view binder and router definitions. The qualifiers are built once, when the class
 * loads, and are read as static fields by the screens that need a particular binder.
 */
package com.meldelia.levelup.ui.screen.map2.di;

import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import app.main.core.di.ModuleList;
import sdk.shared.app.ui.screen.map2.di.MapRouterDefinitions;
import sdk.shared.app.ui.screen.map2.di.MapViewBinderDefinitions;
import sdk.shared.app.ui.screen.map2.di.MapViewModelDefinitions;

public final class MapModuleList
        implements ModuleList {

    public static final Companion Companion = new Companion(null);

    public static final StringQualifier detailsViewBinderQualifier;

    public static final StringQualifier listViewBinderQualifier;

    public static final StringQualifier navigationRouterQualifier;

    public static final StringQualifier viewBinderQualifier;

    public static final StringQualifier viewStateReducerQualifier;

    @Override
    public List<Module> getModules() {
        // Only the view binder definitions get this instance; the view model and router
        // definitions are single shared objects.
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, false, MapViewModelDefinitions.INSTANCE),
                ModuleKt.module(false, false, new MapViewBinderDefinitions(this)
                        ),
                ModuleKt.module(false, false,
                MapRouterDefinitions.INSTANCE)});
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        // Each qualifier is built from this class, an underscore separator and a distinct suffix.
        // That keeps the five names different from each other and tied to this class.
        listViewBinderQualifier = OutlineSupport.namedQualifier(MapModuleList.class,
                new StringBuilder(), '_', "listViewBinder");
        viewBinderQualifier =
                OutlineSupport.namedQualifier(MapModuleList.class, new StringBuilder(), '_', "viewBinder");
        detailsViewBinderQualifier = OutlineSupport.namedQualifier(MapModuleList.class, new StringBuilder(), '_', "detailsViewBinder");
        viewStateReducerQualifier = OutlineSupport.namedQualifier(MapModuleList.class, new StringBuilder(), '_', "viewStateReducer");
        navigationRouterQualifier =
                OutlineSupport.namedQualifier(MapModuleList.class, new StringBuilder(), '_', "navigationRouter");
    }
}
