package com.meldelia.levelup.ui.screen.developer.configuration.items.array;

import android.content.ComponentCallbacks;

import app.main.core.list.adapter.ItemListAdapter;

import f1.t.b.Function0;
import f1.t.c.Lambda;
import f1.t.c.Reflection;

import o0.a.i1_2;

public final class AdapterResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final i1.a.c.n.a qualifier;
    public final Function0 parameters;

    public AdapterResolver(ComponentCallbacks callbacks, i1.a.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        i1.a.c.n.a adapterQualifier = this.qualifier;
        Function0 adapterParameters = this.parameters;
        // The resolver is looked up from the callbacks object on each call, with the qualifier and
        // the still unevaluated parameters function passed through unchanged. The adapterLazy in
        // the fragment makes this happen once.
        return i1_2.f(componentCallbacks).a.c().a(Reflection.a(ItemListAdapter.class), adapterQualifier, adapterParameters);
    }
}
