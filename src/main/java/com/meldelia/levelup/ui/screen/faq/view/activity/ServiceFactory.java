/*
 * Resolves a DeveloperMenuViewModel from the container tied to the given component when invoked.
 * FaqActivity wraps it in a lazy, so the lookup runs on first access only. The qualifier and
 * parameter function it was built with stay in fields, and the factory hands itself to an
 * ActivityParametersDefinition for the lookup.
 */
package com.meldelia.levelup.ui.screen.faq.view.activity;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import common.app.core.ui.feature.faq.callback.activity.ActivityParametersDefinition;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves a [DeveloperMenuViewModel] from the container.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * Not passed to the container directly; the factory passes itself to
     * ActivityParametersDefinition, which can reach this field.
     */
    public final Function0 parameters;
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;

    public ServiceFactory(ComponentCallbacks callbacks,
            Qualifier qualifier,
            Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Copied into locals before the call, so the lookup uses one consistent pair of values.
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        ActivityParametersDefinition parametersDefinition = new ActivityParametersDefinition(this);
        // The cast fixes the result type; if the container returns some other type, a
        // ClassCastException is thrown here.
        return (DeveloperMenuViewModel) InjectionExtensions.containerOf(callbacks).get(
                Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, parametersDefinition);
    }
}
