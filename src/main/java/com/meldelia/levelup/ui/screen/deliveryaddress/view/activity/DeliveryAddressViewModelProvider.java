/*
 * Function that fetches the router view model for an activity from Koin. It keeps the component it
 * was created for and a qualifier. On each invoke it asks that component's Koin instance for a
 * DeveloperMenuViewModel under the qualifier, passing router parameters built around this
 * provider.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.activity;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.screen.deliveryaddress.view.activity.ActivityRouterParameters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;



public final class DeliveryAddressViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModels;
    public final Function0 $extrasProducer;
    public final org.koin.core.qualifier.Qualifier $qualifier;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_viewModels;
        org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
        // A new ActivityRouterParameters wraps this provider on every call. The activity wraps the
        // provider in a Kotlin lazy, so in practice the lookup runs once per activity instance.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, new ActivityRouterParameters(this));
    }

    public DeliveryAddressViewModelProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 extrasProducer) {
        super(0);
        this.$this_viewModels = componentCallbacks;
        this.$qualifier = qualifier;
        this.$extrasProducer = null;
    }
}
