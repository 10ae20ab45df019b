package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import f1.t.b.a;
import f1.t.c.k;

import o0.a.i1_2;

/**
 * Supplies parameters to the view model providers: 0 gives the hosting activity, 1 gives the
 * parcelable from the fragment arguments.
 */
public final class FragmentSourceProvider extends k implements a {
    public final int index;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws.
                throw null;
            }
            EditDeliveryAddressFragment editDeliveryAddressFragment = (EditDeliveryAddressFragment) this.fragment;
            // requireArguments throws if the fragment was created without arguments.
            return i1_2.o(editDeliveryAddressFragment.requireArguments().getParcelable(EditDeliveryAddressFragment.argumentsKey));
        }
        EditDeliveryAddressFragment editDeliveryAddressFragment2 = (EditDeliveryAddressFragment) this.fragment;
        return i1_2.o(editDeliveryAddressFragment2.requireActivity());
    }

    public FragmentSourceProvider(int index, Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
