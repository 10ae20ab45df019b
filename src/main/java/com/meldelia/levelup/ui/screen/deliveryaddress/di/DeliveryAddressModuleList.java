package com.meldelia.levelup.ui.screen.deliveryaddress.di;

import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import app.main.core.list.adapter.ItemListConfig;
import app.main.core.ui.screen.deliveryaddress.data.model.AddressItemCallback;
import app.main.core.ui.screen.deliveryaddress.di.AddressItemCallbackAdapter;
import app.main.core.ui.screen.deliveryaddress.di.AddressItemConfigBuilder;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressEditModule;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressNavigationModule;
import app.main.core.ui.screen.deliveryaddress.di.DeliveryAddressSelectModule;
import e.i.c.a.b0.x;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Groups the edit, navigation and select modules for the delivery address screens and names the
 * qualifiers their bindings are looked up by.
 */
public final class DeliveryAddressModuleList implements ModuleList {
    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier is the class name, an underscore and a suffix, so lookups from other module
     * lists with the same suffix stay apart.
     */
    public static final b editViewBinderQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editViewBinder");
    public static final b editNavigationReducerQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editNavigationReducer");
    public static final b editViewStateReducerQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "editViewStateReducer");
    public static final b navigationRouterQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b selectViewBinderQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "selectViewBinder");
    public static final b selectReducerQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "selectReducer");
    public static final b stateViewBinderQualifier = e.c.b.a.a.M(DeliveryAddressModuleList.class, new StringBuilder(), '_', "stateViewBinder");

    public static final class Companion {
        public Companion(f1.t.c.f marker) {
        }
    }

    // Builds the adapter that lists addresses and reports item events to the given callback.
    public static final ItemListAdapter createItemListAdapter(DeliveryAddressModuleList list, AddressItemCallback callback) {
        if (list == null) {
            throw null;
        }
        AddressItemCallbackAdapter callbackAdapter = new AddressItemCallbackAdapter(callback);
        // The callback is wrapped before reaching the config builder, so item events arrive
        // through the adapter rather than straight from the list.
        ItemListConfig config = x.O1(new AddressItemConfigBuilder(callbackAdapter));
        return new ItemListAdapter(config);
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // The select module is built per call with this list, while the edit and navigation
        // modules are shared singletons.
        return x.W1(new i1.a.c.l.a[]{i1_2.m(false, false, DeliveryAddressEditModule.INSTANCE, 3), i1_2.m(false, false, DeliveryAddressNavigationModule.INSTANCE, 3), i1_2.m(false, false, new DeliveryAddressSelectModule(this), 3)});
    }
}
