package com.meldelia.levelup.ui.screen.menu.view.screen;

import deps.koin.ModuleListKt;

import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import z0.q.g0;

/**
 * Lazily builds the screen view model in the store owner's scope, with parameters from
 * argsProvider.
 */
public final class MenuScreenViewModelProvider extends k implements a {
    public final g0 storeOwner;
    public final i1.a.c.n.a qualifier;
    public final a argsProvider;

    @Override
    public Object invoke() {
        return ModuleListKt.getViewModel(storeOwner, v.a(MenuScreenViewModel.class), qualifier, argsProvider);
    }

    public MenuScreenViewModelProvider(g0 storeOwner, i1.a.c.n.a qualifier, a argsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        // The passed qualifier is dropped; the field is always null.
        this.qualifier = null;
        this.argsProvider = argsProvider;
    }
}
