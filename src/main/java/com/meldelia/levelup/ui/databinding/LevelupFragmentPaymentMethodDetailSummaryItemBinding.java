/*
 * Inflates a single-row summary item with a LinearLayout root and requires one platform text view,
 * android.R.id.summary.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentMethodDetailSummaryItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupFragmentPaymentMethodDetailSummaryItemBinding(LinearLayout rootView,
      TextView summary) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentMethodDetailSummaryItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentMethodDetailSummaryItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent affects the layout params, and the root is attached
    // through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_payment_method_detail_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // With a single lookup, the break and the throw can only ever report the summary ID.
      id = android.R.id.summary;
      TextView summary = root.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a wrong root type shows up as
      // ClassCastException only once the summary text has been found.
      return new LevelupFragmentPaymentMethodDetailSummaryItemBinding((LinearLayout) root, summary);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
