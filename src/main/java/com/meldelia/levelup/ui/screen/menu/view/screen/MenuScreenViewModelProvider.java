/*
 * Function0 that the fragment's lazy holder invokes to obtain a MenuScreenViewModel through
 * InjectionExtensions.viewModelOf. The view model is scoped to the given ViewModelStoreOwner and
 * qualifier, and receives the lazily evaluated parameters from argsProvider, so the menu screen is
 * read only when the view model is requested.
 */
package com.meldelia.levelup.ui.screen.menu.view.screen;

import inject.support.InjectionExtensions;

import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelStoreOwner;

public final class MenuScreenViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 argsProvider;

    @Override
    public Object invoke() {
        return InjectionExtensions.viewModelOf(storeOwner, Reflection.getOrCreateKotlinClass(MenuScreenViewModel.class), qualifier, argsProvider);
    }

    public MenuScreenViewModelProvider(ViewModelStoreOwner storeOwner, org.koin.core.qualifier.Qualifier qualifier, Function0 argsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        this.qualifier = qualifier;
        this.argsProvider = argsProvider;
    }
}
