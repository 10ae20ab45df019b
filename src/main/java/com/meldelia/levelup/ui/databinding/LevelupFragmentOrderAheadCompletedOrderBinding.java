/*
 * Inflates the completed-order layout, requires its single RecyclerView, and wraps the FrameLayout
 * root in a binding. A missing recycler raises a NullPointerException naming its id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadCompletedOrderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupFragmentOrderAheadCompletedOrderBinding(FrameLayout rootView,
      RecyclerView levelupOrderAheadCompletedOrderRecycler) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadCompletedOrderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadCompletedOrderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_completed_order, parent, false);
    // Needs a non-null parent when true, and runs before the recycler check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one lookup, a break here always reports
      // Id.levelup_order_ahead_completed_order_recycler.
      id = Id.levelup_order_ahead_completed_order_recycler;
      RecyclerView levelupOrderAheadCompletedOrderRecycler = root.findViewById(id);
      if (levelupOrderAheadCompletedOrderRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new LevelupFragmentOrderAheadCompletedOrderBinding((FrameLayout) root,
          levelupOrderAheadCompletedOrderRecycler);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
