/*
 * Function that resolves the router view model for a fragment from Koin. On invoke it takes the
 * Koin instance of the stored component and gets a DeveloperMenuViewModel under the stored
 * qualifier. EditRouterParameters are built around this provider, which also holds the parameter
 * source given as the third constructor argument.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditRouterParameters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;



public final class BinderViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModels;
    public final Function0 $viewModel;
    public final org.koin.core.qualifier.Qualifier $viewModelQualifier;

    @Override
    public final Object invoke() {
        // Each invoke builds fresh parameters. EditDeliveryAddressFragment wraps this provider in
        // a lazy, so the lookup happens at most once per fragment.
        return ComponentCallbackExtKt.getKoin(this.$this_viewModels).get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), this.$viewModelQualifier, new EditRouterParameters(this));
    }

    public BinderViewModelProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 viewModel) {
        super(0);
        this.$this_viewModels = componentCallbacks;
        this.$viewModelQualifier = qualifier;
        this.$viewModel = viewModel;
    }
}
