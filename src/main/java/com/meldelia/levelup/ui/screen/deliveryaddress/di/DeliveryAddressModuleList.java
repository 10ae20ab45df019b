/*
 * Gathers the Koin modules for the delivery-address screens and exposes the named qualifiers that
 * the edit, select and state parts use to pick their binders, reducers and router. getModules
 * returns three modules in the order edit, navigation, select. Only the select declaration is
 * constructed with this instance. The static createItemListAdapter wraps an item callback in an
 * adapter, turns that into an item list configuration and builds an ItemListAdapter on it.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import app.lib.sdk.list.adapter.ItemList;
import app.main.core.ui.screen.deliveryaddress.data.model.AddressItemCallback;
import app.main.core.ui.screen.deliveryaddress.di.AddressItemCallbackAdapter;
import app.main.core.ui.screen.deliveryaddress.di.AddressItemConfigBuilder;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressEditModule;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressNavigationModule;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressSelectModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;



public final class DeliveryAddressModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * Seven qualifiers, each built once at class load from this class and a distinct suffix. The
     * activity and edit fragment below pass navigationRouterQualifier, editViewBinderQualifier and
     * stateViewBinderQualifier to their Koin lookups.
     */
    public static final StringQualifier editViewBinderQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editViewBinder");
    public static final StringQualifier editNavigationReducerQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editNavigationReducer");
    public static final StringQualifier editViewStateReducerQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editViewStateReducer");
    public static final StringQualifier navigationRouterQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier selectViewBinderQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "selectViewBinder");
    public static final StringQualifier selectReducerQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "selectReducer");
    public static final StringQualifier stateViewBinderQualifier = OutlineSupport.namedQualifier(DeliveryAddressModuleList.class, new StringBuilder(), '_', "stateViewBinder");

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    // Builds the adapter that lists addresses and reports item events to the given callback.
    public static final ItemListAdapter createItemListAdapter(DeliveryAddressModuleList list, AddressItemCallback callback) {
        // A null list ends the call before anything is built, because throwing null raises a
        // NullPointerException.
        if (list == null) {
            throw null;
        }
        // The callback is wrapped first so item events reach it through the adapter. The wrapper
        // then seeds the item list configuration that the returned adapter is constructed with.
        AddressItemCallbackAdapter callbackAdapter = new AddressItemCallbackAdapter(callback);
        ItemList config = FragmentKeyUtils.itemListOf(new AddressItemConfigBuilder(callbackAdapter));
        return new ItemListAdapter(config);
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        // Only the select declaration receives this instance; the edit and navigation declarations
        // are shared singletons.
        return FragmentKeyUtils.listOf(new org.koin.core.module.Module[]{ModuleKt.module(false, false, DeliveryAddressEditModule.INSTANCE), ModuleKt.module(false, false, DeliveryAddressNavigationModule.INSTANCE), ModuleKt.module(false, false, new DeliveryAddressSelectModule(this))});
    }
}
