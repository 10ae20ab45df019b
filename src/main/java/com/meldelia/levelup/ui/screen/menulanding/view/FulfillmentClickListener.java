/*
 * Click listener shared by both rows of the fulfillment picker. The index given at construction
 * decides whether a tap reports DELIVERY or PICKUP through
 * FulfillmentPickerDialogFragment.notifySelection, which also dismisses the dialog.
 */
package com.meldelia.levelup.ui.screen.menulanding.view;

import android.view.View;

import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

public final class FulfillmentClickListener implements View.OnClickListener {

    /**
     * Must be a FulfillmentPickerDialogFragment, because onClick casts it without checking.
     */
    public final Object target;

    public FulfillmentClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    // 0 is the delivery row, 1 the pickup row.
    public final int index;

    @Override
    public final void onClick(View view) {
        int switchVal = this.index;
        if (switchVal != 0) {
            if (switchVal != 1) {
                throw null;
            } else {
                FulfillmentPickerDialogFragment.notifySelection((FulfillmentPickerDialogFragment) this.target, OrderConveyance.FulfillmentType.PICKUP);
            }
        } else {
            FulfillmentPickerDialogFragment.notifySelection((FulfillmentPickerDialogFragment) this.target, OrderConveyance.FulfillmentType.DELIVERY);
        }
    }

}
