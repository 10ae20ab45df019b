/*
 * Resolves the FaqContactViewModel for a view model store owner when invoked, passing along a
 * parameter function. FaqContactFragment supplies itself as owner and ContactArgsProvider as
 * parameters, so the view model receives the contact details from the fragment's arguments.
 */
package com.meldelia.levelup.ui.screen.faq.view.contact;

import androidx.lifecycle.ViewModelStoreOwner;

import common.app.core.ui.feature.faq.viewmodel.contact.FaqContactViewModel;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves a [FaqContactViewModel] for the given store owner.
 */
public final class ContactViewModelFactory extends Lambda implements Function0 {
    public final Function0 parameters;
    public final ViewModelStoreOwner storeOwner;
    public final Qualifier qualifier;

    public ContactViewModelFactory(ViewModelStoreOwner storeOwner,
            Qualifier qualifier,
            Function0 parameters) {
        super(0);
        this.storeOwner = storeOwner;
        // No qualifier is used for this view model.
        this.qualifier = null;
        // Unlike the qualifier, the parameter function is kept as given and handed to viewModelOf.
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // The parameter function is passed uncalled, so reading the fragment arguments happens
        // only if viewModelOf invokes it.
        return InjectionExtensions.viewModelOf(storeOwner, Reflection.getOrCreateKotlinClass(FaqContactViewModel.class),
                qualifier, parameters);
    }
}
