/*
 * Serves as the factory for a lazy delegate. When invoked, it resolves a TabNavigator from the
 * root scope of the injection container reached through the given component callbacks and passes
 * along the stored parameters function. The qualifier argument is not kept; the field is set to
 * null, so the lookup is unqualified. Nothing is resolved at construction, only in invoke.
 */
package com.meldelia.levelup.ui.screen.contentfeed.view;

import android.content.ComponentCallbacks;

import app.core.shared.ui.screen.contentfeed.navigation.TabNavigator;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class NavigatorLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.containerOf(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TabNavigator.class), qualifier, parameters);
    }

    public NavigatorLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = null;
        this.parameters = parameters;
    }
}
