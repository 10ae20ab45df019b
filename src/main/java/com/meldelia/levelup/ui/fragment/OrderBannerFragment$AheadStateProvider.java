package com.meldelia.levelup.ui.fragment;

import android.content.ComponentCallbacks;

import app.client.sdk.data.repository.OrderAheadRepository;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

/**
 * Lazy provider that looks up the order ahead repository from the owner's dependency scope when
 * first called.
 */
public final class OrderBannerFragment$AheadStateProvider extends k implements a {
    public final ComponentCallbacks owner;
    public final i1.a.c.n.a qualifier;
    public final a parameters;

    @Override
    public final Object invoke() {
        return o0.a.i1.f(owner).a.c().a(v.a(OrderAheadRepository.class), qualifier, parameters);
    }

    public OrderBannerFragment$AheadStateProvider(ComponentCallbacks callbacks, i1.a.c.n.a qualifier, a parameters) {
        super(0);
        owner = callbacks;
        // The given qualifier and parameters are not used; both stay null.
        this.qualifier = null;
        this.parameters = null;
    }
}
