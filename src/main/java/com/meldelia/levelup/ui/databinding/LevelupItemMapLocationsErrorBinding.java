/*
 * Inflates the map locations error layout and exposes its message TextView and retry Button
 * alongside the ConstraintLayout root. inflate builds the view tree, optionally adds it to a
 * parent, then hands it to bind. bind resolves both children before constructing the binding. If
 * either is absent, bind throws instead of returning a partly filled object.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemMapLocationsErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retry;

  public LevelupItemMapLocationsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull Button retry) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.retry = retry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMapLocationsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMapLocationsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params without attaching
    // it twice; attachment happens only in the branch below.
    View root = inflater.inflate(Layout.levelup_item_map_locations_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMapLocationsErrorBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Children are checked in order, error_message then retry. If error_message is absent, retry
    // is never looked up, and the message names error_message.
    missingId: {
      id = Id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = Id.retry;
      Button retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast expects the layout's top element
      // to be a ConstraintLayout.
      return new LevelupItemMapLocationsErrorBinding((ConstraintLayout) rootView, errorMessage,
          retry);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
