/*
 * Serves as the factory for a lazy delegate. Each invoke looks up a TopLevelMenuProvider in the
 * root scope of the injection container reached through the given component callbacks, using the
 * stored qualifier. Only the callbacks and qualifier are kept: the parameters field is set to
 * null, so the lookup passes no parameters.
 */
package com.meldelia.levelup.ui.screen.contentfeed.view;

import android.content.ComponentCallbacks;

import app.core.shared.ui.screen.contentfeed.menu.provider.TopLevelMenuProvider;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class MenuProviderLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.containerOf(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TopLevelMenuProvider.class), qualifier, parameters);
    }

    public MenuProviderLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = null;
    }
}
