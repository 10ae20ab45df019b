package com.meldelia.levelup.ui.screen.menu.view.pager;

import deps.koin.ModuleListKt;

import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import z0.q.g0;

/**
 * Lazily builds the pager view model scoped to the given store owner, passing the parameters from
 * argsProvider.
 */
public final class MenuPagerViewModelProvider extends k implements a {
    public final g0 storeOwner;
    public final i1.a.c.n.a qualifier;
    public final a argsProvider;

    @Override
    public Object invoke() {
        return ModuleListKt.getViewModel(storeOwner, v.a(MenuPagerViewModel.class), qualifier, argsProvider);
    }

    public MenuPagerViewModelProvider(g0 storeOwner, i1.a.c.n.a qualifier, a argsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        // The qualifier argument is ignored and always stored as null, so lookups are never
        // qualified.
        this.qualifier = null;
        this.argsProvider = argsProvider;
    }
}
