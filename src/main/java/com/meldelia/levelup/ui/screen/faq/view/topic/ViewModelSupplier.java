/*
 * Lazily resolves the FAQ topic view model for the given ViewModelStoreOwner, so the lookup runs
 * only when invoke is first called.
 */
package com.meldelia.levelup.ui.screen.faq.view.topic;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import levelup.lib.core.ui.screen.faq.viewmodel.topic.FaqTopicViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelSupplier extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ViewModelSupplier(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        // getOrCreateKotlinClass turns the Java class into the KClass that the Kotlin helper
        // expects.
        return InjectionExtensions.viewModelOf(this.owner, Reflection.getOrCreateKotlinClass(FaqTopicViewModel.class), this.qualifier, this.parameters);
    }
}
