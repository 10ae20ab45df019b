/*
 * Resolves the router-qualified DeveloperMenuViewModel for VerifyPhoneCodeFragment's hostViewModel
 * lazy from the root scope of the Koin instance reached through the owner, bypassing any
 * ViewModelStore. Its parameters come from a CodeArgumentsProvider of kind 0, that is the activity
 * plus the VerifyCodeFragmentKey's routerParameter.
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
 * Lazily resolves [DeveloperMenuViewModel] for [VerifyPhoneCodeFragment].
 */
public final class HostViewModelProvider extends Lambda implements Function0 {

    public final ComponentCallbacks owner;
    /**
     * Not read directly in invoke; the provider itself is handed to HostViewModelParameters.
     */
    public final Function0 parameters;
    public final Qualifier qualifier;

    public HostViewModelProvider(final ComponentCallbacks owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        final ComponentCallbacks componentCallbacks = owner;

        // HostViewModelParameters wraps this provider as the parameter source; an unmatched
        // qualifier leaves Koin with no definition to return.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, new HostViewModelParameters(this));
    }
}
