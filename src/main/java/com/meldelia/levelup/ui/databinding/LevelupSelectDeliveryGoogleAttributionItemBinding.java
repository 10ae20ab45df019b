/*
 * Wraps a layout whose root is an ImageView shown as an attribution row in the delivery selection
 * list. There are no children to look up, so the only checks are a null check and the cast to
 * ImageView. The one-argument inflate passes no parent and does not attach.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.ui.resources.generated.Layout;

public final class LevelupSelectDeliveryGoogleAttributionItemBinding implements ViewBinding {

    public final ImageView rootView;

    public LevelupSelectDeliveryGoogleAttributionItemBinding(ImageView imageView) {
        this.rootView = imageView;
    }

    public static LevelupSelectDeliveryGoogleAttributionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The root must be an ImageView, or the cast fails. A parent is needed only when z is true.
     */
    public static LevelupSelectDeliveryGoogleAttributionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_select_delivery_google_attribution_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Throws a NullPointerException with the message "rootView" if inflation returned null.
        Objects.requireNonNull(inflate, "rootView");
        return new LevelupSelectDeliveryGoogleAttributionItemBinding((ImageView) inflate);
    }
}
