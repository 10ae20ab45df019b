/*
 * Inflates the transaction history layout and wraps its root ConstraintLayout without looking up
 * any child views. The one-argument inflate passes a null parent and no attaching to the
 * three-argument one, which does the work, and getRoot then hands the root back to the caller.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityTransactionHistoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LevelupActivityTransactionHistoryBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityTransactionHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityTransactionHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the inflated root, not
    // the parent.
    View root = inflater.inflate(Layout.levelup_activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new LevelupActivityTransactionHistoryBinding((ConstraintLayout) root);
  }
}
