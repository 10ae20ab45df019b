/*
 * Inflates a payment method detail item row with a LinearLayout root and checks for its two
 * platform text views, text1 and text2, before building the binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentMethodDetailItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupFragmentPaymentMethodDetailItemBinding(LinearLayout rootView,
      TextView text1, TextView text2) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentMethodDetailItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentMethodDetailItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the root is added through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_payment_method_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Platform IDs are used, so the item layout must give its two texts android.R.id.text1 and
      // android.R.id.text2.
      id = android.R.id.text1;
      TextView text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = root.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Both texts are known to be non-null here; the root cast fails if the layout's top element
      // is not a LinearLayout.
      return new LevelupFragmentPaymentMethodDetailItemBinding((LinearLayout) root, text1, text2);
    }
    // If text1 is absent, the second lookup never runs, so the message names text1 even when both
    // are missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
