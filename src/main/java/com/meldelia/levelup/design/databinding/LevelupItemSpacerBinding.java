/*
 * Inflates the spacer item layout, whose root is itself the bound Space view, and checks only that
 * the root is not null.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class LevelupItemSpacerBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  @NonNull
  public final Space spacer;

  public LevelupItemSpacerBinding(@NonNull Space rootView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true it is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.levelup_item_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to Space once and passed as both rootView and spacer, so the two fields
    // refer to the same view.
    Space spacer = (Space) root;

    return new LevelupItemSpacerBinding(spacer, spacer);
  }
}
