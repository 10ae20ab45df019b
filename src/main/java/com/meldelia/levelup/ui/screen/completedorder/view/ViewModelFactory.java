package com.meldelia.levelup.ui.screen.completedorder.view;

import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Builds the completed order view model for the given owner and passes the parameters in when it
 * is invoked.
 */
public final class ViewModelFactory extends k implements a {
    public final g0 owner;
    public final a parameters;
    public final i1.a.c.n.a qualifier;

    public ViewModelFactory(g0 owner, i1.a.c.n.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        // The qualifier argument is ignored and is always stored as null, so lookup goes by view
        // model class alone.
        this.qualifier = null;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        return i1_2.g(this.owner, v.a(CompletedOrderViewModel.class), this.qualifier, this.parameters);
    }
}
