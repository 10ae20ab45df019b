/*
 * Supplies VerifyCodeViewModel when VerifyPhoneCodeFragment's codeViewModel is first read, asking
 * Koin for it through the owner's ViewModelStore so an instance already stored there is reused
 * instead of created.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.code.VerifyCodeViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Lazily resolves [VerifyCodeViewModel].
 */
public final class CodeViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public CodeViewModelProvider(final ViewModelStoreOwner owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // The parameters function is handed to Koin unevaluated, so the fragment arguments are
        // read only if a new view model has to be built.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, Reflection.getOrCreateKotlinClass(VerifyCodeViewModel.class), parameters);
    }
}
