/*
 * Resolves an ItemListAdapter from the Koin container reached through the given
 * ComponentCallbacks, using the stored qualifier and parameter supplier. The array order picker
 * dialog wraps it in a lazy delegate, so the adapter is looked up only when first needed.
 */
package com.meldelia.levelup.ui.screen.developer.configuration.items.array;

import android.content.ComponentCallbacks;

import app.main.core.list.adapter.ItemListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AdapterResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public AdapterResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier adapterQualifier = this.qualifier;
        Function0 adapterParameters = this.parameters;
        // The parameter function is passed on as is, so Koin calls it only while building the
        // definition. The qualifier chooses which ItemListAdapter definition answers the request.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ItemListAdapter.class), adapterQualifier, adapterParameters);
    }
}
