/*
 * Inflates the levelup_fragment_multicard_add_payment_method layout, confirms three views exist by
 * id, two LinearLayouts and a TextView, and exposes the ScrollView root through getRoot. The
 * one-argument inflate delegates with no parent; the three-argument one does the lookups and
 * throws a NullPointerException naming the first id missing.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMulticardAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentMulticardAddPaymentMethodBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent,
      @NonNull LinearLayout levelupPaymentAddPaymentCard,
      @NonNull TextView levelupPaymentTypeHeader) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMulticardAddPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMulticardAddPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the ScrollView rather than parent; parent still
    // guides layout parameters.
    View root = inflater.inflate(Layout.levelup_fragment_multicard_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, which id then names.
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_payment_add_payment_card;
      LinearLayout levelupPaymentAddPaymentCard = root.findViewById(id);
      if (levelupPaymentAddPaymentCard == null) {
        break missingId;
      }

      id = Id.levelup_payment_type_header;
      TextView levelupPaymentTypeHeader = root.findViewById(id);
      if (levelupPaymentTypeHeader == null) {
        break missingId;
      }

      // The ScrollView cast fails if the layout's root is another type, even after all three
      // lookups pass.
      return new LevelupFragmentMulticardAddPaymentMethodBinding((ScrollView) root,
          levelupFragmentContent, levelupPaymentAddPaymentCard, levelupPaymentTypeHeader);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
