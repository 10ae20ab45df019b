package com.meldelia.levelup.push.work;

import e.a.a.i.b.NotificationService;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import i1.a.c.f;

/**
 * Lazily resolves NotificationService from the component's container. Qualifier and parameters are
 * always null whatever is passed, so the default binding is used.
 */
public final class LazyServiceProvider extends k implements a {

    public final f koinComponent;
    public final i1.a.c.n.a qualifier;
    public final a parameters;

    public LazyServiceProvider(final f koinComponent, final i1.a.c.n.a qualifier,
        final a parameters) {
        super(0);
        this.koinComponent = koinComponent;
        // The arguments are ignored on purpose and the fields are fixed at null.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public final Object invoke() {
        i1.a.c.a koin = koinComponent.g();
        i1.a.c.n.a qualifier = this.qualifier;
        a parameters = this.parameters;
        return koin.a.c().a(v.a(NotificationService.class), qualifier, parameters);
    }
}
