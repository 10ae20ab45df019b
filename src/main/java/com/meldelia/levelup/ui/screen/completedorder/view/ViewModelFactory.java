/*
 * Deferred lookup of CompletedOrderViewModel through Koin. invoke resolves it in the owner's view
 * model store using the stored qualifier and parameters function. A repeated call from the same
 * owner therefore returns the existing instance rather than building a new one.
 */
package com.meldelia.levelup.ui.screen.completedorder.view;

import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Function0 parameters;
    public final org.koin.core.qualifier.Qualifier qualifier;

    public ViewModelFactory(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        // The qualifier argument is stored as given, so lookup goes by qualifier and view model
        // class.
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // The parameters are passed as a function rather than its result, so the argument is read
        // only when the lookup needs it.
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(CompletedOrderViewModel.class), this.parameters);
    }
}
