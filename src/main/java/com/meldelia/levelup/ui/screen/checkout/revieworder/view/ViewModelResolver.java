/*
 * Supplies ReviewOrderFragment's lazy view model. When invoked, it asks Koin for a
 * ReviewOrderViewModel held in the owner's ViewModelStore, so repeated calls for the same owner
 * return the same instance while that store lives.
 */
package com.meldelia.levelup.ui.screen.checkout.revieworder.view;

import sdk.android.core.ui.screen.revieworder.ReviewOrderViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Qualifier qualifier;
    public final Function0 parameters;
    public final ViewModelStoreOwner owner;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(ReviewOrderViewModel.class), this.parameters);
    }

    public ViewModelResolver(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity is zero because invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }
}
