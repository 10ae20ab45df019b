/*
 * Inflates the map loading layout and wraps its ConstraintLayout root so callers can reach it
 * through getRoot. Both inflate overloads end in bind, which checks that a LoadingView with the
 * progress id exists before building the wrapper. A layout without that child fails with a
 * NullPointerException that names the id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldelia.levelup.ui.view.LoadingView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemMapLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LevelupItemMapLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMapLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand below. A parent,
    // when one is given, still supplies the layout params for the root.
    View root = inflater.inflate(Layout.levelup_item_map_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMapLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // id holds the last id looked up, so after a break it names the child that was missing.
    missingId: {
      id = Id.progress;
      LoadingView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LevelupItemMapLoadingBinding((ConstraintLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
