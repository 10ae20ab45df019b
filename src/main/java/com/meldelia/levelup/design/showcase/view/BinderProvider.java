package com.meldelia.levelup.design.showcase.view;

import com.meldelia.levelup.design.showcase.viewmodel.DesignShowcaseViewModel;

import f1.t.c.v;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Looks up the design showcase view model for an owner, with parameters supplied at lookup time.
 */
public final class BinderProvider extends Lambda implements Function0 {
    public final g0 owner;
    public final i1.a.c.n.a qualifier;
    public final Function0 parameters;

    public BinderProvider(g0 owner, i1.a.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        // The given qualifier is not used; the view model is looked up without one.
        this.qualifier = null;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // Parameters are evaluated only here, when the view model is first requested.
        return i1_2.g(owner, v.a(DesignShowcaseViewModel.class), qualifier, parameters);
    }
}
