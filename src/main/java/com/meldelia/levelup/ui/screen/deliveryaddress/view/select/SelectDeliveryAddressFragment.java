/*
 * Shows the delivery address selection screen. onCreateView inflates a binder through
 * FragmentKeyUtils, using the select-view qualifier from DeliveryAddressModuleList, and hands it
 * to BinderCallback. The callback sets the binder's listener and subscribes the binder to two
 * streams: the address list from DeliveryAddressModel and the state of
 * DeliveryAddressSelectViewModel. Both models sit behind lazy delegates, so neither is created
 * until the callback first reads it.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.client.core.ui.screen.delivery.address.model.DeliveryAddressModel;
import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import app.client.core.ui.screen.delivery.view.select.BinderObserver;
import app.client.core.ui.screen.delivery.view.select.SelectAddressBinding;
import app.client.core.ui.screen.delivery.view.select.SelectAddressListener;
import app.client.core.ui.screen.delivery.view.select.StateObserver;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment for displaying a list of delivery addresses and allows the user to select one of them.
 */
@Injectable(moduleListClass = DeliveryAddressModuleList.class)
public final class SelectDeliveryAddressFragment extends Fragment {

    /**
     * ModelResolver gets this fragment as the ViewModelStoreOwner, so the model lives in the
     * fragment's own store. NONE mode adds no synchronization, so the delegate must only be read
     * from one thread.
     */
    public final Lazy deliveryModelDelegate = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new ModelResolver(this, null, null));

    /**
     * The store and factory resolvers both go to the host activity, so any fragment of the same
     * activity that asks for this class gets the same instance, and the instance outlives this
     * fragment.
     */
    public final Lazy selectViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeliveryAddressSelectViewModel.class), new ViewModelStoreResolver(this), new ViewModelFactoryResolver(this));

    /**
     * Static accessor that lets BinderCallback read the lazily created model; the first call runs
     * ModelResolver.
     */
    public static final DeliveryAddressModel getDeliveryModel(SelectDeliveryAddressFragment fragment) {
        return (DeliveryAddressModel) fragment.deliveryModelDelegate.getValue();
    }

    /**
     * Wires the inflated binder to the address model and the shared selection view model.
     */
    public final class BinderCallback extends Lambda implements Function1 {
        public BinderCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object binder) {
            DeveloperMenuBinder developerMenuBinder = (DeveloperMenuBinder) binder;
            Intrinsics.checkNotNullParameter(developerMenuBinder, "binder");
            // The listener is set before either observer is attached, so it is already in place
            // when the first address or state update reaches the binder.
            developerMenuBinder.listener = new SelectAddressListener(this);
            // Address updates and the state updates below both use the view's lifecycle owner.
            SelectDeliveryAddressFragment.getDeliveryModel(SelectDeliveryAddressFragment.this).addresses
                    .observe(SelectDeliveryAddressFragment.this.getViewLifecycleOwner(), new BinderObserver(developerMenuBinder));
            // The same binder object is cast again, so whatever the qualifier inflates must
            // implement both DeveloperMenuBinder and SelectAddressBinding, or this line throws
            // ClassCastException.
            SelectAddressBinding selectAddressBinding = (SelectAddressBinding) developerMenuBinder;
            ((DeliveryAddressSelectViewModel) SelectDeliveryAddressFragment.this.selectViewModelDelegate.getValue()).state
                    .observe(SelectDeliveryAddressFragment.this.getViewLifecycleOwner(), new StateObserver<>(SelectDeliveryAddressFragment.this, selectAddressBinding));
            return Unit.INSTANCE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DeliveryAddressModuleList.Companion companion = DeliveryAddressModuleList.Companion;
        // All wiring happens in BinderCallback once the binder exists; this method only returns
        // the view that FragmentKeyUtils builds.
        return FragmentKeyUtils.inflateBinder(this, DeliveryAddressModuleList.selectViewBinderQualifier, layoutInflater, viewGroup, new Object[0], new BinderCallback());
    }
}
