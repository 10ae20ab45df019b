/*
 * Inflates the delivery address picker layout, requires a framework-ID button, a content container
 * and a framework-ID list, and returns a binding that keeps the FrameLayout root. The three
 * lookups run in that order and the binding is built only when all are found.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentDeliveryAddressPickerBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LevelupFragmentDeliveryAddressPickerBinding(FrameLayout frameLayout, TextView textView, LinearLayout linearLayout, ListView listView) {
        this.rootView = frameLayout;
    }

    public static LevelupFragmentDeliveryAddressPickerBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentDeliveryAddressPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; addView attaches the root only when z is true.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_delivery_address_picker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = android.R.id.button1;
        // android.R.id.button1 is read as a TextView, so any view with that ID whose class extends
        // TextView, such as a Button, satisfies the cast.
        TextView textView = (TextView) inflate.findViewById(android.R.id.button1);
        if (textView != null) {
            i = Id.levelup_fragment_content;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
            if (linearLayout != null) {
                // i is set to each ID before its lookup, so a missing list reports the list ID.
                i = android.R.id.list;
                ListView listView = (ListView) inflate.findViewById(android.R.id.list);
                if (listView != null) {
                    return new LevelupFragmentDeliveryAddressPickerBinding((FrameLayout) inflate, textView, linearLayout, listView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
