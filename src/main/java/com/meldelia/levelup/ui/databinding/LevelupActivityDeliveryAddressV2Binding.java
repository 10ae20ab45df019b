/*
 * Binds the second delivery address layout, whose root is a FrameLayout and which exposes no child
 * views. inflate inflates the layout, optionally adds it to a parent, rejects a null root and
 * casts it before building the binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityDeliveryAddressV2Binding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  public LevelupActivityDeliveryAddressV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityDeliveryAddressV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityDeliveryAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout root itself. Attaching, when
    // requested, happens next and needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_delivery_address_v2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new LevelupActivityDeliveryAddressV2Binding((FrameLayout) rootView, frameLayout);
  }
}
