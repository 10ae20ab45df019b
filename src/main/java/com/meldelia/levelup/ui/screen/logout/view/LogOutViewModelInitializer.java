/*
 * Supplies the log-out view model on demand. Each call asks Koin for a LogOutViewModel kept in the
 * given owner's view model store, so repeated calls for the same owner return the same instance.
 */
package com.meldelia.levelup.ui.screen.logout.view;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

import sdk.shared.app.ui.screen.logout.state.LogOutViewModel;

public final class LogOutViewModelInitializer
        extends Lambda implements Function0 {

    public final Qualifier qualifier;

    public final Function0 parameters;

    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        // Qualifier and parameters are always null here, so Koin resolves the unqualified
        // LogOutViewModel definition with no extra arguments.
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(LogOutViewModel.class),
                this.parameters);
    }

    public LogOutViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        // The passed qualifier and parameters are not used.
        this.qualifier = null;
        this.parameters = null;
    }
}
