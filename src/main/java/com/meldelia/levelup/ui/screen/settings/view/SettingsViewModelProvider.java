/*
 * Function0 used as the lazy initializer in SettingsFragment: each invoke asks Koin for the
 * SettingsViewModel held in the owner's ViewModelStore, so repeated calls against the same store
 * return the same instance instead of creating a new one.
 */
package com.meldelia.levelup.ui.screen.settings.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.lib.sdk.ui.feature.settings.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves the {@link SettingsViewModel} for its owner.
 */
public final class SettingsViewModelProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(
                owner,
                qualifier, null,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                parameters
        );
    }


    /**
     * The store owner the view model is scoped to; the view model lives as long as this owner's
     * store.
     */
    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public SettingsViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }


}
