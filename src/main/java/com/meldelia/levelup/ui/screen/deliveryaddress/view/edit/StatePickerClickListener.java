/*
 * Click listener for the state picker dialog. The index selects its behaviour: 0 handles a row
 * tap, 1 handles the negative button, and any other value throws NullPointerException.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class StatePickerClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.index == 0) {
            String[] strArr = ((EditDeliveryAddressStatePickerDialogFragment) this.fragment).stateLabels;
            if (strArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stateLabels");
                throw null;
            } else if (i < strArr.length) {
                EditDeliveryAddressStatePickerDialogFragment.selectState((EditDeliveryAddressStatePickerDialogFragment) this.fragment, strArr[i]);
            }
        } else if (this.index == 1) {
            // The early return skips the explicit dismiss; the AlertDialog button closes the
            // dialog on its own.
            EditDeliveryAddressStatePickerDialogFragment.selectState((EditDeliveryAddressStatePickerDialogFragment) this.fragment, "");
            return;
        } else {
            throw null;
        }
        ((EditDeliveryAddressStatePickerDialogFragment) this.fragment).dismiss();
    }

    public StatePickerClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
