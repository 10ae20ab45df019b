/*
 * Supplies VerifyPhoneViewModel when VerifyPhoneFragment's viewModel is first read, going through
 * the owner's ViewModelStore so a stored instance is reused. The fragment passes null for both
 * qualifier and parameters, so the unqualified definition is used and no definition parameters are
 * given.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.VerifyPhoneViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Lazily resolves [VerifyPhoneViewModel].
 */
public final class FragmentViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public FragmentViewModelProvider(final ViewModelStoreOwner owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // Runs on the first read of the lazy, which may come from onResume or from the binder
        // initializer, whichever happens first.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, Reflection.getOrCreateKotlinClass(VerifyPhoneViewModel.class), parameters);
    }
}
