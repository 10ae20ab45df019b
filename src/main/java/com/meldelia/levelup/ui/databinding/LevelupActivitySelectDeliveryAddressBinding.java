/*
 * Inflates the delivery address selection layout and returns the FrameLayout root together with
 * its required content frame. If the frame is missing, inflate throws a NullPointerException
 * naming its id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_select_delivery_address.xml}: a FrameLayout holding the
 * FrameLayout the address picker is placed in.
 */
public final class LevelupActivitySelectDeliveryAddressBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout levelupActivityContent;

    public LevelupActivitySelectDeliveryAddressBinding(@NonNull final FrameLayout rootView,
            @NonNull final FrameLayout levelupActivityContent) {
        this.rootView = rootView;
        this.levelupActivityContent = levelupActivityContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivitySelectDeliveryAddressBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivitySelectDeliveryAddressBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so that layout parameters can be derived from it;
        // attachToParent set to true adds the root through addView below and so needs a non-null
        // parent.
        final View root = inflater.inflate(Layout.levelup_activity_select_delivery_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final int id = Id.levelup_activity_content;
        final FrameLayout levelupActivityContent = root.findViewById(id);
        // The content frame is the only required child; the error names it by its full resource
        // name.
        if (levelupActivityContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is
        // thrown.
        return new LevelupActivitySelectDeliveryAddressBinding((FrameLayout) root, levelupActivityContent);
    }
}
