/*
 * Resolves the router-qualified DeveloperMenuViewModel for VerifyPhoneFragment's hostViewModel
 * lazy. Unlike the view-model providers, it asks the root scope of the Koin instance reached
 * through the owner's ComponentCallbacks, so no ViewModelStore is involved and the lifetime of the
 * result follows how that definition is declared.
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
 * Lazily resolves [DeveloperMenuViewModel] for [VerifyPhoneFragment].
 */
public final class FragmentHostViewModelProvider extends Lambda implements Function0 {

    public final ComponentCallbacks owner;
    /**
     * Not read directly in invoke; the provider itself is handed to
     * FragmentHostViewModelParameters.
     */
    public final Function0 parameters;
    public final Qualifier qualifier;

    public FragmentHostViewModelProvider(final ComponentCallbacks owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        final ComponentCallbacks componentCallbacks = owner;

        // The qualifier must match the one the module declared for the router, otherwise Koin
        // finds no definition; parameters are passed as a FragmentHostViewModelParameters built
        // around this provider.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, new FragmentHostViewModelParameters(this));
    }
}
