package com.meldelia.levelup.ui.screen.favoriteorders.view;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersPresenter;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Lazy supplier of the presenter. The constructor ignores the given qualifier and parameters and
 * always stores null.
 */
public final class PresenterSupplier extends k implements a {
    public final g0 owner;
    public final i1.a.c.n.a qualifier;
    public final a parameters;

    public PresenterSupplier(g0 owner, i1.a.c.n.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        // Arguments are discarded; the default binding is always resolved.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        return i1_2.g(this.owner, v.a(FavoriteOrdersPresenter.class), this.qualifier, this.parameters);
    }
}
