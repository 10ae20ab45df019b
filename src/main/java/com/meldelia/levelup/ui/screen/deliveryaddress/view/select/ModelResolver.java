package com.meldelia.levelup.ui.screen.deliveryaddress.view.select;

import app.client.core.ui.screen.delivery.address.model.DeliveryAddressModel;

import f1.t.b.Function0;
import f1.t.c.Lambda;
import f1.t.c.Reflection;

import o0.a.i1_2;

import z0.q.g0;

public final class ModelResolver extends Lambda implements Function0 {
    public final g0 owner;
    public final i1.a.c.n.a qualifier;
    public final Function0 parameters;

    // Qualifier and parameters are always left null.
    public ModelResolver(g0 owner, i1.a.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        // The arguments are discarded, so the lookup below always uses the owner and the model
        // type alone.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        // Runs on each invoke. The lazy that wraps it in the fragment makes this happen once.
        return i1_2.g(this.owner, Reflection.a(DeliveryAddressModel.class), this.qualifier, this.parameters);
    }
}
