/*
 * Function used as a Koin parameter source for EditDeliveryAddressFragment, where an index selects
 * what to supply. With index 0 it returns parametersOf the host activity. With index 1 it returns
 * parametersOf the parcelable stored under EditDeliveryAddressFragment.argumentsKey. Any other
 * index throws NullPointerException.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;



public final class FragmentSourceProvider extends Lambda implements Function0 {
    public final int index;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            EditDeliveryAddressFragment editDeliveryAddressFragment = (EditDeliveryAddressFragment) this.fragment;
            // requireArguments throws when the fragment has no arguments; a missing key puts a
            // null parcelable into the parameters.
            return DefinitionParametersKt.parametersOf(editDeliveryAddressFragment.requireArguments().getParcelable(EditDeliveryAddressFragment.argumentsKey));
        }
        EditDeliveryAddressFragment editDeliveryAddressFragment = (EditDeliveryAddressFragment) this.fragment;
        // requireActivity throws if the fragment is not attached when the source is invoked.
        return DefinitionParametersKt.parametersOf(editDeliveryAddressFragment.requireActivity());
    }

    public FragmentSourceProvider(int index, Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
