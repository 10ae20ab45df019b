/*
 * Supplies a DeliveryAddressModel on demand: each call asks Koin's ViewModelStoreOwner extension
 * for that view model class in the owner's store, so SelectDeliveryAddressFragment can wrap it in
 * a lazy delegate and create the model only on first use.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.select;

import app.client.core.ui.screen.delivery.address.model.DeliveryAddressModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;



import androidx.lifecycle.ViewModelStoreOwner;

public final class ModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 parameters;

    // Qualifier and parameters are always left null.
    public ModelResolver(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = null;
        this.parameters = null;
    }

    @Override
    public Object invoke() {
        // The owner picks which ViewModelStore holds the model, so repeated calls with the same
        // owner return the instance already held there instead of building another.
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, null, Reflection.getOrCreateKotlinClass(DeliveryAddressModel.class), this.parameters);
    }
}
