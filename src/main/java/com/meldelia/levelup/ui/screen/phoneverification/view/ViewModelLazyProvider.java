/*
 * Resolves the router-qualified DeveloperMenuViewModel for VerifyPhoneActivity's viewModel lazy
 * from the root scope of the Koin instance reached through the activity, with no ViewModelStore
 * involved. Its parameters come from ActivityParametersProvider: the activity and the AuthScreen
 * routerParameter.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves [DeveloperMenuViewModel] for [VerifyPhoneActivity].
 */
public final class ViewModelLazyProvider extends Lambda implements Function0 {

    public final ComponentCallbacks owner;
    /**
     * Not read directly in invoke; the provider itself is handed to ViewModelLazyParameters.
     */
    public final Function0 parameters;
    public final Qualifier qualifier;

    public ViewModelLazyProvider(final ComponentCallbacks owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        final ComponentCallbacks componentCallbacks = owner;

        // Runs when onCreate reads viewModel on a fresh start; a qualifier other than the declared
        // one leaves Koin with no matching definition.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, new ViewModelLazyParameters(this));
    }
}
