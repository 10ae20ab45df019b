/*
 * Inflates the picker layout through view binding and keeps the binding in a delegated property
 * that getBinding reads back. When the arguments hold a FulfillmentType under fulfillmentTypeArg,
 * onViewCreated highlights the matching row's background, text and optional icon through
 * applySelectedStyle. Both rows then get a FulfillmentClickListener. notifySelection delivers the
 * choice only when the parent fragment implements OnFulfillmentSelectedListener.
 */
package com.meldelia.levelup.ui.screen.menulanding.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.ui.databinding.LevelupMenuLandingFulfillmentPickerBinding;

import client.sdk.ui.base.Colors;
import app.ui.resources.generated.Id;
import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Dialog fragment letting the user pick pickup or delivery. A tap on either row reports the
 * choice to the parent fragment and dismisses the dialog.
 */
public final class FulfillmentPickerDialogFragment extends DialogFragment {
    /**
     * A key for the fulfillment type.
     */
    public static final String fulfillmentTypeArg = FragmentKeyUtils.getArgumentKey(FulfillmentPickerDialogFragment.class, "fulfillmentType");
    /**
     * Binding delegate, filled in onCreateView and read back by getBinding, using
     * bindingProperties[0] as the property key.
     */
    public final ReadWriteProperty binding = FragmentKeyUtils.viewBinding(this);
    public static final Companion companion = new Companion(null);
    /**
     * Property metadata passed to the binding delegate on every get and set; its single entry
     * describes the binding property.
     */
    public static final KProperty[] bindingProperties = { OutlineSupport.mutableProperty(
        FulfillmentPickerDialogFragment.class, "binding", "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupMenuLandingFulfillmentPickerBinding;", 0) };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final LevelupMenuLandingFulfillmentPickerBinding inflate = LevelupMenuLandingFulfillmentPickerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LevelupMenuLandingFulfil\u2026flater, container, false)");
        // Stored before returning, so onViewCreated, which runs after this method, can reach the
        // rows through getBinding.
        this.binding.setValue(this, bindingProperties[0], inflate);
        return getBinding().rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();

        if (arguments != null) {
            // Bundle.get returns Object, so the cast relies on the value having been stored as a
            // FulfillmentType. An absent key gives null and leaves both rows unstyled.
            final OrderConveyance.FulfillmentType fulfillmentType = (OrderConveyance.FulfillmentType) arguments.get(fulfillmentTypeArg);

            if (null != fulfillmentType) {
                final Context context = view.getContext();

                // Any type other than PICKUP, DELIVERY included, highlights the delivery row.
                if (fulfillmentType == OrderConveyance.FulfillmentType.PICKUP) {
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");

                    final View levelupFulfillmentPickerPickup = getBinding().levelupFulfillmentPickerPickup;
                    Intrinsics.checkNotNullExpressionValue(levelupFulfillmentPickerPickup, "binding.levelupFulfillmentPickerPickup");

                    final TextView levelupFulfillmentPickerPickupText = getBinding().levelupFulfillmentPickerPickupText;
                    Intrinsics.checkNotNullExpressionValue(levelupFulfillmentPickerPickupText, "binding.levelupFulfillmentPickerPickupText");

                    // The icon is looked up with findViewById rather than through the binding, so
                    // it may be null; applySelectedStyle then skips the tint.
                    applySelectedStyle(context, levelupFulfillmentPickerPickup, levelupFulfillmentPickerPickupText, (ImageView) view.findViewById(Id.levelup_fulfillment_picker_pickup_icon));
                } else {
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");

                    final View levelupFulfillmentPickerDelivery = getBinding().levelupFulfillmentPickerDelivery;
                    Intrinsics.checkNotNullExpressionValue(levelupFulfillmentPickerDelivery, "binding.levelupFulfillmentPickerDelivery");

                    final TextView levelupFulfillmentPickerDeliveryText = getBinding().levelupFulfillmentPickerDeliveryText;
                    Intrinsics.checkNotNullExpressionValue(levelupFulfillmentPickerDeliveryText, "binding.levelupFulfillmentPickerDeliveryText");

                    applySelectedStyle(context, levelupFulfillmentPickerDelivery, levelupFulfillmentPickerDeliveryText, (ImageView) view.findViewById(Id.levelup_fulfillment_picker_delivery_icon));
                }
            }
        }

        // Listeners are attached whether or not a type was preselected. Index 0 reports delivery
        // and index 1 reports pickup.
        getBinding().levelupFulfillmentPickerDelivery.setOnClickListener(new FulfillmentClickListener(0, this));
        getBinding().levelupFulfillmentPickerPickup.setOnClickListener(new FulfillmentClickListener(1, this));
    }

    /**
     * Paints the selected row's background, sets the text colour, and tints the icon with that
     * same text colour.
     */
    public final void applySelectedStyle(Context context, View rowView, TextView textView, ImageView arrowView) {
        rowView.setBackgroundColor(context.getColor(Colors.levelup_menu_landing_fulfillment_picker_selected_background));
        textView.setTextColor(context.getColor(Colors.levelup_menu_landing_fulfillment_picker_selected_text));

        if (arrowView != null) {
            arrowView.setColorFilter(context.getColor(Colors.levelup_menu_landing_fulfillment_picker_selected_text));
        }
    }

    public final LevelupMenuLandingFulfillmentPickerBinding getBinding() {
        return (LevelupMenuLandingFulfillmentPickerBinding) binding.getValue(this, bindingProperties[0]);
    }

    public static final void notifySelection(FulfillmentPickerDialogFragment fragment, OrderConveyance.FulfillmentType fulfillmentType) {
        Fragment parentFragment = fragment.getParentFragment();
        // A parent that does not implement the listener, or no parent at all, means no callback is
        // made; the dialog is still dismissed.
        if (!(parentFragment instanceof FulfillmentPickerDialogFragment.OnFulfillmentSelectedListener)) {
            parentFragment = null;
        }
        OnFulfillmentSelectedListener onFulfillmentSelectedListener = (OnFulfillmentSelectedListener) parentFragment;
        if (onFulfillmentSelectedListener != null) {
            onFulfillmentSelectedListener.onFulfillmentSelected(fulfillmentType);
        }
        // Dismissal comes after the callback, so the parent handles the selection while the dialog
        // is still attached.
        fragment.dismiss();
    }

    public interface OnFulfillmentSelectedListener {
        void onFulfillmentSelected(OrderConveyance.FulfillmentType fulfillmentType);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
