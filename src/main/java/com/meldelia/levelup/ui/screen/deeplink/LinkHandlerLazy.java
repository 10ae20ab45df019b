/*
 * Serves as the factory for a lazy delegate. It resolves a DeepLinkHandler from the root scope of
 * the injection container reached through the given component callbacks. Neither the qualifier nor
 * the parameters argument is kept; both fields are set to null, so the lookup is unqualified and
 * passes no parameters. Nothing is resolved until invoke runs.
 */
package com.meldelia.levelup.ui.screen.deeplink;

import android.content.ComponentCallbacks;

import app.core.shared.ui.screen.deeplink.DeepLinkHandler;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class LinkHandlerLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.containerOf(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeepLinkHandler.class), qualifier, parameters);
    }

    public LinkHandlerLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = null;
        this.parameters = null;
    }
}
