/*
 * Function0 that the fragment's lazy holder invokes to obtain a MenuPagerViewModel through
 * InjectionExtensions.viewModelOf, scoped to the given ViewModelStoreOwner. The argsProvider is
 * passed along unevaluated, so the parameters are computed only when the view model is actually
 * requested.
 */
package com.meldelia.levelup.ui.screen.menu.view.pager;

import inject.support.InjectionExtensions;

import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelStoreOwner;

public final class MenuPagerViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;
    public final org.koin.core.qualifier.Qualifier qualifier;
    /**
     * Builds the injection parameters on demand; in MenuPagerFragment it reads the location id and
     * menu URL from the fragment arguments.
     */
    public final Function0 argsProvider;

    @Override
    public Object invoke() {
        return InjectionExtensions.viewModelOf(storeOwner, Reflection.getOrCreateKotlinClass(MenuPagerViewModel.class), qualifier, argsProvider);
    }

    public MenuPagerViewModelProvider(ViewModelStoreOwner storeOwner, org.koin.core.qualifier.Qualifier qualifier, Function0 argsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        this.qualifier = null;
        this.argsProvider = argsProvider;
    }
}
