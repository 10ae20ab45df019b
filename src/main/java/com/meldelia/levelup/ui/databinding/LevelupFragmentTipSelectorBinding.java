/*
 * Inflates a layout whose top element is itself the tip spinner and wraps it in a binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentTipSelectorBinding implements ViewBinding {
  public final Spinner rootView;

  public LevelupFragmentTipSelectorBinding(Spinner rootView, Spinner tipSpinner) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentTipSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentTipSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_tip_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root stops here with a NullPointerException naming rootView, before the cast is
    // attempted.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as both the binding root and the spinner, so a root of any other type raises
    // ClassCastException.
    Spinner tipSpinner = (Spinner) root;

    return new LevelupFragmentTipSelectorBinding(tipSpinner, tipSpinner);
  }
}
