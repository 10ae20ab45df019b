package com.meldelia.levelup.ui.screen.faq.view.topic;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import levelup.lib.core.ui.screen.faq.viewmodel.topic.FaqTopicViewModel;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Lazy supplier of the FAQ topic view model for the owner. Qualifier and parameters are always
 * stored as null whatever is passed.
 */
public final class ViewModelSupplier extends k implements a {
    public final g0 owner;
    public final i1.a.c.n.a qualifier;
    public final a parameters;

    public ViewModelSupplier(g0 owner, i1.a.c.n.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        return i1_2.g(this.owner, v.a(FaqTopicViewModel.class), this.qualifier, this.parameters);
    }
}
