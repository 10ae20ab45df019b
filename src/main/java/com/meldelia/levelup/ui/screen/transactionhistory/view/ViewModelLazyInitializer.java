/*
 * Creates TransactionHistoryViewModel on demand as a Kotlin zero-argument function, for use behind
 * a lazy property. invoke asks Koin's getViewModel for that class, scoped to the stored
 * ViewModelStoreOwner, using the stored qualifier and parameters.
 */
package com.meldelia.levelup.ui.screen.transactionhistory.view;

import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final ViewModelStoreOwner owner;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        // With a fragment as the owner, the view model lives in that fragment's ViewModelStore.
        // The same instance is returned for as long as that store lives.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, Reflection.getOrCreateKotlinClass(TransactionHistoryViewModel.class), parameters);
    }

    public ViewModelLazyInitializer(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity zero matches the Function0 interface.
        super(0);
        this.owner = owner;
        // Qualifier and parameters are not used; both stay null.
        this.qualifier = null;
        this.parameters = null;
    }
}
