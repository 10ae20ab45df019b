/*
 * Function that resolves the EditDeliveryAddressViewModel through Koin's ViewModelStoreOwner
 * extension, using the stored owner, qualifier field and parameter source. The owner's store keeps
 * the instance, so the same one is returned while that store lives, including across configuration
 * changes.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;



import androidx.lifecycle.ViewModelStoreOwner;

public final class StateViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $storeOwner;
    public final Function0 $viewModel;
    public final org.koin.core.qualifier.Qualifier $viewModelQualifier;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = this.$storeOwner;
        // The parameter source is handed to Koin, which calls it only when it has to build a new
        // model; an existing model in the store is returned without calling it.
        return ViewModelStoreOwnerExtKt.getViewModel(storeOwner, this.$viewModelQualifier, null, Reflection.getOrCreateKotlinClass(EditDeliveryAddressViewModel.class), this.$viewModel);
    }

    public StateViewModelProvider(ViewModelStoreOwner storeOwner, org.koin.core.qualifier.Qualifier qualifier, Function0 viewModel) {
        super(0);
        this.$storeOwner = storeOwner;
        this.$viewModelQualifier = null;
        this.$viewModel = viewModel;
    }
}
