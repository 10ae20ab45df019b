/*
 * Serves as the factory for a lazy delegate. It resolves a DeveloperMenuViewModel from the root
 * scope of the injection container reached through the given component callbacks. It keeps both
 * the qualifier and the parameters function, so DeepLinkFragment's navigation router qualifier and
 * activity parameters reach the lookup.
 */
package com.meldelia.levelup.ui.screen.deeplink;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class RouterLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.containerOf(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, parameters);
    }

    public RouterLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
