package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

import z0.q.g0;

/**
 * Gets the edit view model from the given store owner, passing the parameter supplier to its
 * construction.
 */
public final class StateViewModelProvider extends k implements a {
    public final g0 $storeOwner;
    public final a $viewModel;
    public final i1.a.c.n.a $viewModelQualifier;

    @Override
    public final Object invoke() {
        g0 storeOwner = this.$storeOwner;
        return i1_2.g(storeOwner, v.a(EditDeliveryAddressViewModel.class), this.$viewModelQualifier, this.$viewModel);
    }

    public StateViewModelProvider(g0 storeOwner, i1.a.c.n.a qualifier, a viewModel) {
        super(0);
        this.$storeOwner = storeOwner;
        // The qualifier argument is ignored; the view model is always looked up unqualified.
        this.$viewModelQualifier = null;
        this.$viewModel = viewModel;
    }
}
