/*
 * Resolves FavoriteOrdersPresenter through Koin's getViewModel for the owner. The instance is kept
 * in the owner's ViewModelStore, so later lookups from the same store get the same presenter until
 * the store is cleared.
 */
package com.meldelia.levelup.ui.screen.favoriteorders.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersPresenter;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import androidx.lifecycle.ViewModelStoreOwner;

public final class PresenterSupplier extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 parameters;

    public PresenterSupplier(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        // The presenter type is passed as a KClass, which lets Koin find its definition and key it
        // in the store.
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(FavoriteOrdersPresenter.class), this.parameters);
    }
}
