package com.meldelia.levelup.ui.screen.checkout.revieworder.view;

import com.meldelia.levelup.app.feature.checkout.revieworder.viewmodel.ReviewOrderViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Supplies ReviewOrderViewModel for owner. ReviewOrderFragment uses it as the initializer of its
 * viewModel delegate.
 */
public final class ViewModelResolver extends k implements a {
    public final i1.a.c.n.a qualifier;
    public final a parameters;
    public final g0 owner;

    @Override // f1.t.b.a
    public Object invoke() {
        return i1_2.g(this.owner, v.a(ReviewOrderViewModel.class), this.qualifier, this.parameters);
    }

    public ViewModelResolver(g0 owner, i1.a.c.n.a qualifier, a parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }
}
