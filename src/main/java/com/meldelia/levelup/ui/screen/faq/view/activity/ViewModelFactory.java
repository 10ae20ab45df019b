/*
 * Resolves the FaqHostViewModel for a view model store owner when invoked. FaqActivity passes
 * itself as the owner and wraps this factory in a lazy, so it runs once per activity instance.
 */
package com.meldelia.levelup.ui.screen.faq.view.activity;

import androidx.lifecycle.ViewModelStoreOwner;

import common.app.core.ui.feature.faq.viewmodel.activity.FaqHostViewModel;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves a [FaqHostViewModel] for the given store owner.
 */
public final class ViewModelFactory extends Lambda implements Function0 {
    public final Function0 parameters;
    public final ViewModelStoreOwner storeOwner;
    public final Qualifier qualifier;

    /**
     * Whatever qualifier and parameters callers pass are discarded; both fields end up null.
     */
    public ViewModelFactory(ViewModelStoreOwner storeOwner,
            Qualifier qualifier,
            Function0 parameters) {
        super(0);
        this.storeOwner = storeOwner;
        // Neither a qualifier nor parameters are used for this view model.
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        // With both trailing arguments null, only the store owner and the Kotlin class decide
        // which view model is returned.
        return InjectionExtensions.viewModelOf(storeOwner, Reflection.getOrCreateKotlinClass(FaqHostViewModel.class),
                qualifier, parameters);
    }
}
