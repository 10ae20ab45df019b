package com.meldelia.levelup.ui.screen.deliveryaddress.view.activity;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.screen.deliveryaddress.view.activity.ActivityRouterParameters;

import f1.t.b.a;
import f1.t.c.k;
import f1.t.c.v;

import o0.a.i1_2;

/**
 * Looks up the activity's navigation view model from the injection scope of the given component,
 * under the given qualifier.
 */
public final class DeliveryAddressViewModelProvider extends k implements a {
    public final ComponentCallbacks $this_viewModels;
    public final a $extrasProducer;
    public final i1.a.c.n.a $qualifier;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_viewModels;
        i1.a.c.n.a qualifier = this.$qualifier;
        return i1_2.f(componentCallbacks).a.c().a(v.a(DeveloperMenuViewModel.class), qualifier, new ActivityRouterParameters(this));
    }

    public DeliveryAddressViewModelProvider(ComponentCallbacks componentCallbacks, i1.a.c.n.a qualifier, a extrasProducer) {
        super(0);
        this.$this_viewModels = componentCallbacks;
        this.$qualifier = qualifier;
        // The extras producer passed in is discarded; this field is always null.
        this.$extrasProducer = null;
    }
}
