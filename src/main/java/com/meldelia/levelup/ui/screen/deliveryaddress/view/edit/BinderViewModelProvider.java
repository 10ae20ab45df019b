package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditRouterParameters;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

/**
 * Looks up the edit screen's navigation view model under the given qualifier, using edit router
 * parameters built from this provider.
 */
public final class BinderViewModelProvider extends k implements a {
    public final ComponentCallbacks $this_viewModels;
    public final a $viewModel;
    public final i1.a.c.n.a $viewModelQualifier;

    @Override
    public final Object invoke() {
        return i1_2.f(this.$this_viewModels).a.c().a(v.a(DeveloperMenuViewModel.class), this.$viewModelQualifier, new EditRouterParameters(this));
    }

    public BinderViewModelProvider(ComponentCallbacks componentCallbacks, i1.a.c.n.a qualifier, a viewModel) {
        super(0);
        this.$this_viewModels = componentCallbacks;
        this.$viewModelQualifier = qualifier;
        this.$viewModel = viewModel;
    }
}
