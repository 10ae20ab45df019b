/*
 * Resolves a DeveloperMenuViewModel from the container tied to the given component when invoked.
 * FaqFeedbackFragment builds it with the fragment navigation router qualifier and
 * FeedbackArgsProvider type 0, then wraps it in a lazy. The lookup uses a
 * FeedbackParametersDefinition built around this factory, not the parameter function directly.
 */
package com.meldelia.levelup.ui.screen.faq.view.feedback;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import common.app.core.ui.feature.faq.callback.feedback.FeedbackParametersDefinition;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves a [DeveloperMenuViewModel] from the container.
 */
public final class FeedbackServiceFactory extends Lambda implements Function0 {
    /**
     * Not passed to the container directly; FeedbackParametersDefinition receives this factory and
     * can reach this field.
     */
    public final Function0 parameters;
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;

    public FeedbackServiceFactory(ComponentCallbacks callbacks,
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
        FeedbackParametersDefinition parametersDefinition = new FeedbackParametersDefinition(this);
        // If the container returns some other type, the cast throws ClassCastException here.
        return (DeveloperMenuViewModel) InjectionExtensions.containerOf(callbacks).get(
                Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, parametersDefinition);
    }
}
