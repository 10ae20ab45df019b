package com.meldelia.levelup.ui.screen.transactionhistory.view;

import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Supplies the transaction history view model, scoped to the given owner, when the lazy value is
 * first read.
 */
public final class ViewModelLazyInitializer extends k implements a {
    public final i1.a.c.n.a qualifier;
    public final g0 owner;
    public final a parameters;

    @Override
    public Object invoke() {
        // With qualifier and parameters null, the unqualified view model binding is used.
        return i1_2.g(owner, v.a(TransactionHistoryViewModel.class), qualifier, parameters);
    }

    public ViewModelLazyInitializer(g0 owner, i1.a.c.n.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        // Qualifier and parameters are not used; both stay null.
        this.qualifier = null;
        this.parameters = null;
    }
}
