/*
 * Inflates the collapsing-toolbar content layout and wraps it as a view binding whose root is a
 * CoordinatorLayout. inflate checks that the content FrameLayout exists before it builds the
 * binding, and throws with the view's resource name if it does not. Only the root is kept as a
 * field.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class CollapsingToolbarContentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  public CollapsingToolbarContentBinding(@NonNull CoordinatorLayout root,
      @NonNull CoordinatorLayout rootView, @NonNull FrameLayout content) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false and added by hand afterwards, so the
    // parent supplies only layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsing_toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // The cast expects the layout's root to be a CoordinatorLayout; any other root type throws
    // ClassCastException.
    CoordinatorLayout rootView_ = (CoordinatorLayout) root;

    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = root.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new CollapsingToolbarContentBinding((CoordinatorLayout) root, rootView_, content);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
