/*
 * Supplies a NotificationService from the root scope of the given component's Koin instance each
 * time it is invoked; the worker wraps it in a Lazy so the lookup runs once. The constructor
 * stores null for qualifier and parameters whatever is passed, so the lookup is unqualified and
 * takes no parameters.
 */
package com.meldelia.levelup.push.work;

import e.a.a.i.b.NotificationService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class LazyServiceProvider extends Lambda implements Function0 {

    public final KoinComponent koinComponent;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public LazyServiceProvider(final KoinComponent koinComponent, final Qualifier qualifier,
        final Function0 parameters) {
        super(0);
        this.koinComponent = koinComponent;
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public final Object invoke() {
        Koin koin = koinComponent.getKoin();
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationService.class), qualifier, parameters);
    }
}
